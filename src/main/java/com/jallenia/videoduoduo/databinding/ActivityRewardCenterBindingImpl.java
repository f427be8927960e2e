/*
 * Maps the reward-center layout into ActivityRewardCenterBinding. The constructor gathers eighteen
 * slots and binds the seven sign-in day rows and the black title bar as child bindings. It passes
 * them, together with the watch button, three floating labels and the sign-in state text, to the
 * parent. Unlike the red-rain screen, the title bar binding is handed on rather than dropped. The
 * layout has no variables, so a rebind only clears the dirty flags.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxa.freevideo.R;

public class ActivityRewardCenterBindingImpl extends ActivityRewardCenterBinding  {

    /**
     * Slots 0, 1 and 2 are absent here. The root LinearLayout and the two LinearLayoutCompat
     * containers are found by binding tag and have their tags cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.sign_item1, 4);
        sViewsWithIds.put(R.id.sign_item2, 5);
        sViewsWithIds.put(R.id.sign_item3, 6);
        sViewsWithIds.put(R.id.sign_item4, 7);
        sViewsWithIds.put(R.id.sign_item5, 8);
        sViewsWithIds.put(R.id.sign_item6, 9);
        sViewsWithIds.put(R.id.sign_item7, 10);
        sViewsWithIds.put(R.id.ll_content1, 11);
        sViewsWithIds.put(R.id.tv_sign_in_state, 12);
        sViewsWithIds.put(R.id.ll_sign_in, 13);
        sViewsWithIds.put(R.id.but_watch_bmi, 14);
        sViewsWithIds.put(R.id.tv_float_a, 15);
        sViewsWithIds.put(R.id.tv_float_b, 16);
        sViewsWithIds.put(R.id.tv_float_c, 17);
    }
    public long mDirtyFlags = -1L;

    public ActivityRewardCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eighteen slots hold indices 0 to 17, with tv_float_c as the last.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivityRewardCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. Slot 14 comes first, then the sign
        // items in slots 4 to 10, then slot 3, then slots 15, 16 and 17, and finally slot 12. A
        // sign item or title bar whose view was not found is passed as null.
        super(bindingComponent, root
            , (ShapeLinearLayout) bindings[14]
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? ViewSignItemBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? ViewSignItemBinding.bind((View) bindings[10]) : null
            , bindings[3] != null ? IncludeTitleBarBlackBinding.bind((View) bindings[3]) : null
            , (ShapeTextView) bindings[15]
            , (ShapeTextView) bindings[16]
            , (ShapeTextView) bindings[17]
            , (TextView) bindings[12]
            );
        LinearLayout llContent1 = (LinearLayout) bindings[11];
        LinearLayout llSignIn = (LinearLayout) bindings[13];
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. executeBindings then only zeroes the
        // flags.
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
        // No variables are declared here, so the value is ignored and true comes back for every
        // id.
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
