/*
 * Maps the reward-sign layout into ActivityRewardSignBinding. The constructor fills seventeen
 * slots and passes the ad view, the draw-record and sign buttons, the slot-1 container and the
 * seven sign-row bindings to the parent. It binds the title bar without keeping it, then removes
 * the binding tags from the two views found by tag. Because no data variables exist, the dirty
 * flags drop to zero on the first rebind and stay there until invalidateAll runs.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxa.freevideo.R;

public class ActivityRewardSignBindingImpl extends ActivityRewardSignBinding  {

    /**
     * The root (slot 0) and slot 1 are the only views without an id entry. mapBindings reaches
     * them by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.sign_item1, 3);
        sViewsWithIds.put(R.id.sign_item2, 4);
        sViewsWithIds.put(R.id.sign_item3, 5);
        sViewsWithIds.put(R.id.sign_item4, 6);
        sViewsWithIds.put(R.id.sign_item5, 7);
        sViewsWithIds.put(R.id.sign_item6, 8);
        sViewsWithIds.put(R.id.sign_item7, 9);
        sViewsWithIds.put(R.id.cl_money, 10);
        sViewsWithIds.put(R.id.ll_current_gold, 11);
        sViewsWithIds.put(R.id.tv_tip1, 12);
        sViewsWithIds.put(R.id.btn_draw_record, 13);
        sViewsWithIds.put(R.id.ll_sign, 14);
        sViewsWithIds.put(R.id.btn_sign, 15);
        sViewsWithIds.put(R.id.ad_view, 16);
    }
    /**
     * All bits set means a rebind is pending. invalidateAll narrows this to 0x1, and
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityRewardSignBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 17 slots, 0 to 16, with ad_view at 16 as the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityRewardSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13 is btn_draw_record and slot 15 is btn_sign, both shape views. Slot 14, ll_sign,
        // is not passed up. Each of slots 3 to 9 yields a ViewSignItemBinding, or null when that
        // row's view is absent, so the parent receives seven entries in the order sign_item1 to
        // sign_item7.
        super(bindingComponent, root
            , (FrameLayout) bindings[16]
            , (ShapeTextView) bindings[13]
            , (ShapeLinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , bindings[3] != null ? ViewSignItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? ViewSignItemBinding.bind((View) bindings[9]) : null
            );
        ShapeConstraintLayout clMoney = (ShapeConstraintLayout) bindings[10];
        LinearLayout llCurrentGold = (LinearLayout) bindings[11];
        ShapeLinearLayout llSign = (ShapeLinearLayout) bindings[14];
        // the included title bar is bound, but its binding is not kept
        Object titleBar = bindings[2];
        if (titleBar != null) {
            IncludeTitleBarBlackBinding.bind((View) titleBar);
        }
        TextView tvTip1 = (TextView) bindings[12];
        // Removes the binding tag so the container's tag can be used elsewhere. This only works
        // after the super call has stored the field.
        this.llContent.setTag(null);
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
