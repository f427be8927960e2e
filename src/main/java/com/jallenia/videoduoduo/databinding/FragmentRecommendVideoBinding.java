package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the recommended feed: the pull-to-refresh layout, which is also the root.
 */
public abstract class FragmentRecommendVideoBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected FragmentRecommendVideoBinding(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
    }
}
