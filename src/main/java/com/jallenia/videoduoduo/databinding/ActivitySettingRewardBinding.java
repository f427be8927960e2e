/*
 * Finds the settings page's logout and unregister rows, the channel, user id and version texts,
 * and the included title bar, all once. Nothing is bound afterwards, because the layout has no
 * variables. mapBindings walks the root into a seven-slot array placed by sViewsWithIds. The
 * private constructor reads slots 1 to 6 and wraps the title-bar include in its own
 * IncludeTitleBarBlackBinding.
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
 * Binding of activity_setting_reward: version, channel and user id, the logout and unregister rows,
 * and the included title bar.
 */
public class ActivitySettingRewardBinding extends ViewDataBinding {

    /**
     * Indices 1 to 6 follow the ids in alphabetical order and must match the slot reads in the
     * private constructor. The slot count of 7 must stay above the highest index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_logout, 1);
        sViewsWithIds.put(R.id.ll_unregister, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_channel, 4);
        sViewsWithIds.put(R.id.tv_uid, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
    }

    @NonNull
    public final View llLogout;
    @NonNull
    public final View llUnregister;
    @NonNull
    public final IncludeTitleBarBlackBinding titleBar;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvVersion;

    public ActivitySettingRewardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySettingRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both rows are typed as plain View, so the layout may use any container for them without
        // breaking the cast.
        llLogout = (View) bindings[1];
        llUnregister = (View) bindings[2];
        titleBar = IncludeTitleBarBlackBinding.bind((View) bindings[3]);
        tvChannel = (TextView) bindings[4];
        tvUid = (TextView) bindings[5];
        tvVersion = (TextView) bindings[6];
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
