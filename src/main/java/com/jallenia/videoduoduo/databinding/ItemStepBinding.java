package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One day cell of the step screen (item_step): top text, gold icon and gold text, looked up by StepUtils.
 */
public class ItemStepBinding implements ViewBinding {

    @NonNull
    private final View root;

    private ItemStepBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStepBinding bind(@NonNull View view) {
        return new ItemStepBinding(view);
    }
}
