/*
 * Wraps a layout whose root is a SwipeRefreshLayout as a FragmentRecommendVideoBinding with no
 * variables. The constructor that takes a view passes the root itself as the refresh layout and
 * tags it. It does not invalidate, so the dirty flags stay 0 until invalidateAll runs.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csxa.freevideo.R;

public class FragmentRecommendVideoBindingImpl extends FragmentRecommendVideoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    /**
     * Forwards to the superclass only, so the root is tagged only by the other constructor.
     */
    public FragmentRecommendVideoBindingImpl(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, refreshLayout);
    }

    /** The constructor DataBinderMapperImpl calls: the layout's root is the refresh layout. */
    public FragmentRecommendVideoBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the inflated root is any other view type.
        this(bindingComponent, root, (SwipeRefreshLayout) root);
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
        // Returns false right after construction, because mDirtyFlags starts at 0 in this class.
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
