/*
 * Finds the wallet tab's views by id under an inflated root and keeps them as final fields. Plain
 * views are stored directly. Each of the seven sign days and five welfare packets is wrapped by
 * WalletItemBinding.bind around the view found for its id, so callers work with an item binding
 * rather than a raw view. StaticBinding makes the binding inert, so everything is settled in the
 * constructor. Three getters return the float packet fields under longer names.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csxa.freevideo.R;

/**
 * Wallet tab (fragment_wallet): header, float packets, the seven sign days, the new-user welfare
 * packets and the task list.
 */
public class FragmentWalletBinding extends StaticBinding {

    /**
     * Several fields are typed as plain View, so callers who need a specific widget must cast.
     */
    @NonNull public final View viewStatusBar;
    @NonNull public final View llLogin;
    @NonNull public final View clTop;
    @NonNull public final ImageView ivHead;
    @NonNull public final View llGold;
    @NonNull public final TextView tvPoint;
    @NonNull public final TextView tvMoney;
    @NonNull public final View ivSetting;
    @NonNull public final TextView tvFloatA;
    @NonNull public final TextView tvFloatB;
    @NonNull public final TextView tvFloatC;
    @NonNull public final TextView tvSignState;
    /**
     * Seven day slots, numbered 1 to 7 to match the ids sign_day_1 to sign_day_7.
     */
    @NonNull public final WalletItemBinding signDay1;
    @NonNull public final WalletItemBinding signDay2;
    @NonNull public final WalletItemBinding signDay3;
    @NonNull public final WalletItemBinding signDay4;
    @NonNull public final WalletItemBinding signDay5;
    @NonNull public final WalletItemBinding signDay6;
    @NonNull public final WalletItemBinding signDay7;
    @NonNull public final View llNewUserWelfare;
    @NonNull public final View butNewUserTip;
    /**
     * Five welfare slots, matching the ids welfare_package_1 to welfare_package_5.
     */
    @NonNull public final WalletItemBinding welfarePackage1;
    @NonNull public final WalletItemBinding welfarePackage2;
    @NonNull public final WalletItemBinding welfarePackage3;
    @NonNull public final WalletItemBinding welfarePackage4;
    @NonNull public final WalletItemBinding welfarePackage5;
    @NonNull public final View llButton;
    @NonNull public final TextView tvWelfareTip;
    @NonNull public final TextView tvReceive;
    @NonNull public final RecyclerView rvTask;
    @NonNull public final FrameLayout adView;

    public FragmentWalletBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // StaticBinding takes the component first and root second, the reverse of this
        // constructor's own parameters.
        super(bindingComponent, root);
        viewStatusBar = root.findViewById(R.id.view_status_bar);
        llLogin = root.findViewById(R.id.ll_login);
        clTop = root.findViewById(R.id.cl_top);
        ivHead = root.findViewById(R.id.iv_head);
        llGold = root.findViewById(R.id.ll_gold);
        tvPoint = root.findViewById(R.id.tv_point);
        tvMoney = root.findViewById(R.id.tv_money);
        ivSetting = root.findViewById(R.id.iv_setting);
        tvFloatA = root.findViewById(R.id.tv_float_a);
        tvFloatB = root.findViewById(R.id.tv_float_b);
        tvFloatC = root.findViewById(R.id.tv_float_c);
        tvSignState = root.findViewById(R.id.tv_sign_state);
        // Each include's view is found first and then wrapped, so WalletItemBinding.bind receives
        // the view the id names, not the tab's root.
        signDay1 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_1));
        signDay2 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_2));
        signDay3 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_3));
        signDay4 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_4));
        signDay5 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_5));
        signDay6 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_6));
        signDay7 = WalletItemBinding.bind(root.findViewById(R.id.sign_day_7));
        llNewUserWelfare = root.findViewById(R.id.ll_new_user_welfare);
        butNewUserTip = root.findViewById(R.id.but_new_user_tip);
        // Same pattern as the sign days: one id lookup and one wrap per packet.
        welfarePackage1 = WalletItemBinding.bind(root.findViewById(R.id.welfare_package_1));
        welfarePackage2 = WalletItemBinding.bind(root.findViewById(R.id.welfare_package_2));
        welfarePackage3 = WalletItemBinding.bind(root.findViewById(R.id.welfare_package_3));
        welfarePackage4 = WalletItemBinding.bind(root.findViewById(R.id.welfare_package_4));
        welfarePackage5 = WalletItemBinding.bind(root.findViewById(R.id.welfare_package_5));
        llButton = root.findViewById(R.id.ll_button);
        tvWelfareTip = root.findViewById(R.id.tv_welfare_tip);
        tvReceive = root.findViewById(R.id.tv_receive);
        // This is the task list's RecyclerView; the binding sets no adapter or layout manager on
        // it.
        rvTask = root.findViewById(R.id.rv_task);
        adView = root.findViewById(R.id.ad_view);
    }

    /** The float packets under the name the claim callback uses. */
    @NonNull public TextView getTvFloatPackageA() { return tvFloatA; }
    /**
     * Returns the same object as tvFloatB; the getter only aliases the field, so either name
     * works.
     */
    @NonNull public TextView getTvFloatPackageB() { return tvFloatB; }
    /**
     * An alias of tvFloatC, matching the two getters above.
     */
    @NonNull public TextView getTvFloatPackageC() { return tvFloatC; }
}
