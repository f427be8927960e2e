/*
 * Builds a FragmentShortVideoBinding from a layout rooted in a ConstraintLayout, with no data
 * variables. mapBindings gathers the twenty-one ID-mapped views into a 22-slot array, and the
 * private constructor casts sixteen of them into the superclass's fields, including Lottie and
 * circle-progress views. It then clears the root's tag, registers this binding on the root and
 * schedules a first rebind. After that, the only shared state is the dirty flag, guarded by a lock
 * on this binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.videoduoduo.weight.circleprogress.CircleProgressView;
import com.csxa.freevideo.R;

public class FragmentShortVideoBindingImpl extends FragmentShortVideoBinding {

    /**
     * IDs map to slots 1 to 21, and slot 0 is reserved for the ConstraintLayout root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.iv_withdraw_bg, 2);
        sViewsWithIds.put(R.id.iv_withdraw, 3);
        sViewsWithIds.put(R.id.tv_gold, 4);
        sViewsWithIds.put(R.id.iv_withdraw_btn, 5);
        sViewsWithIds.put(R.id.iv_sign, 6);
        sViewsWithIds.put(R.id.tv_progress_tip, 7);
        sViewsWithIds.put(R.id.iv_card_red, 8);
        sViewsWithIds.put(R.id.iv_guagua_card, 9);
        sViewsWithIds.put(R.id.ll_video_package, 10);
        sViewsWithIds.put(R.id.tv_progress_gold, 11);
        sViewsWithIds.put(R.id.fl_progress, 12);
        sViewsWithIds.put(R.id.progressView, 13);
        sViewsWithIds.put(R.id.lav_open_package, 14);
        sViewsWithIds.put(R.id.tv_progress_num, 15);
        sViewsWithIds.put(R.id.ll_novel, 16);
        sViewsWithIds.put(R.id.tv_novel, 17);
        sViewsWithIds.put(R.id.fl_float_countdown_free, 18);
        sViewsWithIds.put(R.id.iv_play_free, 19);
        sViewsWithIds.put(R.id.tv_float_countdown_free, 20);
        sViewsWithIds.put(R.id.group_gold, 21);
    }

    public FragmentShortVideoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 22 is the highest slot, group_gold at 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private FragmentShortVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Sixteen views go to the superclass in its parameter order. For example, slot 1,
        // container, becomes the first FrameLayout and slot 12, fl_progress, the second. Casts to
        // library types such as LottieAnimationView and CircleProgressView throw
        // ClassCastException if the layout declares another class.
        super(bindingComponent, root
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ShapeLinearLayout) bindings[2]
            , (ShapeTextView) bindings[5]
            , (LottieAnimationView) bindings[14]
            , (LinearLayout) bindings[10]
            , (CircleProgressView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Root tagging and the first invalidateAll run only after every cast has passed.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 0x1 under the lock shared with executeBindings and hasPendingBindings, then leaves
     * the scheduling to requestRebind.
     */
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

    /**
     * Treats every variable ID as set and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ends the pass by zeroing the flags and leaves every view as it is.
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
