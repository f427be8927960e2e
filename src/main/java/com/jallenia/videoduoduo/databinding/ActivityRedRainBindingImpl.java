/*
 * Binds the red-rain screen's layout to ActivityRedRainBinding. The constructor collects its views
 * into a seven-slot array, passes the falling surface view and time text to the parent, and binds
 * the included title bar. It then marks everything dirty. The layout has no variables or
 * observable fields, so each rebind only resets the dirty flags, and callers reach the views
 * through the inherited fields rather than expecting data to be pushed into them.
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
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.videoduoduo.weight.FallingSurfaceView;
import com.csxa.freevideo.R;

public class ActivityRedRainBindingImpl extends ActivityRedRainBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry because it is the
     * root, which mapBindings finds through its binding tag rather than an id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_money, 2);
        sViewsWithIds.put(R.id.red_rain_view, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ad_view, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityRedRainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 7 must be one more than the highest slot in sViewsWithIds (6, the ad view), or that
        // slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityRedRainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FallingSurfaceView) bindings[3]
            , (TextView) bindings[5]
            );
        FrameLayout adView = (FrameLayout) bindings[6];
        ShapeLinearLayout clMoney = (ShapeLinearLayout) bindings[2];
        ShapeLinearLayout llTime = (ShapeLinearLayout) bindings[4];
        // the included title bar is bound, but its binding is not kept
        Object titleBar = bindings[1];
        if (titleBar != null) {
            IncludeTitleBarWhiteBinding.bind((View) titleBar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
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
}
