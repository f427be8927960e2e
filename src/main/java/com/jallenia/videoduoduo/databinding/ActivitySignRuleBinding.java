/*
 * Wraps the check-in rules layout without looking up any child view, so the binding exposes no
 * view fields.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * The check-in rules (activity_sign_rule): static text only.
 */
public class ActivitySignRuleBinding extends StaticBinding {


    public ActivitySignRuleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
