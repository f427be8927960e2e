/*
 * Declares the scratch-card views as final fields and does no lookup itself. A subclass that
 * locates the views fills them through the protected constructor. The constructor passes
 * bindingComponent and root to StaticBinding and stores each view in the order given. A caller
 * must therefore hand over the prize, interval, result, scratch cover, intro and the two animation
 * views in exactly that sequence.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.videoduoduo.weight.ScratchView;

/**
 * Views of one scratch card: its prize, the scratch cover over the result, and the win animations.
 */
public abstract class ActivityGuaGuaDetailBinding extends StaticBinding {

    @NonNull
    public final TextView tvPrize;
    @NonNull
    public final TextView tvInterval;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final ScratchView scratchView;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LottieAnimationView lottieViewLingBao;

    protected ActivityGuaGuaDetailBinding(Object bindingComponent, View root, TextView tvPrize, TextView tvInterval, TextView tvResult, ScratchView scratchView, TextView tvIntro, LottieAnimationView lottieView, LottieAnimationView lottieViewLingBao) {
        super(bindingComponent, root);
        this.tvPrize = tvPrize;
        this.tvInterval = tvInterval;
        this.tvResult = tvResult;
        this.scratchView = scratchView;
        this.tvIntro = tvIntro;
        this.lottieView = lottieView;
        this.lottieViewLingBao = lottieViewLingBao;
    }
}
