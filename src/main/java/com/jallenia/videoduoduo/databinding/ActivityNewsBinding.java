/*
 * Finds the reading page's content frame and the included black title bar once. It does nothing
 * afterwards, because the layout has no variables. mapBindings walks the root into a three-slot
 * array placed by sViewsWithIds. Slot 1 is cast to FrameLayout. Slot 2 is the include's outer
 * view, found by id, and IncludeTitleBarBlackBinding.bind wraps it so the title bar's own views
 * are reached through titleBar.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Binding of activity_news (NewsActivity and NovelActivity): the included title bar and the frame the
 * reading page goes in.
 */
public class ActivityNewsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the indices matter here, not the order of the entries. They must stay below 3 and
        // match the slot reads in the private constructor.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
    }

    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final IncludeTitleBarBlackBinding titleBar;

    public ActivityNewsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        flContent = (FrameLayout) bindings[1];
        titleBar = IncludeTitleBarBlackBinding.bind((View) bindings[2]);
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
