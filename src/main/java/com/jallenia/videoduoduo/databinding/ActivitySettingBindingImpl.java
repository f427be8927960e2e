/*
 * Binds the settings layout into ActivitySettingBinding. mapBindings fills eighteen slots, and
 * nine of them go to the parent's fields, including the title bar include as a child binding. The
 * root and the slot-1 container lose their binding tags, and the binding is attached to the root.
 * invalidateAll then schedules the single rebind, which only clears the dirty flags since the
 * layout carries no variables.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.csxa.freevideo.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * The parent's fields come from slots 16 (ll_ad as adContainer), 8, 17, 10, 11, 9, 15, 2 (the
     * title bar) and 5 (tv_app_version as appVersionText). Slots 0 and 1 have no id and are found
     * by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_app_info, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_app_version, 5);
        sViewsWithIds.put(R.id.ll_young, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.ll_feedback, 8);
        sViewsWithIds.put(R.id.ll_unregister, 9);
        sViewsWithIds.put(R.id.ll_policy, 10);
        sViewsWithIds.put(R.id.ll_protocol, 11);
        sViewsWithIds.put(R.id.ll_about, 12);
        sViewsWithIds.put(R.id.ll_good, 13);
        sViewsWithIds.put(R.id.ll_list, 14);
        sViewsWithIds.put(R.id.switch_push_button, 15);
        sViewsWithIds.put(R.id.ll_ad, 16);
        sViewsWithIds.put(R.id.ll_logout, 17);
    }
    public long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are 18 slots because ll_logout takes index 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ll_ad is cast to FrameLayout for adContainer. If the layout declared it as another view
        // type, this cast would throw ClassCastException during construction.
        super(bindingComponent, root
            , (FrameLayout) bindings[16]
            , (LinearLayout) bindings[8]
            , (ShapeLinearLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (ShapeLinearLayout) bindings[9]
            , (Switch) bindings[15]
            , bindings[2] != null ? IncludeTitleBarBlackBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[5]
            );
        ImageView ivIcon = (ImageView) bindings[4];
        LinearLayout llAbout = (LinearLayout) bindings[12];
        LinearLayout llAppInfo = (LinearLayout) bindings[3];
        LinearLayout llGood = (LinearLayout) bindings[13];
        LinearLayout llList = (LinearLayout) bindings[14];
        LinearLayout llYoung = (LinearLayout) bindings[6];
        TextView tvStatus = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        // Runs last so the rebind is requested only after the fields and the root tag are in
        // place.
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
        // Every id is reported as set although nothing is stored, since the layout declares no
        // variables.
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
