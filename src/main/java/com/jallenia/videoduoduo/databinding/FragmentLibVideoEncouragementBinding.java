package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The abstract binding of the tools library's video-encouragement fragment: it only forwards its
 * constructor arguments to ViewDataBinding, as its Impl calls it.
 */
public abstract class FragmentLibVideoEncouragementBinding extends ViewDataBinding {
    public FragmentLibVideoEncouragementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
