/*
 * Declares the red-packet rain's falling surface and countdown text as final fields set by a
 * subclass. It passes 0 observed local fields to ViewDataBinding, so no field changes are tracked.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.videoduoduo.weight.FallingSurfaceView;

/**
 * Views of the red-packet rain: the falling packets and the countdown.
 */
public abstract class ActivityRedRainBinding extends ViewDataBinding {

    @NonNull
    public final FallingSurfaceView redRainView;
    @NonNull
    public final TextView tvTime;

    protected ActivityRedRainBinding(Object bindingComponent, View root, FallingSurfaceView redRainView, TextView tvTime) {
        super(bindingComponent, root, 0);
        this.redRainView = redRainView;
        this.tvTime = tvTime;
    }
}
