/*
 * Locates the lucky-wheel views for ActivityLuckyBinding. mapBindings walks the root into a
 * seven-slot array, with the root in slot 0 by its layout tag and the six mapped views in slots 1
 * to 6. The private constructor casts them into the parent constructor in order. The wheel include
 * at slot 6 is found as a plain view and then wrapped by LayoutLuckBinding.bind.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.jallenia.videoduoduo.weight.MyTextView;

import com.csxa.freevideo.R;

public class ActivityLuckyBindingImpl extends ActivityLuckyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag (activity_lucky_0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_luck_people, 1);
        sViewsWithIds.put(R.id.iv_rule, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(R.id.pb_motion_process, 4);
        sViewsWithIds.put(R.id.tv_duihuan, 5);
        sViewsWithIds.put(R.id.layout_luck, 6);
    }

    public ActivityLuckyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 must exceed the highest index in sViewsWithIds, which is 6. A higher mapped index
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityLuckyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MyTextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[5]
            , LayoutLuckBinding.bind((View) bindings[6]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
