/*
 * Holds the scratch-card tab's views as final fields, so callers reach them without lookups. The
 * subclass that calls this constructor finds each view and passes it in. The 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

/**
 * Views of the scratch-card tab: balance, withdraw button, winners banner and the card grid.
 */
public abstract class FragmentGuaGuaBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout llMask;
    @NonNull
    public final RecyclerView rvCards;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    public final Banner usersBanner;

    protected FragmentGuaGuaBinding(Object bindingComponent, View root, FrameLayout llMask, RecyclerView rvCards,
                                    TextView tvGold, TextView tvMoney, TextView tvWithdraw, Banner usersBanner) {
        // Zero local fields means ViewDataBinding registers no observable listeners for this
        // layout, so only the view references matter.
        super(bindingComponent, root, 0);
        this.llMask = llMask;
        this.rvCards = rvCards;
        this.tvGold = tvGold;
        this.tvMoney = tvMoney;
        this.tvWithdraw = tvWithdraw;
        this.usersBanner = usersBanner;
    }
}
