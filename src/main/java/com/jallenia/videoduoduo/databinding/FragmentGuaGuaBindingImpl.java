/*
 * Binds a layout rooted in a ConstraintLayout to the six view fields of FragmentGuaGuaBinding,
 * with no variables. It follows a fixed sequence: map IDs to slots, cast, clear the root's tag,
 * tag the root, then schedule the first rebind. That rebind pass only clears the dirty flag.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csxa.freevideo.R;
import com.youth.banner.Banner;

public class FragmentGuaGuaBindingImpl extends FragmentGuaGuaBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_txt_gold, 4);
        sViewsWithIds.put(R.id.tv_gold, 5);
        sViewsWithIds.put(R.id.tv_withdraw, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.fl_users, 8);
        sViewsWithIds.put(R.id.usersBanner, 9);
        sViewsWithIds.put(R.id.rv_cards, 10);
        sViewsWithIds.put(R.id.ll_mask, 11);
    }

    public FragmentGuaGuaBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 12 holds slots 0 to 11. Slot 0 is the root, and the highest mapped slot is
        // ll_mask at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentGuaGuaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six of the eleven ID slots go to the superclass, in its parameter order. A wrong cast,
        // for example a usersBanner view that is not a Banner, throws ClassCastException here.
        super(bindingComponent, root
            , (FrameLayout) bindings[11]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (Banner) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // If any cast above throws, these two calls never run, so the root is tagged and the 0x1
        // bit set only on a fully built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims success for any variable without keeping it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind, and hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
