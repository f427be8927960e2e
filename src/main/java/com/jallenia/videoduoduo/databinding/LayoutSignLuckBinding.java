package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The check-in wheel (include layout_sign_luck): eight prize slots around the draw button,
 * found by id inside the root.
 */
public class LayoutSignLuckBinding extends StaticBinding {

    private LayoutSignLuckBinding(View root) {
        super(null, root);
    }

    @NonNull
    public static LayoutSignLuckBinding bind(@NonNull View view) {
        return new LayoutSignLuckBinding(view);
    }
}
