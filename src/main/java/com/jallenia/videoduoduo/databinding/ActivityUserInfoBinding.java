/*
 * Looks up the user info screen's four child views once, at construction, and keeps them in public
 * final fields. With no variables or observable fields the binding never rebinds. Showing the
 * avatar and nickname and reacting to the two rows are left to code that holds the binding.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Binding of activity_user_info: the WeChat avatar and nickname, and the logout and unregister rows.
 */
public class ActivityUserInfoBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root; these four ids take slots 1 to 4, matching the casts
        // below.
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.logout_item, 2);
        sViewsWithIds.put(R.id.nickname_text, 3);
        sViewsWithIds.put(R.id.unregister_item, 4);
    }

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final View logoutItem;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final View unregisterItem;

    public ActivityUserInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        avatarImage = (ImageView) bindings[1];
        // The two rows are typed View, so click handling and visibility need no cast, but anything
        // more specific does.
        logoutItem = (View) bindings[2];
        nicknameText = (TextView) bindings[3];
        unregisterItem = (View) bindings[4];
        // Clears the layout tag so that setRootTag can store this binding on the root.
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
        // Always false: no variables exist, so no binding is ever pending.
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
