package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the calendar tab: the feed ad's container between the calendar and the festivals.
 */
public abstract class FragmentTabCalendarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout llAd;

    protected FragmentTabCalendarBinding(Object bindingComponent, View root, FrameLayout llAd) {
        super(bindingComponent, root, 0);
        this.llAd = llAd;
    }
}
