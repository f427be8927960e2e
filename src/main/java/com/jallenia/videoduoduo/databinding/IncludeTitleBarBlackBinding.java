package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the included include_title_bar_black: its root is the bar (back arrow and title,
 * found by id by the screens).
 */
public class IncludeTitleBarBlackBinding extends ViewDataBinding {

    @NonNull
    public final View titleBarView;

    private IncludeTitleBarBlackBinding(@NonNull View root) {
        super((Object) null, root, 0);
        titleBarView = root;
    }

    @NonNull
    public static IncludeTitleBarBlackBinding bind(@NonNull View view) {
        return new IncludeTitleBarBlackBinding(view);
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
