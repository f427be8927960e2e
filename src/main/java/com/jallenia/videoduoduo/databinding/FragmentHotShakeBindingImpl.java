/*
 * Finds the shake tab's views in an inflated root and hands them to FragmentHotShakeBinding. The
 * public constructor maps ids to numbered slots, and the private one casts each slot to its view
 * type.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

import com.csxa.freevideo.R;

public class FragmentHotShakeBindingImpl extends FragmentHotShakeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag (fragment_hot_shake_0).
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: slot 1 becomes
        // tvGold and slot 5 becomes ivShake.
        sViewsWithIds.put(R.id.tv_gold, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_withdraw, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.iv_shake, 5);
    }

    public FragmentHotShakeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are six slots: the root at 0 plus the five ids mapped above. mapBindings fills an
        // Object array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentHotShakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
