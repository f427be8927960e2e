/*
 * Checks that ChannelReader finds the channel in the APK named by the application's sourceDir: in
 * an APK Signing Block first, else in the zip comment, else the default "001". Each test builds a
 * small zip in memory, writes it to a temp file and points sourceDir at it.
 */
package app.channel

import android.app.Application
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

// A library copy needs no app start, so a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelReaderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    /** A zip whose central directory is preceded by an APK Signing Block with the channel under VasDolly's id. */
    private fun signedApk(channel: String): ByteArray {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
        }.toByteArray()
        // Without an archive comment, the end-of-central-directory record is the last 22 bytes;
        // bytes 16 to 19 of it hold the central directory's offset.
        val eocd = zip.size - 22
        val cdOffset = ByteBuffer.wrap(zip, eocd + 16, 4).order(ByteOrder.LITTLE_ENDIAN).int
        val value = channel.toByteArray()
        // An ID-value pair: an 8-byte length counting the 4-byte ID plus the value, then the ID
        // and the value.
        val pair = le(12 + value.size).putLong(4L + value.size).putInt(0x881155FF.toInt()).put(value).array()
        // The size field counts all after the leading size: pair, trailing size (8) and magic
        // (16); "huawei" gives a pair of 18, size 42 and a 50-byte block.
        val size = pair.size + 24L
        val block = le(pair.size + 32).putLong(size).put(pair).putLong(size).put("APK Sig Block 42".toByteArray()).array()
        val out = ByteArrayOutputStream()
        out.write(zip, 0, cdOffset)
        out.write(block)
        out.write(zip, cdOffset, eocd - cdOffset)
        // The record is rebuilt with the central-directory offset moved past the inserted block
        // and a comment length of zero.
        out.write(le(22).put(zip, eocd, 16).putInt(cdOffset + block.size).putShort(0).array())
        return out.toByteArray()
    }

    /** A zip whose comment carries the channel as VasDolly's V1 scheme writes it. */
    private fun commentedApk(channel: String) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            // Comment layout: channel, its length as a little-endian short, then the marker
            // string.
            it.setComment(channel + String(byteArrayOf(channel.length.toByte(), 0)) + "ltlovezh")
        }
    }.toByteArray()

    private fun readerFor(apk: ByteArray?): ChannelReader {
        app.applicationInfo.sourceDir = File.createTempFile("app", ".apk").apply {
            // For the null case the temp file is deleted, so sourceDir names no file.
            if (apk == null) delete() else writeBytes(apk)
        }.path
        return ChannelReader(app)
    }

    @Test
    fun channelComesFromTheSigningBlock() {
        assertEquals("huawei", readerFor(signedApk("huawei")).getChannel())
    }

    @Test
    fun withoutASigningBlockTheZipCommentIsRead() {
        assertEquals("xiaomi", readerFor(commentedApk("xiaomi")).getChannel())
    }

    @Test
    fun withNeitherTheDefaultChannelIsUsed() {
        assertEquals("001", readerFor(null).getChannel())
    }
}
