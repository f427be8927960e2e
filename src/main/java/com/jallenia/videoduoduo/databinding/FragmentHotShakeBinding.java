/*
 * Holds the shake tab's five views as final fields, set once from the constructor arguments a
 * subclass passes in after finding the views. StaticBinding supplies no-op binding methods, so
 * this class adds nothing beyond the references.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the shake tab: balance, withdraw button, chances left and the shake button.
 */
public abstract class FragmentHotShakeBinding extends StaticBinding {

    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ImageView ivShake;

    protected FragmentHotShakeBinding(Object bindingComponent, View root, TextView tvGold, TextView tvMoney, TextView tvWithdraw, TextView tvCount, ImageView ivShake) {
        // StaticBinding fixes the local field count at zero.
        super(bindingComponent, root);
        this.tvGold = tvGold;
        this.tvMoney = tvMoney;
        this.tvWithdraw = tvWithdraw;
        this.tvCount = tvCount;
        this.ivShake = ivShake;
    }
}
