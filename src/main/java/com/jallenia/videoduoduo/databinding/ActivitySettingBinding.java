/*
 * Holds references to the settings screen's views as public final fields, set once in the
 * constructor. They are the ad container; the feedback, logout, policy, protocol and unregister
 * rows; the push switch; the black title bar binding; and the version text. The logout and
 * unregister rows are ShapeLinearLayouts while the other rows are plain LinearLayouts, so code
 * that restyles them must use the matching type.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout feedbackItem;
    @NonNull
    public final ShapeLinearLayout logoutItem;
    @NonNull
    public final LinearLayout policyItem;
    @NonNull
    public final LinearLayout protocolItem;
    @NonNull
    public final ShapeLinearLayout unregisterItem;
    @NonNull
    public final Switch pushSwitch;
    @NonNull
    public final IncludeTitleBarBlackBinding titleBar;
    @NonNull
    public final TextView appVersionText;

    public ActivitySettingBinding(Object bindingComponent, View root, FrameLayout adContainer,
                                  LinearLayout feedbackItem, ShapeLinearLayout logoutItem,
                                  LinearLayout policyItem, LinearLayout protocolItem,
                                  ShapeLinearLayout unregisterItem,
                                  Switch pushSwitch, IncludeTitleBarBlackBinding titleBar, TextView appVersionText) {
        // No observable fields are registered, which is what the 0 passes to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.feedbackItem = feedbackItem;
        this.logoutItem = logoutItem;
        this.policyItem = policyItem;
        this.protocolItem = protocolItem;
        this.unregisterItem = unregisterItem;
        this.pushSwitch = pushSwitch;
        this.titleBar = titleBar;
        this.appVersionText = appVersionText;
    }
}
