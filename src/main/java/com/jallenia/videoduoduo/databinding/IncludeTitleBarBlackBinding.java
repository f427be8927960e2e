/*
 * Wraps an inflated title bar. bind passes the view to the private constructor, which keeps the
 * view itself as titleBarView and finds the back arrow, title and right-hand text under it by id.
 * StaticBinding receives a null component.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.csxa.freevideo.R;

/**
 * The title bar include (include_title_bar_black): back arrow, title and an optional right-hand
 * action.
 */
public class IncludeTitleBarBlackBinding extends StaticBinding {

    @NonNull
    public final View titleBarView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRight;

    private IncludeTitleBarBlackBinding(View root) {
        super(null, root);
        this.titleBarView = root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvRight = root.findViewById(R.id.tv_right);
    }

    @NonNull
    public static IncludeTitleBarBlackBinding bind(@NonNull View view) {
        // Builds a new binding on each call; nothing is stored on the view.
        return new IncludeTitleBarBlackBinding(view);
    }
}
