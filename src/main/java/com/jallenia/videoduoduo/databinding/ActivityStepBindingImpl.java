/*
 * Builds the step reward binding by mapping 22 ids to array slots in one walk of the inflated
 * tree, then passing each slot to the parent constructor. The eight included cells are wrapped
 * with ItemStepBinding.bind, so they arrive as nested bindings. Finally the constructor clears the
 * root's layout tag and tags the root with this binding.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.csxa.freevideo.R;

public class ActivityStepBindingImpl extends ActivityStepBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag (activity_step_0).
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 22 follow the parent constructor's parameter order, so bindings[n] below
        // lines up with the nth view argument.
        sViewsWithIds.put(R.id.btn_get_gold, 1);
        sViewsWithIds.put(R.id.pb_step, 2);
        // These ids name the roots of included layouts; the view found at each of these slots is
        // what ItemStepBinding.bind receives.
        sViewsWithIds.put(R.id.step1, 3);
        sViewsWithIds.put(R.id.step2, 4);
        sViewsWithIds.put(R.id.step3, 5);
        sViewsWithIds.put(R.id.step4, 6);
        sViewsWithIds.put(R.id.step5, 7);
        sViewsWithIds.put(R.id.step6, 8);
        sViewsWithIds.put(R.id.step7, 9);
        sViewsWithIds.put(R.id.step_reward, 10);
        sViewsWithIds.put(R.id.tv_n1, 11);
        sViewsWithIds.put(R.id.tv_n2, 12);
        sViewsWithIds.put(R.id.tv_n3, 13);
        sViewsWithIds.put(R.id.tv_n4, 14);
        sViewsWithIds.put(R.id.tv_n5, 15);
        sViewsWithIds.put(R.id.tv_p1, 16);
        sViewsWithIds.put(R.id.tv_p2, 17);
        sViewsWithIds.put(R.id.tv_p3, 18);
        sViewsWithIds.put(R.id.tv_p4, 19);
        sViewsWithIds.put(R.id.tv_p5, 20);
        sViewsWithIds.put(R.id.tv_step_num, 21);
        sViewsWithIds.put(R.id.tv_text1, 22);
    }

    public ActivityStepBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 23 slots: the root at 0 plus the 22 mapped ids; passing null for includes means views
        // are matched only by these plain ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ActivityStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout changes a view's class, for example if
        // pb_step is no longer a ProgressBar.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ProgressBar) bindings[2]
            , ItemStepBinding.bind((View) bindings[3])
            , ItemStepBinding.bind((View) bindings[4])
            , ItemStepBinding.bind((View) bindings[5])
            , ItemStepBinding.bind((View) bindings[6])
            , ItemStepBinding.bind((View) bindings[7])
            , ItemStepBinding.bind((View) bindings[8])
            , ItemStepBinding.bind((View) bindings[9])
            , ItemStepBinding.bind((View) bindings[10])
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]);
        ((View) bindings[0]).setTag(null);
        // Runs after the plain layout tag is cleared, so the root ends up holding this binding.
        setRootTag(root);
    }
}
