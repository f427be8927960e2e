/*
 * Declares the step reward screen's views as public final fields, which a subclass fills through
 * the protected constructor; the base does no lookup itself. Included layouts arrive as
 * ItemStepBinding objects rather than raw views, so each of the seven day cells and the reward
 * cell exposes its own child fields. The ten tvN and tvP labels are typed as plain View, so
 * setting text on them needs a cast.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of the step reward: today's steps, the tier labels and bar, the seven day cells and the reward cell.
 */
public abstract class ActivityStepBinding extends StaticBinding {

    @NonNull
    public final TextView btnGetGold;
    @NonNull
    public final ProgressBar pbStep;
    /**
     * Nested binding over an included cell: its child views are fields of ItemStepBinding, not of
     * this class.
     */
    @NonNull
    public final ItemStepBinding step1;
    @NonNull
    public final ItemStepBinding step2;
    @NonNull
    public final ItemStepBinding step3;
    @NonNull
    public final ItemStepBinding step4;
    @NonNull
    public final ItemStepBinding step5;
    @NonNull
    public final ItemStepBinding step6;
    @NonNull
    public final ItemStepBinding step7;
    @NonNull
    public final ItemStepBinding stepReward;
    /**
     * tvN1 to tvN5 and tvP1 to tvP5 are typed View, so nothing checks at compile time that they
     * are TextViews.
     */
    @NonNull
    public final View tvN1;
    @NonNull
    public final View tvN2;
    @NonNull
    public final View tvN3;
    @NonNull
    public final View tvN4;
    @NonNull
    public final View tvN5;
    @NonNull
    public final View tvP1;
    @NonNull
    public final View tvP2;
    @NonNull
    public final View tvP3;
    @NonNull
    public final View tvP4;
    @NonNull
    public final View tvP5;
    @NonNull
    public final TextView tvStepNum;
    @NonNull
    public final TextView tvText1;

    /**
     * The ten View parameters share a type, and so do the eight ItemStepBinding parameters, so
     * swapping two arguments still compiles; the subclass must pass them in declaration order.
     */
    protected ActivityStepBinding(Object bindingComponent, View root, TextView btnGetGold, ProgressBar pbStep, ItemStepBinding step1, ItemStepBinding step2, ItemStepBinding step3, ItemStepBinding step4, ItemStepBinding step5, ItemStepBinding step6, ItemStepBinding step7, ItemStepBinding stepReward, View tvN1, View tvN2, View tvN3, View tvN4, View tvN5, View tvP1, View tvP2, View tvP3, View tvP4, View tvP5, TextView tvStepNum, TextView tvText1) {
        super(bindingComponent, root);
        this.btnGetGold = btnGetGold;
        this.pbStep = pbStep;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.step7 = step7;
        this.stepReward = stepReward;
        this.tvN1 = tvN1;
        this.tvN2 = tvN2;
        this.tvN3 = tvN3;
        this.tvN4 = tvN4;
        this.tvN5 = tvN5;
        this.tvP1 = tvP1;
        this.tvP2 = tvP2;
        this.tvP3 = tvP3;
        this.tvP4 = tvP4;
        this.tvP5 = tvP5;
        this.tvStepNum = tvStepNum;
        this.tvText1 = tvText1;
    }
}
