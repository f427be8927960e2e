// Stands in for VasDolly's V1 channel reader (com.tencent.vasdolly, not served), under the name the
// app's ChannelReader uses: the channel is at the end of the ZIP comment, followed by its length
// (2 bytes, little-endian) and the magic "ltlovezh".
package apksign

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

object ZipCommentReader {
    private val MAGIC = "ltlovezh".toByteArray()

    @JvmStatic
    fun readChannel(apk: File): String = RandomAccessFile(apk, "r").use { file ->
        val eocd = endOfCentralDirectory(file)
        val comment = ByteArray(readShort(file, eocd + 20))
        file.seek(eocd + 22)
        file.readFully(comment)
        val n = comment.size
        if (n < MAGIC.size + 2 || !comment.copyOfRange(n - MAGIC.size, n).contentEquals(MAGIC)) {
            throw IOException("no channel in the zip comment")
        }
        val length = (comment[n - 10].toInt() and 0xff) or ((comment[n - 9].toInt() and 0xff) shl 8)
        if (length > n - 10) throw IOException("channel length out of range: $length")
        String(comment, n - 10 - length, length, Charsets.UTF_8)
    }

    internal fun centralDirectoryOffset(file: RandomAccessFile): Long {
        val eocd = endOfCentralDirectory(file)
        return readShort(file, eocd + 16).toLong() or (readShort(file, eocd + 18).toLong() shl 16)
    }

    // The record (22 bytes and a comment of at most 65535) is found from the end, where its
    // comment length matches.
    private fun endOfCentralDirectory(file: RandomAccessFile): Long {
        val length = file.length()
        var offset = length - 22
        while (offset >= 0 && offset >= length - 22 - 65535) {
            file.seek(offset)
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50 && readShort(file, offset + 20).toLong() == length - offset - 22) {
                return offset
            }
            offset--
        }
        throw IOException("not a zip file")
    }

    private fun readShort(file: RandomAccessFile, offset: Long): Int {
        file.seek(offset)
        return file.read() or (file.read() shl 8)
    }
}
