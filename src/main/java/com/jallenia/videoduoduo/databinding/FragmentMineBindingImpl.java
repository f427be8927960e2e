/*
 * Builds a FragmentMineBinding from a layout rooted in a ConstraintLayout, with no data variables.
 * mapBindings collects the thirty ID-mapped views into an array, and the private constructor casts
 * twenty of them into the superclass's fields. It then clears the root's tag, tags the root with
 * this binding and calls invalidateAll. Afterwards the dirty flag is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, all under a lock on this
 * object.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Thirty IDs map to slots 1 to 30, leaving slot 0 for the root, which mapBindings finds by its
     * tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_login_info, 5);
        sViewsWithIds.put(R.id.cl_reward, 6);
        sViewsWithIds.put(R.id.tv_current_money_tips_must, 7);
        sViewsWithIds.put(R.id.tv_current_gold_tips_must, 8);
        sViewsWithIds.put(R.id.tv_withdraw_must, 9);
        sViewsWithIds.put(R.id.tv_current_gold_must, 10);
        sViewsWithIds.put(R.id.tv_current_money_must, 11);
        sViewsWithIds.put(R.id.cl_treasure, 12);
        sViewsWithIds.put(R.id.tv_treasure, 13);
        sViewsWithIds.put(R.id.btn_record, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.divider3, 17);
        sViewsWithIds.put(R.id.btn_daily, 18);
        sViewsWithIds.put(R.id.btn_sign, 19);
        sViewsWithIds.put(R.id.btn_step, 20);
        sViewsWithIds.put(R.id.tv_text1, 21);
        sViewsWithIds.put(R.id.items_flow, 22);
        sViewsWithIds.put(R.id.item_contact_us, 23);
        sViewsWithIds.put(R.id.item_feed_back, 24);
        sViewsWithIds.put(R.id.item_user_protocol, 25);
        sViewsWithIds.put(R.id.item_privacy_protocol, 26);
        sViewsWithIds.put(R.id.item_current_version, 27);
        sViewsWithIds.put(R.id.item_support, 28);
        sViewsWithIds.put(R.id.item_setting, 29);
        sViewsWithIds.put(R.id.ad_container, 30);
    }

    public FragmentMineBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 31 covers slot 0 plus the thirty mapped slots, the last being ad_container at
        // 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional order follows the superclass parameters, not the slot numbers.
        // ad_container from slot 30 comes first and btn_daily from slot 18 comes second. A
        // mismatched cast throws ClassCastException before the root is tagged.
        super(bindingComponent, root
            , (FrameLayout) bindings[30]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[28]
            , (AppCompatTextView) bindings[25]
            , (CircleImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the data binding library return this object for the view later.
        // invalidateAll then sets the single dirty bit and requests executeBindings.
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

    /**
     * Synchronizing on this keeps the read consistent with invalidateAll and executeBindings on
     * other threads.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any ID returns true, and the value is dropped.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Never reports a handled field change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock and updates no views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
