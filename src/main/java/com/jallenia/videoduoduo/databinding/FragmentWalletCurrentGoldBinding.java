/*
 * Finds the current-gold wallet tab's views by id under an inflated root and holds them as final
 * fields. These are the user header, balance texts, withdraw entry, the feedback, customer, reward
 * setting, help, policy and protocol rows, and the ad container. StaticBinding keeps the binding
 * inert, so these references are all it offers.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * Current-gold wallet tab (fragment_wallet_current_gold): user header, balance, the embedded joke
 * list and the entry rows.
 */
public class FragmentWalletCurrentGoldBinding extends StaticBinding {

    @NonNull public final View llUser;
    @NonNull public final ImageView ivHead;
    @NonNull public final TextView tvName;
    @NonNull public final View clReward;
    @NonNull public final TextView tvPoint;
    @NonNull public final TextView tvMoney;
    /**
     * This field is typed as View although its name begins with tv, so only View methods are
     * available without a cast.
     */
    @NonNull public final View tvWithdraw;
    @NonNull public final View llFeedback;
    @NonNull public final View llCustomer;
    @NonNull public final View llRewardSetting;
    @NonNull public final View llHelp;
    @NonNull public final View llPolicy;
    @NonNull public final View llProtocol;
    @NonNull public final FrameLayout flAd;

    /**
     * Ids are resolved once here, so root must already hold the inflated
     * fragment_wallet_current_gold layout.
     */
    public FragmentWalletCurrentGoldBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Arguments are swapped into StaticBinding's order, component before root.
        super(bindingComponent, root);
        llUser = root.findViewById(R.id.ll_user);
        ivHead = root.findViewById(R.id.iv_head);
        tvName = root.findViewById(R.id.tv_name);
        clReward = root.findViewById(R.id.cl_reward);
        tvPoint = root.findViewById(R.id.tv_point);
        tvMoney = root.findViewById(R.id.tv_money);
        tvWithdraw = root.findViewById(R.id.tv_withdraw);
        llFeedback = root.findViewById(R.id.ll_feedback);
        llCustomer = root.findViewById(R.id.ll_customer);
        llRewardSetting = root.findViewById(R.id.ll_reward_setting);
        llHelp = root.findViewById(R.id.ll_help);
        llPolicy = root.findViewById(R.id.ll_policy);
        llProtocol = root.findViewById(R.id.ll_protocol);
        flAd = root.findViewById(R.id.fl_ad);
    }
}
