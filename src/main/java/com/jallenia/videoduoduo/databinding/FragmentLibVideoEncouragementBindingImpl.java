/*
 * Supplies the dirty-flag and rebind methods of a data binding with no variables, and passes
 * construction unchanged to FragmentLibVideoEncouragementBinding. Unlike the bindings built
 * through mapBindings, its constructor neither tags the root nor invalidates, so nothing is
 * scheduled until invalidateAll is called.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.csxa.freevideo.R;

public class FragmentLibVideoEncouragementBindingImpl extends FragmentLibVideoEncouragementBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.but_refresh_body, 1);
        sViewsWithIds.put(R.id.but_refresh_encouragement, 2);
    }

    /**
     * mDirtyFlags has no initializer and starts at 0, so hasPendingBindings returns false until
     * invalidateAll sets bit 0x1.
     */
    public FragmentLibVideoEncouragementBindingImpl(Object bindingComponent, View root, int localFieldCount) {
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
        // No observed field can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
