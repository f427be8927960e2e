/*
 * Holds the home tab's views: the container the feed goes into and the reward widgets drawn over
 * it, such as the progress ring, packet animation, scratch-card and withdraw entries. A subclass
 * finds the views and passes them to the constructor, which stores each one in the final field of
 * the same name. The class adds no logic of its own.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.videoduoduo.weight.circleprogress.CircleProgressView;

/**
 * Views of the home tab: the feed's container and the reward views over it.
 */
public abstract class FragmentShortVideoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout flProgress;
    @NonNull
    public final ImageView ivCardRed;
    @NonNull
    public final ImageView ivGuaguaCard;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final ImageView ivWithdraw;
    @NonNull
    public final ShapeLinearLayout ivWithdrawBg;
    /**
     * This field is declared as ShapeTextView even though its name starts with iv, so callers get
     * a text view.
     */
    @NonNull
    public final ShapeTextView ivWithdrawBtn;
    @NonNull
    public final LottieAnimationView lavOpenPackage;
    @NonNull
    public final LinearLayout llVideoPackage;
    /**
     * A custom ring view from this app's weight.circleprogress package, not a platform widget.
     */
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvNovel;
    @NonNull
    public final TextView tvProgressGold;
    @NonNull
    public final TextView tvProgressNum;
    @NonNull
    public final TextView tvProgressTip;

    /**
     * Sixteen views follow the root in a fixed order. An argument of the same type in the wrong
     * place, such as one FrameLayout swapped for the other, would compile and bind the wrong
     * field.
     */
    protected FragmentShortVideoBinding(Object bindingComponent, View root, FrameLayout container,
            FrameLayout flProgress, ImageView ivCardRed, ImageView ivGuaguaCard, ImageView ivSign,
            ImageView ivWithdraw, ShapeLinearLayout ivWithdrawBg, ShapeTextView ivWithdrawBtn,
            LottieAnimationView lavOpenPackage, LinearLayout llVideoPackage, CircleProgressView progressView,
            TextView tvGold, TextView tvNovel, TextView tvProgressGold, TextView tvProgressNum,
            TextView tvProgressTip) {
        // Zero local fields: no observables are tracked.
        super(bindingComponent, root, 0);
        this.container = container;
        this.flProgress = flProgress;
        this.ivCardRed = ivCardRed;
        this.ivGuaguaCard = ivGuaguaCard;
        this.ivSign = ivSign;
        this.ivWithdraw = ivWithdraw;
        this.ivWithdrawBg = ivWithdrawBg;
        this.ivWithdrawBtn = ivWithdrawBtn;
        this.lavOpenPackage = lavOpenPackage;
        this.llVideoPackage = llVideoPackage;
        this.progressView = progressView;
        this.tvGold = tvGold;
        this.tvNovel = tvNovel;
        this.tvProgressGold = tvProgressGold;
        this.tvProgressNum = tvProgressNum;
        this.tvProgressTip = tvProgressTip;
    }
}
