/*
 * A process-wide singleton that owns a TeenageModeManager and handles initialisation, password
 * checks, turning the mode on, listener registration and a once-a-day guardian prompt. init must
 * run before the rest is useful. It attaches the manager to the process lifecycle, loads the open
 * flag, password and use time from MMKV, and keeps the stored use time only if it was recorded
 * today. It then asks the manager to align with server time. The other methods read and change the
 * manager's fields directly, and turning the mode on here is reported to the registered
 * TeenageCallback listeners.
 */
package com.jallenia.videoduoduo.teenage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import dialogs.LoadingDialog
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

object TeenageModeController {
    val manager = TeenageModeManager()

    var initialized = false

    fun init(application: Application) {
        // Guarded by the manager's isInitialized flag, so repeat calls return early; the flag is
        // set right after the lifecycle observer is added.
        if (manager.isInitialized) return
        manager.application = application
        ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
        manager.isInitialized = true
        val isOpen = MMKVUtil.get("KEY_MODE_IS_OPEN", false) as Boolean
        val appUseTime = MMKVUtil.get("KEY_APP_USE_TIME", 0L) as Long
        val appUseTimeRecordTime = MMKVUtil.get("KEY_APP_USE_TIME_RECORD_TIME", 0L) as Long
        val password = MMKVUtil.get("KEY_PASSWORD", "") as String
        manager.isOpen = isOpen
        manager.password = password
        manager.appUseTimeRecordTime = appUseTimeRecordTime
        // Use time from an earlier day is discarded and the zero is saved at once, so a new day
        // starts with a fresh count.
        if (manager.isToday(appUseTimeRecordTime)) {
            manager.appUseTime = appUseTime
        } else {
            manager.appUseTime = 0L
            manager.saveAppUseTime()
        }
        // 与服务器时间校准
        manager.getServiceAlignTime(manager.initCallback())
    }

    fun getServerTimeMillis(): Long {
        // Returns -1 while the manager marks server time invalid, so callers can tell it apart
        // from a real timestamp.
        return if (manager.serviceTimeInvalid) -1L else manager.serviceTime
    }

    fun addListener(listener: TeenageCallback) {
        manager.listeners.add(listener)
    }

    fun removeListener(listener: TeenageCallback) {
        manager.listeners.remove(listener)
    }

    fun showTeenageDialog(onClose: () -> Unit, activity: Activity) {
        // The prompt is skipped, with onClose still invoked, when the mode is already on or when
        // the dialog was already shown today.
        if (!manager.isOpen) {
            val lastShowTime = MMKVUtil.get("KEY_SHOW_DIALOG_TIME", 0L) as Long
            // 对应时间内只弹一次
            if (manager.isToday(lastShowTime)) {
                onClose.invoke()
                return
            }
        } else {
            onClose.invoke()
            return
        }
        val dialog = LoadingDialog(activity)  // 家长监护弹窗
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_teenage, null)
        val contentTv = view.findViewById<TextView>(R.id.must_content_tv)
        val confirmView = view.findViewById<View>(R.id.must_confirm_any)
        val cancelView = view.findViewById<View>(R.id.must_cancel_any)
        if (contentTv != null) {
            contentTv.text =
                "为呵护未成年人健康成长，${activity.resources.getString(R.string.app_name)}特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
        }

        // Both buttons ignore repeated taps within 2000 ms; confirm starts TeenageActivity before
        // dismissing.
        cancelView.setClickDelay(2000L) {
            dialog.dismiss()
            onClose.invoke()
        }
        confirmView.setClickDelay(2000L) {
            activity.startActivity(Intent(activity, TeenageActivity::class.java))
            dialog.dismiss()
            onClose.invoke()
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        // The show time is recorded only when the dialog is actually shown, using server time when
        // valid and device time otherwise; isToday later compares against it.
        if (!activity.isFinishing) {
            dialog.show()
            MMKVUtil.put("KEY_SHOW_DIALOG_TIME", if (manager.serviceTimeInvalid) System.currentTimeMillis() else manager.serviceTime)
        }
    }

    fun checkPassword(pwd: String): Boolean {
        // An empty stored password means none is set yet, so any input passes.
        return if (manager.password.isEmpty()) true else pwd == manager.password
    }

    fun enableTeenageMode() {
        // Does nothing if the mode is already open, so listeners are not notified twice.
        if (!manager.isOpen) {
            manager.isOpen = true
            manager.saveState()
            for (listener in manager.listeners) {
                listener.onTeenageModeChanged(manager.isOpen)
            }
        }
    }
}
