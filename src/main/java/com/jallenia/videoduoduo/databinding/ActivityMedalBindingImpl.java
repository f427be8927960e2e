/*
 * Locates the three grids for ActivityMedalBinding. mapBindings walks the root into a four-slot
 * array, with the root in slot 0 by its layout tag and the grids in slots 1 to 3 from
 * sViewsWithIds. The private constructor casts each slot to RecyclerView in order, then attaches
 * the binding to the root.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csxa.freevideo.R;

public class ActivityMedalBindingImpl extends ActivityMedalBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag (activity_medal_0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_today_challenge, 1);
        sViewsWithIds.put(R.id.rv_accumulate, 2);
        sViewsWithIds.put(R.id.rv_new_user, 3);
    }

    public ActivityMedalBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 is the highest mapped index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
