package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * One day of a seven-day sign-in strip (include view_sign_item). SignItemRenderer finds the
 * day's views inside the root by id.
 */
public class ViewSignItemBinding extends StaticBinding {

    @NonNull
    public final View clSignItem;

    private ViewSignItemBinding(View root) {
        super(null, root);
        this.clSignItem = root;
    }

    @NonNull
    public static ViewSignItemBinding bind(@NonNull View view) {
        return new ViewSignItemBinding(view);
    }
}
