/*
 * Holds the remove-red screen's views and the bindings of its five included rows as public final
 * fields, filled once by the constructor. The rows use two item layouts. The first and fourth are
 * ItemRemoveRed2Binding, and the second, third and fifth are ItemRemoveRedBinding, so a caller
 * must use the matching type for each row.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRemoveRedBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ItemRemoveRed2Binding item1Binding;
    @NonNull
    public final ItemRemoveRedBinding item2Binding;
    @NonNull
    public final ItemRemoveRedBinding item3Binding;
    @NonNull
    public final ItemRemoveRed2Binding item4Binding;
    @NonNull
    public final ItemRemoveRedBinding item5Binding;
    @NonNull
    public final TextView goldText;
    @NonNull
    public final TextView moneyText;

    public ActivityRemoveRedBinding(Object bindingComponent, View root, FrameLayout adContainer,
                                    FrameLayout flContent, ItemRemoveRed2Binding item1Binding,
                                    ItemRemoveRedBinding item2Binding, ItemRemoveRedBinding item3Binding,
                                    ItemRemoveRed2Binding item4Binding, ItemRemoveRedBinding item5Binding, TextView goldText, TextView moneyText) {
        // The 0 tells ViewDataBinding there are no observable fields to track for this layout.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.flContent = flContent;
        this.item1Binding = item1Binding;
        this.item2Binding = item2Binding;
        this.item3Binding = item3Binding;
        this.item4Binding = item4Binding;
        this.item5Binding = item5Binding;
        this.goldText = goldText;
        this.moneyText = moneyText;
    }
}
