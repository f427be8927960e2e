/*
 * Builds a FragmentTabCalendarBinding that exposes a single FrameLayout and also supplies the
 * dirty-flag methods for a binding without variables. The FrameLayout is looked up by the ll_ad ID
 * rather than through mapBindings. The constructor that takes a view tags the root but never
 * invalidates, so no rebind is requested at creation.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

public class FragmentTabCalendarBindingImpl extends FragmentTabCalendarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_a, 1);
        sViewsWithIds.put(R.id.ll_ad, 2);
        sViewsWithIds.put(R.id.fl_b, 3);
    }

    /**
     * Only forwards its arguments, and the root is not tagged here.
     */
    public FragmentTabCalendarBindingImpl(Object bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    /** The constructor DataBinderMapperImpl calls: the one view the tab reads is the ad's container. */
    public FragmentTabCalendarBindingImpl(View root, DataBindingComponent bindingComponent) {
        // findViewById returns null if no ll_ad view exists below root, and that null passes
        // through the cast unchanged. A view of another class throws ClassCastException.
        this(bindingComponent, root, (FrameLayout) root.findViewById(R.id.ll_ad));
        setRootTag(root);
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
        // Stays false after construction, because mDirtyFlags starts at 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
