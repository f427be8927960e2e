/*
 * Wraps one open-red-packet slot as a ViewBinding whose root and item are the same view given to
 * bind; no children are looked up.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One open-red-packet slot (item_remove_red); item is the slot itself.
 */
public class ItemRemoveRedBinding implements ViewBinding {

    @NonNull
    public final View item;

    private ItemRemoveRedBinding(View root) {
        this.item = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return item;
    }

    @NonNull
    public static ItemRemoveRedBinding bind(@NonNull View view) {
        // Builds a new wrapper on every call.
        return new ItemRemoveRedBinding(view);
    }
}
