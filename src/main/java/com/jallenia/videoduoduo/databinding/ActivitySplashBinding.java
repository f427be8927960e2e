/*
 * Abstract base for the splash binding: ActivitySplashBindingImpl finds the three views and passes
 * them to the protected constructor. The static inflate asks the data-binding library to build the
 * concrete binding for the activity_splash layout.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Splash screen binding: the logo text, the container the splash ad is shown in and the progress
 * bar under it.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout splashAdContainer;
    @NonNull
    public final TextView tvLogo;

    protected ActivitySplashBinding(Object bindingComponent, View root, ProgressBar progressBar,
                                    FrameLayout splashAdContainer, TextView tvLogo) {
        // The 0 is the number of observable fields this binding watches, which is none.
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
        this.tvLogo = tvLogo;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
