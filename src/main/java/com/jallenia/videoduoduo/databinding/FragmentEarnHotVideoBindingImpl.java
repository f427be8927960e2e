/*
 * Binds an inflated layout's views to the fields of FragmentEarnHotVideoBinding, with no data
 * variables behind them. The public constructor has mapBindings walk the view tree into an array
 * indexed by the slots in sViewsWithIds. The private constructor casts those slots into the
 * superclass's view fields and wraps slots 2 to 8 as ViewSignItemBinding objects. It then tags the
 * root and calls invalidateAll to schedule a first pass. The dirty-flag methods share one lock on
 * this binding, and executeBindings only clears the flag.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.csxa.freevideo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentEarnHotVideoBindingImpl extends FragmentEarnHotVideoBinding {

    /**
     * Slots 0 and 1 have no entry here, because the root and the sign-item parent are found
     * through their tags instead of IDs.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_item1, 2);
        sViewsWithIds.put(R.id.sign_item2, 3);
        sViewsWithIds.put(R.id.sign_item3, 4);
        sViewsWithIds.put(R.id.sign_item4, 5);
        sViewsWithIds.put(R.id.sign_item5, 6);
        sViewsWithIds.put(R.id.sign_item6, 7);
        sViewsWithIds.put(R.id.sign_item7, 8);
        sViewsWithIds.put(R.id.iv_top_bg, 9);
        sViewsWithIds.put(R.id.ll_login, 10);
        sViewsWithIds.put(R.id.login, 11);
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.tv_login_info, 13);
        sViewsWithIds.put(R.id.iv_set, 14);
        sViewsWithIds.put(R.id.cl_top, 15);
        sViewsWithIds.put(R.id.ll_gold, 16);
        sViewsWithIds.put(R.id.tv_withdraw, 17);
        sViewsWithIds.put(R.id.ll_coin1, 18);
        sViewsWithIds.put(R.id.tv_gold, 19);
        sViewsWithIds.put(R.id.ll_coin2, 20);
        sViewsWithIds.put(R.id.tv_money, 21);
        sViewsWithIds.put(R.id.tv_float_a, 22);
        sViewsWithIds.put(R.id.tv_float_b, 23);
        sViewsWithIds.put(R.id.tv_float_c, 24);
        sViewsWithIds.put(R.id.ad_view, 25);
        sViewsWithIds.put(R.id.ll_sign_free, 26);
        sViewsWithIds.put(R.id.ll_content1, 27);
        sViewsWithIds.put(R.id.tv_index_1, 28);
        sViewsWithIds.put(R.id.tv_index_2, 29);
        sViewsWithIds.put(R.id.tv_index_3, 30);
        sViewsWithIds.put(R.id.tv_index_4, 31);
        sViewsWithIds.put(R.id.tv_index_5, 32);
        sViewsWithIds.put(R.id.tv_index_6, 33);
        sViewsWithIds.put(R.id.tv_index_7, 34);
        sViewsWithIds.put(R.id.cl_task, 35);
        sViewsWithIds.put(R.id.tv_task_title, 36);
        sViewsWithIds.put(R.id.rv_task, 37);
        sViewsWithIds.put(R.id.iv_top, 38);
    }

    public FragmentEarnHotVideoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 39 must be larger than the highest slot in sViewsWithIds, which is iv_top at
        // 38, so that slots 0 through 38 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    private FragmentEarnHotVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's parameter order.
        // Each cast must match the view class declared in the layout, or it throws
        // ClassCastException. If an included sign item is missing from the tree, its slot is null,
        // and its binding becomes null instead of failing.
        super(bindingComponent, root
            , (FrameLayout) bindings[25]
            , (CircleImageView) bindings[12]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[37]
            , bindings[2] != null ? ViewSignItemBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? ViewSignItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[19]
            , (ShapeTextView) bindings[28]
            , (ShapeTextView) bindings[29]
            , (ShapeTextView) bindings[30]
            , (ShapeTextView) bindings[31]
            , (ShapeTextView) bindings[32]
            , (ShapeTextView) bindings[33]
            , (TextView) bindings[13]
            , (TextView) bindings[21]
            , (ShapeTextView) bindings[17]);
        // parent of the included sign items carries a binding tag
        this.llSignItems.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // The mDirtyFlags field initializer runs after super returns, so the all-ones value holds
        // until invalidateAll here replaces it with 0x1 and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x1 instead of OR-ing it in, since this is the only bit the
     * binding uses. It then asks the framework to schedule executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example between invalidateAll and the next
     * executeBindings, and reads under the same lock that writes.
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
     * Returns true for any ID without storing the value, so callers always see success.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field, so no observed change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags and writes no view property, so a rebind changes nothing on
     * screen and afterwards hasPendingBindings returns false.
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
