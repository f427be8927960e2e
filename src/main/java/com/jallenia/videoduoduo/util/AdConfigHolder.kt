/*
 * Collects static helpers: map arithmetic, per-day TrackInfo file paths, null and NaN checks,
 * generic-type lookup, ad click routing and an undispatched coroutine call. getTrackInfoFile fills
 * the trackInfoFile cache on its first call, and readTrackInfo builds the same day-numbered path
 * without using that cache. handleAdJump is the main flow: its type string chooses an in-app web
 * page, an installed app or a market, or a quick-app URI. The file-level suppression lets
 * withContextUndispatched reach coroutine library internals that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallenia.videoduoduo.util

import adconfig.AdConfig
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.widget.Toast
import app.reflect.className
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.utils.MarketUtils
import config.ConfigHolder
import fileutil.FileUtils
import fileutil.PathUtils
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object AdConfigHolder {
    @JvmField
    public var configHolder: ConfigHolder? = null

    /** The application context, handed in by App at start. */
    @JvmField
    var context: Context? = null

    @JvmField
    public var offsetMillis: Long = -30000L

    /**
     * Cache for getTrackInfoFile: null until its first call and never reset in this object, so the
     * day directory stays the one from that first call.
     */
    @JvmField
    public var trackInfoFile: File? = null

    /**
     * 累加 Map 中所有非空的 Float 值
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sumValues(map: HashMap<*, *>): Float? {
        // The cast is unchecked: values must be Float or null, because any other type fails with
        // ClassCastException when it is unboxed for the addition. Nulls are skipped and an empty
        // map gives 0.0, so the result is never null; e.g. {a=1.5, b=null, c=2.0} sums to 3.5.
        var sum = 0.0f
        for (value in map.values as Collection<Float?>) {
            if (value != null) {
                sum = value + sum
            }
        }
        return sum
    }

    /**
     * 将 key 对应的计数加一并返回新值；map 为空时返回 -1
     */
    @JvmStatic
    fun incrementCount(key: String?, map: MutableMap<String?, Long?>?): Long? {
        // A missing key and a null stored value both start the count at 1; e.g. {k=4} becomes
        // {k=5} and 5 is returned, while an absent k is stored as 1.
        var count: Long? = 1L
        // A null map stores nothing and returns -1, a value no real count can equal because counts
        // start at 1.
        if (map == null) {
            return -1L
        }
        val current = map[key]
        if (current != null) {
            count = current + 1L
        }
        map[key] = count
        return count
    }

    /**
     * 读取指定日期（按天分目录）下的 TrackInfo 文件内容，失败时返回异常信息
     */
    @JvmStatic
    fun readTrackInfo(time: Long, name: String?): String? {
        // The directory is the whole number of days since the epoch in UTC. For time = 2 *
        // 86_400_000 + 5 the subtraction gives 172_800_000 and the division gives 2, so the path
        // is apminsight/TrackInfo/2/<name>. Any Throwable, a missing file included, yields its
        // message in place of content, so callers cannot tell error text from file text and may
        // receive null.
        return try {
            FileUtils.readText(
                File(
                    PathUtils.getRootDir(com.apm.insight.f.a),
                    "apminsight/TrackInfo/" + (time - time % DateUtils.DAY_IN_MILLIS) / DateUtils.DAY_IN_MILLIS + "/" + name
                )
            )
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * 当天的 TrackInfo 文件，首次调用时创建
     */
    @JvmStatic
    fun getTrackInfoFile(): File? {
        // Builds the File object only; nothing is created on disk here. The day index uses the
        // same formula as readTrackInfo but is fixed at the first call, so calls made after the
        // UTC day changes still return the earlier day's path.
        if (trackInfoFile == null) {
            val currentTimeMillis = System.currentTimeMillis()
            trackInfoFile = File(
                PathUtils.getRootDir(com.apm.insight.f.a),
                "apminsight/TrackInfo/" + (currentTimeMillis - currentTimeMillis % DateUtils.DAY_IN_MILLIS) / DateUtils.DAY_IN_MILLIS + "/"
                        + com.apm.insight.f.f()
            )
        }
        return trackInfoFile
    }

    /**
     * 任一元素为 null 时抛出 NullPointerException
     */
    @JvmStatic
    fun checkElementsNotNull(vararg values: Any?) {
        // Stops at the first null and reports its index; an empty argument list passes.
        val length = values.size
        for (index in 0 until length) {
            if (values[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    /**
     * 取对象父类的第一个泛型参数对应的 Class
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getClazz(obj: Any): Class<T> {
        // The runtime class's direct superclass must be parameterized, or the cast throws
        // ClassCastException; e.g. class Foo : Base<User>() gives User. An argument such as
        // List<String> is reduced to its raw List class, while a type variable or wildcard fails
        // at the final cast.
        val genericSuperclass = obj.javaClass.genericSuperclass
        var type: Type = (genericSuperclass as ParameterizedType).actualTypeArguments[0]
        if (type is ParameterizedType) {
            type = type.rawType
        }
        return type as Class<T>
    }

    /**
     * Joins the class name and the decimal hashCode with '@' for log output.
     */
    @JvmStatic
    fun debugName(o: Any): String {
        return o::class.className + "@" + o.hashCode()
    }

    /**
     * 按类型处理广告跳转：1 打开网页，2 打开应用或应用市场，3 打开快应用
     */
    @JvmStatic
    fun handleAdJump(context: Context, type: String?, target: String?) {
        // Any type other than "1", "2" or "3", null included, does nothing.
        when (type) {
            "1" -> {
                val intent = Intent(context, AdWebViewActivity::class.java)
                intent.putExtra("url", target)
                context.startActivity(intent)
            }
            "2" -> {
                // Ensures the shared MarketUtils instance exists before any MarketUtils call
                // below.
                if (MarketUtils.instance == null) {
                    MarketUtils.instance = MarketUtils()
                }
                try {
                    // An installed target app is launched directly and ends the flow. NEW_TASK
                    // lets the launch start from a non-activity context.
                    val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(target)
                    if (launchIntentForPackage != null) {
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchIntentForPackage)
                        return
                    }
                    val adConfig: AdConfig? = AdSdk.config
                    val channel = if (adConfig != null) {
                        adConfig.channelInfo.channel
                    } else {
                        "001"
                    }
                    val channels = HashSet<String>()
                    channels.add("001")
                    channels.add("002")
                    channels.add("003")
                    channels.add("004")
                    channels.add("005")
                    val latestConfig: AdConfig? = AdSdk.config
                    // With no config the channel defaults to "001", but this check then reads null
                    // as false, so routing falls through to the brand lookup. When the flag is
                    // true and the channel is one of the five codes, each code opens one fixed
                    // market package.
                    if ((latestConfig?.marketByChannel ?: false) && channels.contains(channel)) {
                        // 按渠道跳转到对应厂商的应用市场
                        when (channel) {
                            "001" -> MarketUtils.openMarket(context, target, "com.oppo.market")
                            "002" -> MarketUtils.openMarket(context, target, "com.bbk.appstore")
                            "003" -> MarketUtils.openMarket(context, target, "com.xiaomi.market")
                            "004" -> MarketUtils.openMarket(context, target, "com.huawei.appmarket")
                            "005" -> MarketUtils.openMarket(context, target, "com.hihonor.appmarket")
                        }
                        return
                    }
                    // An empty Build.BRAND only logs and toasts a failure, without trying any
                    // market.
                    val brand = Build.BRAND.uppercase(Locale.getDefault())
                    if (TextUtils.isEmpty(brand)) {
                        Log.e("MarketUtils", "\u6ca1\u6709\u8bfb\u53d6\u5230\u624b\u673a\u5382\u5546~~")
                        Toast.makeText(
                            context,
                            "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // When the brand maps to no market package, two general stores are tried in
                    // order. If neither is installed, openMarket is still called with the empty
                    // package name.
                    val marketPackage = MarketUtils.getMarketPackage(brand)
                    if (marketPackage.isEmpty()) {
                        if (MarketUtils.isInstalled(context, "com.baidu.appsearch")) {
                            MarketUtils.openMarket(context, target, "com.baidu.appsearch")
                            return
                        }
                        if (MarketUtils.isInstalled(context, "com.tencent.android.qqdownloader")) {
                            MarketUtils.openMarket(context, target, "com.tencent.android.qqdownloader")
                            return
                        }
                    }
                    MarketUtils.openMarket(context, target, marketPackage)
                } catch (e: ActivityNotFoundException) {
                    Log.e("MarketUtils", "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!")
                    Toast.makeText(
                        context,
                        "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    Log.e("MarketUtils", "\u5176\u4ed6\u9519\u8bef\uff1a" + e.message)
                    Toast.makeText(
                        context,
                        "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            "3" -> {
                val uri = "hap://app/" + target!!
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No quick-app engine on this phone: the ad opens nothing.
                }
            }
        }
    }

    /**
     * NaN is rejected first. Math.round then rounds half up, so 2.5f gives 3 and -2.5f gives -2,
     * and infinities clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    /**
     * 在新的协程上下文中不经调度直接执行挂起块
     */
    @JvmStatic
    fun withContextUndispatched(
        newContext: CoroutineContext,
        value: Any?,
        countOrElement: Any?,
        block: (Any?, Continuation<Any?>) -> Any?,
        frame: Continuation<Any?>
    ): Any? {
        // Installs newContext's thread-context elements on this thread and keeps the previous
        // state, which finally restores even when block throws. The block runs here without a
        // dispatcher, and frame is wrapped so the block sees newContext. Its result may be the
        // suspension marker, which is returned unchanged.
        val oldState = updateThreadContext(newContext, countOrElement)
        val result: Any?
        try {
            result = block.invoke(value, StackFrameContinuation(frame, newContext))
        } finally {
            restoreThreadContext(newContext, oldState)
        }
        return result
    }
}
