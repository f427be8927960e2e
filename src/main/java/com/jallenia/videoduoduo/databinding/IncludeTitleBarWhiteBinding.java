/*
 * Wraps an inflated white title bar as a plain ViewBinding rather than a data binding. bind builds
 * it around the given view, which becomes the root, and the constructor finds the back arrow and
 * title under it by id.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.csxa.freevideo.R;

/**
 * The white title bar include (include_title_bar_white): back arrow and title.
 */
public class IncludeTitleBarWhiteBinding implements ViewBinding {

    @NonNull
    public final View titleBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;

    private IncludeTitleBarWhiteBinding(View root) {
        this.titleBar = root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the same view that was given to bind.
        return titleBar;
    }

    @NonNull
    public static IncludeTitleBarWhiteBinding bind(@NonNull View view) {
        return new IncludeTitleBarWhiteBinding(view);
    }
}
