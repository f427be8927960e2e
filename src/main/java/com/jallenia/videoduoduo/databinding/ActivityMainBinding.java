/*
 * Declares the home screen's fragment container and tab bar as final fields set by a subclass. The
 * 0 passed to ViewDataBinding means there are no observed local fields, so no change is ever
 * watched.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the home screen: the fragment container and the tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TabLayout tabLayout;

    public ActivityMainBinding(Object bindingComponent, View root, FrameLayout flContainer, TabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.flContainer = flContainer;
        this.tabLayout = tabLayout;
    }
}
