/*
 * Finds the feedback form's two input fields, the character count and the submit button once and
 * exposes them. The binding has no variables, so every later binding hook does nothing.
 * mapBindings walks the root into a five-slot array, placed by sViewsWithIds. The private
 * constructor casts slots 1 to 4 into the fields, so each id's view must have the field's type or
 * construction fails with a ClassCastException.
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
 * Binding of activity_feedback: the two fields, the length count and the submit button.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * Each index must be below the slot count of 5 given to mapBindings. Adding a view means
     * adding an entry here, raising that count, and reading the new slot in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
    }

    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSubmit;

    public ActivityFeedbackBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        etContent = (EditText) bindings[1];
        etPhone = (EditText) bindings[2];
        tvCount = (TextView) bindings[3];
        tvSubmit = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    // No variables or observed fields: nothing to bind after the views are found.

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
