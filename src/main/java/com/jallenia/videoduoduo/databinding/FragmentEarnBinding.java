/*
 * Gathers the earn tab's views by id in the constructor and exposes them as public final fields,
 * with no variables to rebind. The seven bubble includes are found by their root ids and wrapped
 * by WalletItemBinding.bind, so their inner views are reached as fields of nested bindings. The
 * three float packets can be reached both as fields and through getters that return the same view
 * objects.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csxa.freevideo.R;

/**
 * Earn tab (fragment_earn): balance, float packets, the seven sign bubbles and the task list.
 */
public class FragmentEarnBinding extends StaticBinding {

    @NonNull public final View statusBarView;
    @NonNull public final View flowMoney;
    @NonNull public final TextView point;
    @NonNull public final TextView money;
    @NonNull public final View flSign;
    @NonNull public final TextView tvFloatA;
    @NonNull public final TextView tvFloatB;
    @NonNull public final TextView tvFloatC;
    @NonNull public final TextView signText;
    /**
     * One nested binding per bubble include; bubble1 to bubble7 follow the ids bubble_1 to
     * bubble_7 in order.
     */
    @NonNull public final WalletItemBinding bubble1;
    @NonNull public final WalletItemBinding bubble2;
    @NonNull public final WalletItemBinding bubble3;
    @NonNull public final WalletItemBinding bubble4;
    @NonNull public final WalletItemBinding bubble5;
    @NonNull public final WalletItemBinding bubble6;
    @NonNull public final WalletItemBinding bubble7;
    @NonNull public final RecyclerView rvTask;
    @NonNull public final FrameLayout adView;

    public FragmentEarnBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Each lookup searches the whole subtree of root and returns the first match, so ids must
        // be unique within fragment_earn for every field to get the intended view.
        super(bindingComponent, root);
        statusBarView = root.findViewById(R.id.status_bar_view);
        flowMoney = root.findViewById(R.id.flow_money);
        point = root.findViewById(R.id.point);
        money = root.findViewById(R.id.money);
        flSign = root.findViewById(R.id.fl_sign);
        tvFloatA = root.findViewById(R.id.tv_float_a);
        tvFloatB = root.findViewById(R.id.tv_float_b);
        tvFloatC = root.findViewById(R.id.tv_float_c);
        signText = root.findViewById(R.id.sign_text);
        // Each bind call builds a nested binding over the root view of that include.
        bubble1 = WalletItemBinding.bind(root.findViewById(R.id.bubble_1));
        bubble2 = WalletItemBinding.bind(root.findViewById(R.id.bubble_2));
        bubble3 = WalletItemBinding.bind(root.findViewById(R.id.bubble_3));
        bubble4 = WalletItemBinding.bind(root.findViewById(R.id.bubble_4));
        bubble5 = WalletItemBinding.bind(root.findViewById(R.id.bubble_5));
        bubble6 = WalletItemBinding.bind(root.findViewById(R.id.bubble_6));
        bubble7 = WalletItemBinding.bind(root.findViewById(R.id.bubble_7));
        rvTask = root.findViewById(R.id.rv_task);
        adView = root.findViewById(R.id.ad_view);
    }

    /** The float packets under the name the claim action uses. */
    @NonNull public TextView getFloatPackageA() { return tvFloatA; }
    /**
     * Returns the tvFloatB field itself, so code using either name acts on the same view.
     */
    @NonNull public TextView getFloatPackageB() { return tvFloatB; }
    @NonNull public TextView getFloatPackageC() { return tvFloatC; }
}
