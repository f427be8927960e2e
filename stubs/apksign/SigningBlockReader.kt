// Stands in for VasDolly's APK Signing Block reader (com.tencent.vasdolly, not served), under the
// name the app's ChannelReader uses. The block sits right before the ZIP central directory:
// size (8 bytes), id-value pairs, size again (8 bytes), magic "APK Sig Block 42" (16 bytes).
package apksign

import com.tencent.vasdolly.common.apk.SignatureNotFoundException
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object SigningBlockReader {
    private const val MAGIC_LO = 0x20676953204b5041L
    private const val MAGIC_HI = 0x3234206b636f6c42L

    @JvmStatic
    fun findSigningBlock(apk: File): ByteBuffer = RandomAccessFile(apk, "r").use { file ->
        val cdOffset = ZipCommentReader.centralDirectoryOffset(file)
        if (cdOffset < 32) throw SignatureNotFoundException("APK too small for APK Signing Block")
        val footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
        file.seek(cdOffset - 24)
        file.readFully(footer.array())
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
        }
        val size = footer.getLong(0)
        if (size < 24 || size + 8 > cdOffset) throw SignatureNotFoundException("APK Signing Block size out of range: $size")
        val block = ByteBuffer.allocate((size + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
        file.seek(cdOffset - size - 8)
        file.readFully(block.array())
        if (block.getLong(0) != size) throw SignatureNotFoundException("APK Signing Block sizes differ")
        block
    }

    /**
     * Each pair is its length (8 bytes), then the id (4 bytes) and the value; the values share the
     * block's array.
     */
    @JvmStatic
    fun readIdValues(block: ByteBuffer): Map<Int, ByteBuffer> {
        val pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        pairs.limit(block.capacity() - 24)
        pairs.position(8)
        val result = LinkedHashMap<Int, ByteBuffer>()
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 12) throw SignatureNotFoundException("APK Signing Block entry cut short")
            val length = pairs.long
            if (length < 4 || length > pairs.remaining()) throw SignatureNotFoundException("APK Signing Block entry size out of range: $length")
            val next = pairs.position() + length.toInt()
            val id = pairs.int
            result[id] = ByteBuffer.wrap(block.array(), block.arrayOffset() + pairs.position(), length.toInt() - 4)
            pairs.position(next)
        }
        return result
    }
}
