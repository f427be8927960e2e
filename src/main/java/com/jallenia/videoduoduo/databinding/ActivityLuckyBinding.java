/*
 * Declares the lucky-wheel views as final fields, which a subclass fills through the protected
 * constructor. The order is: winners line, rule icon, progress text, progress bar, redeem button,
 * then wheel. The wheel is an included layout, so it arrives as its own LayoutLuckBinding rather
 * than a plain view. The constructor passes bindingComponent and root on to StaticBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.jallenia.videoduoduo.weight.MyTextView;

/**
 * Views of the lucky wheel: winners line, rule and redeem buttons, phone-fragment progress and the wheel.
 */
public abstract class ActivityLuckyBinding extends StaticBinding {

    @NonNull
    public final MyTextView tvLuckPeople;
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final ProgressBar pbMotionProcess;
    @NonNull
    public final TextView tvDuihuan;
    @NonNull
    public final LayoutLuckBinding layoutLuck;

    protected ActivityLuckyBinding(Object bindingComponent, View root, MyTextView tvLuckPeople, ImageView ivRule, TextView tvProgress, ProgressBar pbMotionProcess, TextView tvDuihuan, LayoutLuckBinding layoutLuck) {
        super(bindingComponent, root);
        this.tvLuckPeople = tvLuckPeople;
        this.ivRule = ivRule;
        this.tvProgress = tvProgress;
        this.pbMotionProcess = pbMotionProcess;
        this.tvDuihuan = tvDuihuan;
        this.layoutLuck = layoutLuck;
    }
}
