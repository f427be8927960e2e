/*
 * Starts the Douyin SDK at most once per helper instance. It passes a privacy config built from
 * the stored consent flag and logs whether initialization succeeded. It then uses a background
 * HandlerThread to wait one second before switching to the main dispatcher and telling the SDK the
 * ad load finished. The guard flag, thread and handler persist between calls.
 */
package com.jallenia.videoduoduo.util

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import com.bytedance.android.douyin_sdk.DouyinSdk
import com.bytedance.android.douyin_sdk.SdkInitConfig
import com.bytedance.android.douyin_sdk.initialize.InitializeListener
import com.bytedance.android.douyin_sdk.privacy.PrivacyConfig
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 抖音 SDK 初始化封装。
 */
class DouyinSdkHelper {

    /**
     * This is set before any SDK work, so a second call on the same instance returns at once, even
     * if the first initialization reported failure.
     */
    private var sdkInitialized = false
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null

    fun initDouyinSdk(application: Application) {
        if (sdkInitialized) {
            return
        }
        sdkInitialized = true

        // 隐私授权决定 SDK 可获取的设备信息
        val privacyAllowed = AdLocalCache.isPrivacyAgree
        // All six device-info switches take the same consent value, so data access is either fully
        // allowed or fully denied.
        val privacyConfig = PrivacyConfig.Builder()
            .isCanUseImei(privacyAllowed) // 是否允许sdk获取设备imei（true：允许，false：禁止）
            .isCanUseMac(privacyAllowed) // 是否允许sdk获取设备mac地址（true：允许，false：禁止）
            .isCanUseOaId(privacyAllowed) // 是否允许sdk获取OAID（true：允许，false：禁止）
            .isCanUseAndroidId(privacyAllowed) // 是否允许sdk获取android id（true：允许，false：禁止）
            .isCanUseOperatorInfo(privacyAllowed) // 是否允许sdk获取运营商信息（true：允许，false：禁止）
            .isCanUseIccId(privacyAllowed) // 是否允许sdk获取iccId信息（true：允许，false：禁止）
            .build()

        DouyinSdk.getInstance().initialize(
            SdkInitConfig.Builder(application, DouyinConfig.douyinAppId, DouyinConfig.douyinAppName, DouyinConfig.sdkVersion, 201L)
                .channel(DouyinConfig.channel)
                .privacyConfig(privacyConfig)
                .initializeListener(object: InitializeListener{
                    override fun onInitializeSuccess() {
                        LogUtil.log(tag = "DouyinSdkHelper", msg = "抖音初始化成功 onInitializeSuccess")
                    }

                    override fun onInitializeFail(errorCode: Int) {
                        LogUtil.log(tag = "DouyinSdkHelper", msg = "抖音初始化失败 onInitializeFail: $errorCode")
                    }

                })
                .build()
        )

        // A new thread and handler are created only when no live thread exists, so a running
        // thread is reused.
        if (handlerThread?.isAlive != true) {
            handlerThread = HandlerThread("TTAdSdk")
            handlerThread?.start()
            // The callback returns false, so the message is not marked handled. Only what == 1
            // triggers any work.
            handler = Handler(handlerThread!!.looper) { msg ->
                if (msg.what == 1) {
                    // The background looper only does the timing. A fresh main-dispatcher scope
                    // then runs the notification on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyTtAdInitSuccess()
                    }
                }
                false
            }
        }

        // 延迟 1 秒通知穿山甲加载完成
        handler?.removeMessages(1)
        // Any pending message 1 was just removed, so at most one notification is queued, firing
        // 1000 ms after this call.
        handler?.sendEmptyMessageDelayed(1, 1000L)
    }

    private fun notifyTtAdInitSuccess() {
        LogUtil.log(tag = "DouyinSdkHelper", msg = "穿山甲成功 init ttad success")
        DouyinSdk.getInstance().notifyTTAdLoadFinished()
    }

    companion object {
        /**
         * The delegate is synchronized by default, and reading instanceHolder.value yields one
         * shared helper, which makes the sdkInitialized guard act process-wide.
         */
        val instanceHolder = lazy { DouyinSdkHelper() }
    }
}
