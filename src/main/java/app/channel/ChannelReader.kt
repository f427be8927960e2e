/*
 * Works out the app's distribution channel string. resolveChannel checks the AdChannelFlags values
 * in a fixed priority order and returns a hard-coded code for the first one that matches. Only
 * when none matches does it fall back to getChannel. getChannel reads the installed APK at the
 * application's sourceDir: it looks first for a value under one fixed ID in the APK signing block,
 * then in the Zip comment. It caches the outcome in channelCache and returns "001" when that
 * outcome is null or blank.
 */
package app.channel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import apksign.SigningBlockReader
import apksign.ZipCommentReader
import com.ralterix.android.ad.utils.AdChannelFlags
import com.tencent.vasdolly.common.apk.SignatureNotFoundException
import adconfig.ChannelInfo
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays

/**
 * 渠道读取工具类
 */
class ChannelReader(val context: Context) : ChannelInfo {

    /**
     * Null means no APK read has happened yet; getChannel turns a cached blank value into "001"
     * only when returning, so the stored value itself stays blank.
     */
    private var channelCache: String? = null

    /**
     * 检查渠道信息
     * return String
     */
    override fun resolveChannel(): String? {
        var channel: String? = null
        // Called before any flag is read below, so the reads see initialized values.
        AdChannelFlags.ensureInitialized()
        // A non-empty channel003Key beats every boolean flag, so "003" is returned even when
        // channel001Enabled is true.
        if (!TextUtils.isEmpty(AdChannelFlags.channel003Key)) {
            channel = "003"
        } else {
            // Among the enabled flags, the first in the order 001, 002, 004 wins; for example, 002
            // and 004 both true gives "002".
            if (AdChannelFlags.channel001Enabled.value as Boolean) {
                channel = "001"
            } else if (AdChannelFlags.channel002Enabled.value as Boolean) {
                channel = "002"
            } else if (AdChannelFlags.channel004Enabled.value as Boolean) {
                channel = "004"
            }
        }
        if (channel == null) {
            // Reached only when no flag picked a code, so the APK contents decide the channel.
            channel = getChannel()
        }
        return channel
    }


    /**
     * 从安装包的签名块或 Zip 注释中读取渠道信息，结果会被缓存
     */
    override fun getChannel(): String? {
        // The APK is read at most once while channelCache is non-null; an empty result is cached too and
        // is not re-read.
        if (channelCache == null) {

            // try to get channel from v2 signature block
            var channel: String? = null
            var applicationInfo: ApplicationInfo? = null
            var sourceApk: String? = null
            try {
                // Any failure here is only printed, which leaves sourceApk null.
                applicationInfo = context.applicationInfo
                sourceApk = applicationInfo?.sourceDir
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            val file = File(sourceApk)
            println("try to read channel info from apk : " + file.absolutePath)
            // A missing or non-regular file skips the signing block and sets the channel to empty,
            // which sends control to the Zip-comment path.
            if (file.exists() && file.isFile) {
                val realChannelByApkSign: String
                // An IO error and an absent signing block both give a null map, so the lookup
                // below yields null and the channel becomes empty.
                val idValueMap: Map<Int, ByteBuffer>? = try {
                    SigningBlockReader.readIdValues(SigningBlockReader.findSigningBlock(file))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    null
                } catch (exception: SignatureNotFoundException) {
                    println("APK : " + file.absolutePath + " not have apk signature block")
                    null
                }
                println("getByteBufferValueById , destApk " + file.absolutePath + " IdValueMap = " + idValueMap)
                // Only the entry under this one fixed ID is used; all other entries in the map are
                // ignored.
                val byteBufferValueById: ByteBuffer? = idValueMap?.get(-2012129793)
                println("getByteValueById , id = -2012129793 , value = " + byteBufferValueById)
                // 只取缓冲区 position 到 limit 之间的内容
                val byteValueById: ByteArray? = if (byteBufferValueById != null) Arrays.copyOfRange(
                    byteBufferValueById.array(),
                    byteBufferValueById.position() + byteBufferValueById.arrayOffset(),
                    byteBufferValueById.limit() + byteBufferValueById.arrayOffset()
                ) else null
                // The bytes are decoded as UTF-8 and trimmed; an absent or zero-length value gives
                // an empty string.
                realChannelByApkSign = try {
                    if (byteValueById != null && byteValueById.size > 0) {
                        String(byteValueById, Charset.forName("UTF-8")).trim()
                    } else ""
                } catch (exception: UnsupportedEncodingException) {
                    exception.printStackTrace()
                    ""
                }
                channel = realChannelByApkSign
            } else {
                channel = ""
            }
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = $channel")
            // The Zip comment is read only when the signing block gave nothing; a non-empty
            // signing-block value is kept without looking at the comment.
            if (channel.isNullOrEmpty()) {
                sourceApk = null
                try {
                    applicationInfo = context.applicationInfo
                    sourceApk = applicationInfo?.sourceDir
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                val defaultChannel = File(sourceApk)
                // Any exception from reading the comment is swallowed and turns into an empty
                // channel.
                channel = try {
                    ZipCommentReader.readChannel(defaultChannel)
                } catch (exception: Exception) {
                    println("APK : " + defaultChannel.absolutePath + " not have channel info from Zip Comment")
                    ""
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = $channel")
            }
            // If channel is null at this point, the cache stays unset and the next call reads the
            // APK again.
            channelCache = channel
        }
        val cachedChannel = channelCache
        // A comment holding only spaces is not trimmed, but isBlank still maps it to "001".
        return if (cachedChannel == null || cachedChannel.isBlank()) "001" else cachedChannel
    }

}
