package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The empty state of a list (include include_empty).
 */
public class IncludeEmptyBinding extends StaticBinding {

    private IncludeEmptyBinding(View root) {
        super(null, root);
    }

    @NonNull
    public static IncludeEmptyBinding bind(@NonNull View view) {
        return new IncludeEmptyBinding(view);
    }
}
