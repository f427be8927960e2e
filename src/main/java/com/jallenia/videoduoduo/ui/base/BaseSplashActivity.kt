/*
 * Base splash activity. onCreate sets a transparent status bar, binds the subclass layout, obtains
 * the view model, and then calls initView and initDataObserver in that order. The activity is also
 * a main-thread coroutine scope. onDestroy cancels that scope and unregisters EventBus, closes the
 * shared DialogManager dialog and clears pending handler messages. startActivityForResult drops a
 * repeat start of the same target within 500 ms, tracked per activity instance.
 */
package com.jallenia.videoduoduo.ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.videoduoduo.util.AppInfoHolder
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.jallenia.videoduoduo.util.DialogManager
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("Registered")
abstract class BaseSplashActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(), CoroutineScope by MainScope() {

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    abstract fun getLayoutId():Int
    abstract fun initView()
    abstract fun initDataObserver()

    var lastClassName:String? = null
    var lastStartTime = 0L

    val needToShowView = AppInfoHolder.DEFAULT_VALUE

    /**
     * Computed once when the activity object is built, using the default locale and time zone.
     */
    val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().init()

        DataBindingUtil.setContentView<DB>(this, getLayoutId()).apply {
            lifecycleOwner = this@BaseSplashActivity
            // The returned view model is not kept here. ViewModelProvider stores it in the
            // activity's ViewModelStore, keyed by the class AdConfigHolder.getClazz gives for this
            // activity.
            createViewModel()
        }

        initView()
        initDataObserver()
    }


    private fun createViewModel(): VM {
        val viewModel:VM = ViewModelProvider(this)[
                (AdConfigHolder.getClazz<VM>(this))
        ]
        return viewModel
    }


    final override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels the MainScope, so coroutines launched from this activity stop with it.
        cancel()
        DialogManager.dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        // Cleared even when it was not showing, so DialogManager holds no dialog past this
        // activity.
        DialogManager.dialog = null
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Ignores a second start of the same target within 500 ms
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Explicit intents are keyed by component class name and implicit ones by action. An
        // intent with neither always starts.
        var className = intent.component?.className ?: intent.action
        if (className == null) {
            super.startActivityForResult(intent, requestCode, options)
            return
        }
        // Example: a start at 2000 ms and the same target at 2400 gives 2000 >= 1900, so the
        // second start is ignored. Unlike the dialog check, a gap of exactly 500 ms still counts
        // as a repeat.
        val isRepeatClicked = (className == lastClassName && lastStartTime >= SystemClock.uptimeMillis() - 500)
        lastClassName = className
        lastStartTime = SystemClock.uptimeMillis()
        if (!isRepeatClicked) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

}
