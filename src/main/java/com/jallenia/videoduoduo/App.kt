/*
 * Sets up the process-wide services when the application starts and answers membership checks.
 * onCreate runs in a fixed order: the MMKV store opens, Koin starts with three property files and
 * appModule, the ad objects injected through AdInitial feed AdSdk.init, and then the helper
 * libraries, the lifecycle observer, the time receiver and the daily withdraw reset follow.
 * isMemberActive combines a stored member flag with a timed trial, and getResources pins the font
 * scale for every caller. The memory callbacks hand cache trimming to Glide.
 */
package com.jallenia.videoduoduo

import adconfig.AdOptions
import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.config.AppLifecycleListener
import com.jallenia.videoduoduo.config.ProcessLifecycleObserver
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.jallenia.videoduoduo.util.ListenerRegistry
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PackageHintHelper
import com.blankj.utilcode.util.Utils
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.tools.common.Tools
import com.tencent.mmkv.MMKV
import java.util.Calendar
import membership.MemberStatus
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import receiver.DayChangeReceiver
import timer.UsageTimer
import toast.ToastUtil
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.DouyinSdkHelper

open class App : Application(), KoinComponent, MemberStatus {
    companion object {
        /**
         * Set at the start of onCreate; reading it earlier throws because the property is
         * lateinit.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    /**
     * Resolved lazily by Koin, so it must not be read until startKoin in onCreate has run.
     */
    private val adInitial: AdInitial by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files so that classes outside the main dex can be found on
        // platforms without built-in multidex support.
        MultiDex.install(this)
    }

    /**
     * Returns true when the stored is_member flag is 1, or when a trial start time is stored and
     * is less than 7,200,000 ms old. For example, a trial started three hours earlier gives
     * 10,800,000 ms, so the stored start time is cleared to 0 and the result falls back to the
     * flag, which is not 1 on that path, giving false.
     */
    override fun isMemberActive(): Boolean {
        val isMembership = MMKVUtil.get("is_member", 0)
        val isMember = if (isMembership != 1) {
            val experienceTime = MMKVUtil.get("member_experience_time", 0L) as Long
            if (experienceTime != 0L) {
                // Trial membership lasts two hours
                if (System.currentTimeMillis() - experienceTime < 2 * 60 * 60 * 1000L) {
                    true
                } else {
                    MMKVUtil.put("member_experience_time", 0L)
                    isMembership == 1
                }
            } else {
                isMembership == 1
            }
        } else {
            isMembership == 1
        }
        if (isMember) return true
        return false
    }
    override fun getResources(): Resources {
        val res = super.getResources()
        val newConfig = res.configuration
        // Resets the font scale to 1 on each call, so text sizes ignore the system font-size
        // setting; the configuration is updated only when the scale differs.
        if (newConfig.fontScale != 1f) {
            newConfig.fontScale = 1f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }


    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // The ad SDK and the Koin definitions read MMKV, so the store opens first.
        MMKV.initialize(this)
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            modules(appModule)
        }


        // Reading the lazy property here, after startKoin, triggers the Koin lookup of all five ad
        // objects.
        val adInitial = this.adInitial

        AdSdk.init(
            this, AdOptions(
                adSettings = adInitial.adSettings,
                tracker = adInitial.adTracker,
                adChannel = adInitial.adPlatform,
                splashAd = adInitial.splashAd,
                adLoader = adInitial.adLoader,
                umengKey = DouyinConfig.umengKey
            )
        )


        // 初始化
        val sharedAppConfig = AppConfig.instance
        Log.d("kestrel", "init config start")
        PackageHintHelper.getInstance().init(this)
        Utils.init(this)
        val processLifecycleObserver = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        processLifecycleObserver.callback = AppLifecycleListener(sharedAppConfig)
        ToastUtil.init(this)

        // 初始化使用计时器
        if (UsageTimer.startTime == 0L) {
            UsageTimer.startTime = System.currentTimeMillis()
            MMKVUtil.put("has_start", true)
        }

        // 监听时间变化
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            // TIME_TICK is delivered once a minute, in addition to the date change and manual time
            // change actions.
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        // The receiver instance is kept in ListenerRegistry and created only when absent, so a
        // later pass through here reuses it.
        if (ListenerRegistry.dayChangeReceiver == null) {
            ListenerRegistry.dayChangeReceiver = DayChangeReceiver()
        }
        registerReceiver(ListenerRegistry.dayChangeReceiver, filter)

        // 如果为新的一天，肯定要重置一下提现次数
        val withdrawDay = MMKVUtil.get("WITHDRAW_DAY", 0L) as Long
        val now = Calendar.getInstance()
        // Builds today's local midnight as epoch millis: clear() zeroes every field, including
        // milliseconds, and then only year, month and day are set. If the stored day differs, for
        // example yesterday's midnight or the default 0, the daily count key is removed.
        if (withdrawDay != Calendar.getInstance().apply {
                clear()
                set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            }.time.time
        ) {
            MMKVUtil.mmkv.removeValueForKey("WITHDRAW_DAY_COUNT")
        }
        // Passes the token stored in MMKV and the DouyinConfig project values to Tools before its
        // ad setup call.
        Tools.init(this, MMKVUtil.get("token", "") as String, DouyinConfig.sdkVersion, DouyinConfig.channel, DouyinConfig.projectId, DouyinConfig.appClient)
        Tools.setAdInit();
        AdConfigHolder.context = this
        TeenageModeController.init(this)
        DouyinSdkHelper.instanceHolder.value.initDouyinSdk(this)
    }
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.log(level = Log.DEBUG, msg = "onLowMemory")
        Glide.get(this).clearMemory()
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.log(level = Log.DEBUG, msg = "onTrimMemory")

        // A hidden UI clears Glide's whole memory cache, and each level is then also passed to
        // trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level);
    }
}
