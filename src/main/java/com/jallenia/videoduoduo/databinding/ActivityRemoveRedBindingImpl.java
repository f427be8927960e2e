/*
 * Wires the remove-red layout into ActivityRemoveRedBinding. mapBindings collects fourteen views
 * into slots, and the constructor passes the ad container, content frame, five row bindings and
 * two amount texts up to the parent. It binds the title bar include without keeping it. Nothing is
 * bound from data, so after construction the only work left is clearing the dirty flags when the
 * pending rebind runs.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;
import com.csxa.freevideo.R;

public class ActivityRemoveRedBindingImpl extends ActivityRemoveRedBinding  {

    /**
     * Slots 0 to 2 have no entry here. The scroll root, the content frame and the inner constraint
     * layout are found through their binding tags, and each of those tags is cleared in the
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.rl_item1, 4);
        sViewsWithIds.put(R.id.rl_item2, 5);
        sViewsWithIds.put(R.id.rl_item3, 6);
        sViewsWithIds.put(R.id.rl_item4, 7);
        sViewsWithIds.put(R.id.rl_item5, 8);
        sViewsWithIds.put(R.id.ll_top, 9);
        sViewsWithIds.put(R.id.tv_gold, 10);
        sViewsWithIds.put(R.id.tv_money, 11);
        sViewsWithIds.put(R.id.tv_withdraw_hot, 12);
        sViewsWithIds.put(R.id.ad_view, 13);
    }
    public long mDirtyFlags = -1L;

    public ActivityRemoveRedBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Array size 14 covers slots 0 through 13, with the ad view at the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityRemoveRedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each row slot is bound only if its view was found, so a missing row leaves null in the
        // parent's field. Slot 10 (tv_gold) becomes goldText and slot 11 (tv_money) becomes
        // moneyText.
        super(bindingComponent, root
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[1]
            , bindings[4] != null ? ItemRemoveRed2Binding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ItemRemoveRedBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ItemRemoveRedBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ItemRemoveRed2Binding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ItemRemoveRedBinding.bind((View) bindings[8]) : null
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        LinearLayout llTop = (LinearLayout) bindings[9];
        // the included title bar is bound, but its binding is not kept
        Object titleBar = bindings[3];
        if (titleBar != null) {
            IncludeTitleBarWhiteBinding.bind((View) titleBar);
        }
        ShapeTextView tvWithdrawHot = (ShapeTextView) bindings[12];
        // Clearing the binding tags after the views are stored frees each view's tag for the app's
        // own use. flContent is already set at this point because the super call has returned.
        this.flContent.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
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
