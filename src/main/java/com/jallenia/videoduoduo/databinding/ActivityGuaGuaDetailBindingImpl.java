/*
 * Locates the scratch-card views and hands them to ActivityGuaGuaDetailBinding. The public
 * constructor has mapBindings walk the root into an eight-slot array: slot 0 holds the root and
 * slots 1 to 7 come from sViewsWithIds. The private constructor casts each slot to the matching
 * parameter type, in the parent constructor's order.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.videoduoduo.weight.ScratchView;

import com.csxa.freevideo.R;

public class ActivityGuaGuaDetailBindingImpl extends ActivityGuaGuaDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag (activity_gua_gua_detail_0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_prize, 1);
        sViewsWithIds.put(R.id.tv_interval, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
        sViewsWithIds.put(R.id.scratch_view, 4);
        sViewsWithIds.put(R.id.tv_intro, 5);
        sViewsWithIds.put(R.id.lottie_view, 6);
        sViewsWithIds.put(R.id.lottie_view_ling_bao, 7);
    }

    public ActivityGuaGuaDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 is one more than the highest index in sViewsWithIds. The root must carry its layout
        // tag, because slot 0 is cast and has its tag cleared with no null check.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityGuaGuaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ScratchView) bindings[4]
            , (TextView) bindings[5]
            , (LottieAnimationView) bindings[6]
            , (LottieAnimationView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
