/*
 * Declares the welfare centre's views as final fields, which a subclass that locates the views
 * fills through the protected constructor. Each of the seven sign-in days is an included
 * view_sign_item layout, so each arrives as a separate ViewSignItemBinding. The title bar likewise
 * arrives as an IncludeTitleBarBlackBinding. The remaining fields are plain views or shape-library
 * views. The constructor only forwards bindingComponent and root to StaticBinding and stores its
 * arguments.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * The welfare centre (activity_reward_center): the title bar, the sign-in days (include
 * view_sign_item) and their state, the float packets and the BMI tool button.
 * ActivityRewardCenterBindingImpl maps the views.
 */
public abstract class ActivityRewardCenterBinding extends StaticBinding {

    @NonNull
    public final ShapeLinearLayout butWatchBmi;
    @NonNull
    public final ViewSignItemBinding signItem1;
    @NonNull
    public final ViewSignItemBinding signItem2;
    @NonNull
    public final ViewSignItemBinding signItem3;
    @NonNull
    public final ViewSignItemBinding signItem4;
    @NonNull
    public final ViewSignItemBinding signItem5;
    @NonNull
    public final ViewSignItemBinding signItem6;
    @NonNull
    public final ViewSignItemBinding signItem7;
    @NonNull
    public final IncludeTitleBarBlackBinding titleBar;
    @NonNull
    public final ShapeTextView tvFloatA;
    @NonNull
    public final ShapeTextView tvFloatB;
    @NonNull
    public final ShapeTextView tvFloatC;
    @NonNull
    public final TextView tvSignInState;

    /**
     * Takes thirteen views in a fixed order: the BMI button, days 1 to 7, the title bar, the three
     * float packets, then the sign-in state text. Swapping two arguments of the same type, such as
     * two days or two floats, still compiles but silently crosses the fields.
     */
    protected ActivityRewardCenterBinding(Object bindingComponent, View root, ShapeLinearLayout butWatchBmi,
                                          ViewSignItemBinding signItem1, ViewSignItemBinding signItem2,
                                          ViewSignItemBinding signItem3, ViewSignItemBinding signItem4,
                                          ViewSignItemBinding signItem5, ViewSignItemBinding signItem6,
                                          ViewSignItemBinding signItem7, IncludeTitleBarBlackBinding titleBar,
                                          ShapeTextView tvFloatA, ShapeTextView tvFloatB, ShapeTextView tvFloatC,
                                          TextView tvSignInState) {
        super(bindingComponent, root);
        this.butWatchBmi = butWatchBmi;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.signItem7 = signItem7;
        this.titleBar = titleBar;
        this.tvFloatA = tvFloatA;
        this.tvFloatB = tvFloatB;
        this.tvFloatC = tvFloatC;
        this.tvSignInState = tvSignInState;
    }
}
