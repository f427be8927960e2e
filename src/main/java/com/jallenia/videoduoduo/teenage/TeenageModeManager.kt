package com.jallenia.videoduoduo.teenage

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * Teenage-mode state behind TeenageModeController, kept in MMKV: the switch, the password and
 * today's use time. While the app is in the foreground with the mode on, use time is counted;
 * reaching the daily limit, or the curfew unless the password was given since, shows
 * TeenageLockScreenActivity. Days and the curfew follow the server's clock once aligned, so
 * turning the phone's clock back does not lift the limits.
 */
class TeenageModeManager : DefaultLifecycleObserver {
    var isInitialized = false
    lateinit var application: Application
    var isOpen = false

    /** What the splash and the video tab ask: the switch as it stands. */
    val isTeenageMode get() = isOpen
    var password = ""
    var appUseTime = 0L
    var appUseTimeRecordTime = 0L
    var serviceTimeInvalid = true
    private var alignedAt = 0L

    /** The server's time now: the time it answered, moved on by the time elapsed since. */
    var serviceTime = 0L
        get() = field + SystemClock.elapsedRealtime() - alignedAt
        set(value) {
            field = value
            alignedAt = SystemClock.elapsedRealtime()
        }
    var passwordVerified = false
    var lockScreenShowing = false
    var timeLimitReached = false
    var curfewReached = false
    val listeners = mutableListOf<TeenageCallback>()

    private val handler = Handler(Looper.getMainLooper())

    /** elapsedRealtime up to which use time is counted; 0 while the app is in the background. */
    private var countedUntil = 0L
    private val tick = object : Runnable {
        override fun run() {
            countUseTime()
            checkLock()
            handler.postDelayed(this, TICK)
        }
    }

    fun now(): Long = if (serviceTimeInvalid) System.currentTimeMillis() else serviceTime

    fun isToday(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance().apply { timeInMillis = now() }
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    fun saveState() {
        MMKVUtil.put("KEY_MODE_IS_OPEN", isOpen)
        MMKVUtil.put("KEY_PASSWORD", password)
    }

    fun saveAppUseTime() {
        appUseTimeRecordTime = now()
        MMKVUtil.put("KEY_APP_USE_TIME", appUseTime)
        MMKVUtil.put("KEY_APP_USE_TIME_RECORD_TIME", appUseTimeRecordTime)
    }

    /** Asks the server for its time; callback gets it, or -1 when the server gave none. */
    fun getServiceAlignTime(callback: (Long) -> Unit) {
        MainScope().launch {
            val result = runCatching { withContext(Dispatchers.IO) { execute { api.getServerTime() } } }.getOrNull()
            if (result is Result.Success) {
                serviceTime = result.data
                serviceTimeInvalid = false
                callback(result.data)
            } else {
                callback(-1L)
            }
        }
    }

    /** Once aligned, the stored use time is held against the server's day. */
    fun initCallback(): (Long) -> Unit = {
        startNewDayIfDue()
        checkLock()
    }

    override fun onStart(owner: LifecycleOwner) {
        countedUntil = SystemClock.elapsedRealtime()
        handler.removeCallbacks(tick)
        tick.run()
    }

    override fun onStop(owner: LifecycleOwner) {
        countUseTime()
        countedUntil = 0L
        handler.removeCallbacks(tick)
    }

    private fun startNewDayIfDue() {
        if (isToday(appUseTimeRecordTime)) return
        appUseTime = 0L
        passwordVerified = false
        saveAppUseTime()
        listeners.toList().forEach { it.onModeReset() }
    }

    private fun countUseTime() {
        if (countedUntil == 0L) return
        val elapsed = SystemClock.elapsedRealtime()
        startNewDayIfDue()
        if (isOpen) {
            appUseTime += elapsed - countedUntil
            saveAppUseTime()
        }
        countedUntil = elapsed
    }

    /** In the foreground with the mode on, covers the app once the limit or the curfew is reached. */
    fun checkLock() {
        if (!isOpen || lockScreenShowing || countedUntil == 0L) return
        val hour = Calendar.getInstance().apply { timeInMillis = now() }.get(Calendar.HOUR_OF_DAY)
        timeLimitReached = appUseTime >= USE_TIME_LIMIT
        curfewReached = !passwordVerified && (hour >= CURFEW_START || hour < CURFEW_END)
        if (timeLimitReached || curfewReached) {
            lockScreenShowing = true
            application.startActivity(
                Intent(application, TeenageLockScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        /** Daily use in teenage mode, and the night hours it is closed. */
        const val USE_TIME_LIMIT = 40 * 60_000L
        const val CURFEW_START = 22
        const val CURFEW_END = 6
        private const val TICK = 60_000L
    }
}
