/*
 * Gathers static helpers: a JSON snapshot of memory, storage, CPU and version data; a starter that
 * runs a suspend block as a coroutine; a boolean to "1"/"0" converter; and a warning logger routed
 * through the open SDK's OpenLogService. The instance side hands Gson a new TreeMap on each
 * construct call. It also implements the ad video listener with empty callbacks, so those events
 * are ignored. The companion's dialog field is shared state held on the class.
 */
package com.jallenia.videoduoduo.util

import android.util.Log
import com.bytedance.sdk.open.aweme.core.OpenLogService
import com.bytedance.sdk.open.aweme.core.OpenServiceManager
import com.bytedance.sdk.open.aweme.core.impl.SystemOpenLogServiceImpl
import com.google.gson.internal.ObjectConstructor
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import device.DeviceInfoUtil
import dialogs.LoadingDialog
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import org.json.JSONException
import org.json.JSONObject
import java.util.TreeMap
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

class DialogManager : ObjectConstructor<Any>, com.apm.insight.d, NativeExpressMediaListener {
    companion object {
        @JvmField
        var dialog: LoadingDialog? = null
        //设备信息
        @JvmStatic
        fun getDeviceInfo(): JSONObject {
            val obj = JSONObject()
            // Only JSONException is caught, so keys put before it stay in the result and later
            // keys are missing. Other exceptions from the device helpers propagate to the caller.
            try {
                // Runtime sizes are in bytes and become MB after two divisions by 1024; for
                // example 268435456 becomes 256MB. totalMemory is the heap currently reserved, and
                // maxMemory is its ceiling.
                obj.put("used_memory", "${Runtime.getRuntime().totalMemory() / 1024 / 1024}MB")
                obj.put("total_memory", "${Runtime.getRuntime().maxMemory() / 1024 / 1024}MB")
                obj.put("sd_all_size", "${DeviceInfoUtil.getSdCardSize()[0]}MB")
                obj.put("sd_avail_size", "${DeviceInfoUtil.getSdCardSize()[1]}MB")
                val cpuInfo = DeviceInfoUtil.getCpuInfo()
                var arg = ""
                // Only the first two CPU entries are joined, each followed by two spaces.
                for (i in 0 until 2) {
                    arg += cpuInfo[i] + "  "
                }
                obj.put("cpu_info", arg)
                obj.put("kernel_version", DeviceInfoUtil.getVersionInfo()[0])
                obj.put("firmware_version", DeviceInfoUtil.getVersionInfo()[1])
                obj.put("model", DeviceInfoUtil.getVersionInfo()[2])
                obj.put("system_version", DeviceInfoUtil.getVersionInfo()[3])
            } catch (e: JSONException) {
            }
            return obj
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun runOrResume(
            block: suspend Any?.() -> Any?,
            receiver: AbstractCoroutine<Any?>,
            completion: AbstractCoroutine<Any?>
        ) {
            try {
                // The coroutine is created with receiver as the block's receiver and completion as
                // its continuation. It is then wrapped by the dispatcher of completion's context
                // and resumed. If creating or starting it throws, completion is failed with that
                // error before the error is rethrown, so both the coroutine and the caller see it.
                block.createCoroutineUnintercepted(
                    receiver,
                    completion
                ).intercepted().resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun boolToFlag(enable: Boolean): String {
            if (enable) {
                return "1"
            } else {
                return "0"
            }
        }

        @JvmStatic
        fun logWarning(tag: String, vararg any: Any?) {
            val service = OpenServiceManager.getInst().getService(OpenLogService::class.java)
            // The first call with no service registered registers a SystemOpenLogServiceImpl, so
            // later calls reuse that same instance.
            val mLogService =  service ?:  SystemOpenLogServiceImpl().also {
                OpenServiceManager.getInst().registerService(OpenLogService::class.java, it)
            }
            val msg = StringBuilder()
            var realTag = tag
            if (!tag.startsWith("DYOpen_")) {
                realTag = "DYOpen_$tag"
            }
            // Each argument gets a leading space, Throwables become their stack trace and nulls
            // become "null". So logWarning("Auth", "code", null) logs " code null" under the tag
            // "DYOpen_Auth".
            for (s in any) {
                msg.append(' ')
                msg.append(s?.let {
                    if (
                        it is Throwable
                    ) {
                        Log.getStackTraceString(it)
                    } else {
                        it?.toString()
                    }
                } ?: "null")
            }
            mLogService.w(
                realTag.toString(),
                msg.toString()
            )
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty map. TreeMap keeps its keys ordered and needs them to be
        // mutually comparable.
        return java.util.TreeMap<Any, Any>()
    }

    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoComplete(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {}

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {}

}
