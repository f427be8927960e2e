/*
 * onCreate runs the set-up in a fixed order, and onDestroy undoes the EventBus and coroutine
 * registrations. mDataBinding and mViewModel are assigned before any hook runs, so every hook may
 * use them.
 */
package com.jallenia.videoduoduo.ad.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.AdConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Data-bound screen: the content view comes from getLayoutId(), the view model from the first type
 * argument, and set-up runs as initVar, initView, initDataObserver, loadData.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun initVar() {}
    open fun loadData() {}

    /** Screens with @Subscribe methods return true to be registered on EventBus. */
    open fun regEvent(): Boolean = false

    open fun isImmersiveEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with dark icons before the content view is set; a
        // screen that returns false from isImmersiveEnabled keeps its own bar.
        if (isImmersiveEnabled()) ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        // The view model class is whatever AdConfigHolder.getClazz returns for this screen, scoped
        // to this activity.
        mViewModel = ViewModelProvider(this)[AdConfigHolder.getClazz<VM>(this)]
        // The isRegistered check prevents a second register call, which EventBus rejects.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Cancels every coroutine started in this activity's MainScope.
        cancel()
        super.onDestroy()
    }
}
