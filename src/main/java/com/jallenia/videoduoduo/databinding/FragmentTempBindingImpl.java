/*
 * Adds the dirty-flag and rebind methods for a binding without variables to
 * FragmentTempLayoutBinding, and forwards construction unchanged. The constructor neither tags the
 * root nor calls invalidateAll, and mDirtyFlags starts at 0, so hasPendingBindings is false until
 * invalidateAll is called.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.csxa.freevideo.R;

public class FragmentTempBindingImpl extends FragmentTempLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_loade_txt, 1);
    }

    /**
     * localFieldCount goes straight to ViewDataBinding, while this class observes no fields, since
     * onFieldChange returns false.
     */
    public FragmentTempBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Zeroing the flags is the entire binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
