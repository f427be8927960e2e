/*
 * Finds the tip text in one mapBindings pass and hands it to the abstract parent. One dirty bit
 * records a pending rebind: invalidateAll sets it and requests a rebind, while executeBindings
 * clears it and changes no view. hasPendingBindings therefore turns false after the first rebind.
 * Variables and field changes are always rejected.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Reward tip binding with no variables: the text is looked up once, and rebinds have nothing to
 * apply.
 */
public class DialogRewardVideoTipBindingImpl extends DialogRewardVideoTipBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 matches bindings[1] in the private constructor.
        sViewsWithIds.put(R.id.tv_tip, 1);
    }
    private long mDirtyFlags = -1L;

    public DialogRewardVideoTipBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the root at 0 and tv_tip at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogRewardVideoTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root slot is cast to FrameLayout on the next line, so the layout's root must be a
        // FrameLayout or construction throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the dirty bit at 1, so the first scheduled rebind runs executeBindings and clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
