package com.jallenia.videoduoduo.ad.base

import androidx.databinding.ViewDataBinding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/** A tab fragment whose data loads when it is first shown, not when it is created. */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseFragment<VM, DB>() {
    private var isLoaded = false

    open fun lazyLoadData() {}

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyLoadData()
        }
    }
}
