package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The wheel include (layout_luck): eight prize cells rl_item0..rl_item7 around the draw button rl_item8; the screen looks its cells up by id.
 */
public class LayoutLuckBinding implements ViewBinding {

    @NonNull
    private final View root;

    private LayoutLuckBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutLuckBinding bind(@NonNull View view) {
        return new LayoutLuckBinding(view);
    }
}
