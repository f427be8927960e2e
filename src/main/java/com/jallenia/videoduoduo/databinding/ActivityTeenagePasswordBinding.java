/*
 * Collects the password screen's twelve views in one mapBindings walk over the inflated tree and
 * exposes them as public final fields. The class extends ViewDataBinding directly, holds no
 * variables and observes nothing, so executeBindings, invalidateAll and the other overrides do no
 * work. The title, the notice and the digit slots are set by code that holds this binding.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Binding of activity_teenage_password: title, tips, the four masked slots with their underlines,
 * and the hidden four-digit input behind them.
 */
public class ActivityTeenagePasswordBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 12 are in alphabetical id order, and the constructor assigns the fields in
        // the same order. Adding an id means shifting the later slots and raising the slot count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.notice_text, 2);
        sViewsWithIds.put(R.id.pwd1_line, 3);
        sViewsWithIds.put(R.id.pwd1_text, 4);
        sViewsWithIds.put(R.id.pwd2_line, 5);
        sViewsWithIds.put(R.id.pwd2_text, 6);
        sViewsWithIds.put(R.id.pwd3_line, 7);
        sViewsWithIds.put(R.id.pwd3_text, 8);
        sViewsWithIds.put(R.id.pwd4_line, 9);
        sViewsWithIds.put(R.id.pwd4_text, 10);
        sViewsWithIds.put(R.id.pwd_input, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    @NonNull
    public final View ivBack;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final View pwd1Line;
    @NonNull
    public final TextView pwd1Text;
    @NonNull
    public final View pwd2Line;
    @NonNull
    public final TextView pwd2Text;
    @NonNull
    public final View pwd3Line;
    @NonNull
    public final TextView pwd3Text;
    @NonNull
    public final View pwd4Line;
    @NonNull
    public final TextView pwd4Text;
    @NonNull
    public final EditText pwdInput;
    @NonNull
    public final TextView tvTitle;

    public ActivityTeenagePasswordBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 13 slots: the root at 0 plus twelve ids; the count must equal the largest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityTeenagePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // ivBack is typed View, so only View methods, such as setting a click listener, are
        // reachable without a cast.
        ivBack = (View) bindings[1];
        noticeText = (TextView) bindings[2];
        pwd1Line = (View) bindings[3];
        pwd1Text = (TextView) bindings[4];
        pwd2Line = (View) bindings[5];
        pwd2Text = (TextView) bindings[6];
        pwd3Line = (View) bindings[7];
        pwd3Text = (TextView) bindings[8];
        pwd4Line = (View) bindings[9];
        pwd4Text = (TextView) bindings[10];
        // The only EditText among the fields.
        pwdInput = (EditText) bindings[11];
        tvTitle = (TextView) bindings[12];
        // Removes the layout tag that mapBindings used to find the root, before setRootTag stores
        // this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    // No variables or observed fields: nothing to bind after the views are found.

    @Override
    protected void executeBindings() {
    }

    /**
     * Marks nothing dirty and schedules no rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
