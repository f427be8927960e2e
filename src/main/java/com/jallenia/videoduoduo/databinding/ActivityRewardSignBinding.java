/*
 * Declares the seven-day sign-in page's views as final fields, which a subclass that locates the
 * views fills through the protected constructor. The ad frame, the record and sign buttons and the
 * content column are plain views or shape-library views. Each of the seven days is an included
 * view_sign_item and arrives as its own ViewSignItemBinding. The constructor forwards
 * bindingComponent and root to StaticBinding and stores the eleven views in argument order.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * The seven-day sign-in page (activity_reward_sign): the days (include view_sign_item), the sign
 * and record buttons and a feed ad. ActivityRewardSignBindingImpl maps the views.
 */
public abstract class ActivityRewardSignBinding extends StaticBinding {

    @NonNull
    public final FrameLayout adView;
    @NonNull
    public final ShapeTextView btnDrawRecord;
    @NonNull
    public final ShapeLinearLayout btnSign;
    @NonNull
    public final LinearLayout llContent;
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

    /**
     * Days 1 to 7 share one type. A caller that passes them out of order still compiles, but each
     * signItem field then holds the wrong day.
     */
    protected ActivityRewardSignBinding(Object bindingComponent, View root, FrameLayout adView,
                                        ShapeTextView btnDrawRecord, ShapeLinearLayout btnSign, LinearLayout llContent,
                                        ViewSignItemBinding signItem1, ViewSignItemBinding signItem2,
                                        ViewSignItemBinding signItem3, ViewSignItemBinding signItem4,
                                        ViewSignItemBinding signItem5, ViewSignItemBinding signItem6,
                                        ViewSignItemBinding signItem7) {
        super(bindingComponent, root);
        this.adView = adView;
        this.btnDrawRecord = btnDrawRecord;
        this.btnSign = btnSign;
        this.llContent = llContent;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.signItem7 = signItem7;
    }
}
