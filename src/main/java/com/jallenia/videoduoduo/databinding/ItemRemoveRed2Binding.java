/*
 * Wraps one open-red-packet slot as a ViewBinding. bind stores the given view as both item and
 * root and finds no child views.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One open-red-packet slot (item_remove_red2); item is the slot itself.
 */
public class ItemRemoveRed2Binding implements ViewBinding {

    @NonNull
    public final View item;

    private ItemRemoveRed2Binding(View root) {
        this.item = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return item;
    }

    @NonNull
    public static ItemRemoveRed2Binding bind(@NonNull View view) {
        // Builds a new wrapper on every call.
        return new ItemRemoveRed2Binding(view);
    }
}
