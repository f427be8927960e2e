/*
 * Finds the agreement tick and the agreement text of the choose-login layout once, when the
 * binding is built, and exposes them as final fields. Nothing is bound after that. The public
 * constructor has mapBindings walk the root and fill a three-slot array, using sViewsWithIds to
 * put each view at its index. The private constructor then casts slots 1 and 2 into the fields and
 * attaches the binding to the root.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Binding of activity_choose_login: the agreement tick and the agreement text with its links.
 */
public class ActivityChooseLoginBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot index. Every index must stay below the slot count given to
     * mapBindings, which is 3 here. No field reads slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_agree, 1);
        sViewsWithIds.put(R.id.tv_agreement, 2);
    }

    @NonNull
    public final View ivAgree;
    @NonNull
    public final TextView tvAgreement;

    public ActivityChooseLoginBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityChooseLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ivAgree = (View) bindings[1];
        tvAgreement = (TextView) bindings[2];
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
