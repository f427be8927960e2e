/*
 * Groups unrelated helpers: a Gson ObjectConstructor that yields empty LinkedTreeMaps, an Android
 * ID getter, and static utilities. prepareDbZip copies database files from the app's databases
 * directory into a tmp folder, zips that folder and deletes it, with customNameSet and
 * customDbName as companion state kept between calls. normalizeHost builds on decodeIpv6 to turn a
 * host into canonical IPv6 text, dotted IPv4 or lowercase ASCII. The rest are null-aware
 * comparison and equality, overflow-checked long arithmetic, Joda field range checks and a
 * bracketed point discount gated by the stored isFilterPoint flag.
 */
package com.jallenia.videoduoduo.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.LogUtil
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okio.Buffer
import org.joda.time.DateTimeField
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

class PointCalc : ObjectConstructor<Any> {

    /**
     * Gives Gson a new empty LinkedTreeMap each time it asks for an instance.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    /**
     * Returns AdLocalCache.androidId as it is, logging it under TAG first.
     */
    fun getAndroidId(): String? {
        val androidId = AdLocalCache.androidId
        LogUtil.log(TAG, "BDConvert 读取androidId $androidId")
        return androidId
    }

    companion object {
        private const val TAG = "CJAdSdk.Init"
        /**
         * Once prepareDbZip gets a non-empty name this becomes true and nothing in this class
         * resets it, so later calls stay in custom-name mode even when they pass null.
         */
        @JvmField
        var customNameSet = false
        @JvmField
        var customDbName: String? = null

        /**
         * Returns dataDir/dbFiles/db.zip holding copies of the chosen database files, or null when
         * a copy or the zipping fails. Without a custom name every file in dataDir/databases
         * ending in .db is copied, so a name such as app.db-wal is skipped; with one, only the
         * file named exactly customDbName is copied.
         */
        @JvmStatic
        fun prepareDbZip(context: Context, cName: String?): File? {
            if (!TextUtils.isEmpty(cName)) {
                customNameSet = true
                customDbName = cName
            }
            val dbPath = context.applicationInfo.dataDir + File.separator + "databases"
            val fileDir = context.applicationInfo.dataDir + File.separator + "dbFiles"
            // The added slash doubles the separator; File collapses repeated separators, so this
            // resolves to dataDir/dbFiles/tmp.
            val operatePath = fileDir + File.separator + "/tmp"
            val srcPath = File(dbPath)
            if (srcPath.exists()) {
                val files = srcPath.listFiles()
                for (file in files) {
                    val fileName = file.name
                    // In custom-name mode this branch is skipped and the check below does the
                    // copying.
                    if (fileName.endsWith(".db") && !customNameSet) {
                        if (!copyFile(file.absolutePath, operatePath, fileName)) {
                            //复制失败
                            return null
                        }
                    }
                    // A failed copy aborts with null before any zip is written.
                    if (customNameSet && !TextUtils.isEmpty(customDbName) &&
                        customDbName.equals(fileName) &&
                        !copyFile(file.absolutePath, operatePath, fileName)
                    ) {
                        //复制失败
                        return null
                    }
                }
            }
            // If no file was copied, tmp was never created; with dbFiles also missing, opening the
            // zip stream throws and the call returns null.
            try {
                zipDir(operatePath, fileDir + File.separator + "db.zip")
            } catch (e: Exception) {
                e.printStackTrace()

                // The tmp copies stay behind on this path, so a later call zips them together with
                // its own.
                return null;
            }
            //清理
            deleteDir(operatePath)
            // Each call overwrites the previous db.zip, since opening its output stream truncates
            // the file.
            return File(fileDir + File.separator + "db.zip")
        }

        /** Copies src into dir under name; false when the copy fails. */
        private fun copyFile(src: String, dir: String, name: String): Boolean = try {
            // copyTo creates the tmp directory on the first copy and replaces any earlier copy
            // with the same name.
            File(src).copyTo(File(dir, name), overwrite = true)
            true
        } catch (e: Exception) {
            false
        }

        /** Packs every file directly in dir into one zip at zipPath. */
        private fun zipDir(dir: String, zipPath: String) {
            // use closes the stream even when an entry throws; a missing dir makes listFiles
            // return null, so no entries are written.
            ZipOutputStream(File(zipPath).outputStream()).use { zip ->
                File(dir).listFiles()?.filter { it.isFile }?.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }

        private fun deleteDir(path: String) {
            // Removes tmp and everything under it; the Boolean result is dropped.
            File(path).deleteRecursively()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            if (a === b) {
                return 0
            } else if (a == null) {
                return -1
            } else if (b == null) {
                return 1
            } else {
                return a.compareTo(b)
            }
        }

        @JvmStatic
        fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                // Input still left once all 16 bytes are filled is too long.
                if (b == address.size) return null

                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // Only one "::" is allowed.
                    if (compress != -1) return null
                    i += 2
                    // Moving b on by 2 makes "::" stand for at least one zero group, so eight
                    // groups plus "::" are rejected, while seven groups plus a trailing "::" fill
                    // exactly 16 bytes.
                    b += 2
                    compress = b
                    // A trailing "::" ends parsing here, since no group follows it.
                    if (i == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // Dotted IPv4 tail replaces the group just read and fills four bytes.
                        val addressOffset = b - 2
                        var a = addressOffset
                        var p = groupOffset
                        // Consumes the rest of the input, so the tail must come last, and any
                        // character other than a digit or the '.' between octets returns null.
                        while (p < limit) {
                            if (a == address.size) return null
                            if (a != addressOffset) {
                                if (input[p] != '.') return null
                                p++
                            }
                            var value = 0
                            var end = p
                            while (end < limit) {
                                val c = input[end]
                                if (c < '0' || c > '9') break
                                // No leading zeros.
                                if (value == 0 && p != end) return null
                                value = value * 10 + (c - '0')
                                if (value > 255) return null
                                end++
                            }
                            // Empty octets, as in "1..2.3", fail here.
                            if (end - p == 0) return null
                            address[a] = value.toByte()
                            a++
                            p = end
                        }
                        // Exactly four octets are required; "1.2.3" stops short and returns null.
                        if (a != addressOffset + 4) return null
                        // Net advance is four bytes: the two taken back above plus these two; the
                        // loop ends because the tail is last.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }

                // Reads hex digits of either case into one big-endian 16-bit group; "fe80" becomes
                // bytes 0xfe and 0x80.
                groupOffset = i
                var value = 0
                while (i < limit) {
                    val hexDigit = Character.digit(input[i], 16)
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // A group with no digits or with more than four digits returns null.
                if (groupLength == 0 || groupLength > 4) return null
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // Fewer than 16 bytes is valid only when a "::" gap can be widened to fill them.
            if (b != address.size) {
                if (compress == -1) return null
                // Move the groups after "::" to the end and zero the gap.
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
                address.fill(0, compress, compress + (address.size - b))
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            if (a === b) return true
            if (a != null && b != null && a == b) return true
            return false
        }

        @JvmStatic
        fun toIntExact(n: Long): Int {
            if (n < Int.MIN_VALUE || n > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $n")

            }
            return n.toInt()
        }

        @JvmStatic
        fun addExact(a: Long, b: Long): Long {
            val result = a + b
            if ((result xor a) < 0 && (a xor b) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $a + $b")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(a: Long, b: Long): Long {
            val result = a - b
            if ((result xor a) < 0 && (a xor b) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $a - $b")
            }
            return result
        }

        @JvmStatic
        fun setVisibilityIfChanged(newVisibility: Int, view: View?) {
            if (view != null && view.getVisibility() != newVisibility) {
                if (newVisibility == View.VISIBLE || newVisibility == View.GONE || newVisibility == View.INVISIBLE) {
                    view.setVisibility(newVisibility)
                }
            }
        }

        @JvmStatic
        fun normalizeHost(host: String): String? {
            if (host.contains(":")) {
                val address: InetAddress
                if (host.startsWith("[") && host.endsWith("]")) { // Should be an Ipv6 address.
                    address = decodeIpv6(1, host.length - 1, host) ?: return null
                } else {
                    address = decodeIpv6(0, host.length, host) ?: return null
                }
                val byteArray = address.getAddress()
                if (byteArray.size == 16) {
                    // Pick the longest run of at least two zero groups to write as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < byteArray.size) {
                        val runStart = i
                        while (i < 16 && byteArray[i].toInt() == 0 && byteArray[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val runLength = i - runStart
                        // runLength counts bytes, so 4 means two zero groups; a lone zero group
                        // stays "0", and the strict > keeps the first of equal runs.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        // Steps over the non-zero group that ended the run, or past the end.
                        i += 2
                    }

                    // Groups are printed in lowercase hex without leading zeros, and the run
                    // becomes one ':' that joins the next group's separator. Example:
                    // 2001:0db8:0:0:0:0:0:1 prints as 2001:db8::1; a run reaching the end adds a
                    // second ':', so 1:0:0:0:0:0:0:0 prints as 1::.
                    val buffer = Buffer()
                    i = 0
                    while (i < byteArray.size) {
                        if (i == longestRunOffset) {
                            buffer.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) buffer.writeByte(':'.code)
                        } else {
                            if (i > 0) buffer.writeByte(':'.code)
                            val group = (byteArray[i].toInt() and 0xff) shl 8 or (byteArray[i + 1].toInt() and 0xff)
                            buffer.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return buffer.readUtf8()
                }
                if (byteArray.size == 4) return address.getHostAddress() // An IPv4 mapped address.
                throw AssertionError("Invalid IPv6 address: '" + host + "'")
            }
            try {
                // IDN.toASCII turns Unicode labels into their xn-- form, so Bücher.example becomes
                // xn--bcher-kva.example; Locale.US keeps the lowercasing independent of the device
                // language.
                val result: String = IDN.toASCII(host).lowercase(Locale.US)
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // Rejects control characters, DEL and anything above it, and space, #, %, /,
                    // :, ?, @, [, backslash and ].
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }
                return result
            } catch (e: IllegalArgumentException) {
                // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and
                // that becomes null.
                return null
            }
        }

        @JvmStatic
        fun verifyFieldValue(field: DateTimeField, value: Int, lower: Int, upper: Int) {
            if (value < lower || value > upper) {
                throw IllegalFieldValueException(field.getType(), Integer.valueOf(value),
                    Integer.valueOf(lower), Integer.valueOf(upper))
            }
        }

        @JvmStatic
        fun verifyDateTimeValue(fieldType: DateTimeFieldType, value: Int, lower: Int, upper: Int) {
            if (value < lower || value > upper) {
                throw IllegalFieldValueException(fieldType, Integer.valueOf(value), Integer.valueOf(lower), Integer.valueOf(upper))
            }
        }

        @JvmStatic
        fun filterPoints(equivSum: Long, agentInvite: Int, income: Long): Long? {
            val isFilter = MMKVUtil.get("isFilterPoint", true) as Boolean
            if (isFilter) {
               if (income == 0L){
                   return 0L
               }
                // items holds ascending bracket bounds and discounts one ratio per bracket; both
                // need their 20 entries in step, since index runs from 0 to 19.
                var items = arrayOf<Long>(
                    0,  // 区间1：(0, 800000]
                    800000,      // 区间2：(800000, 830000]
                    830000,      // 区间3：(830000, 850000]
                    850000,      // 区间4：(850000, 870000]
                    870000,      // 区间5：(870000, 890000]
                    890000,      // 区间6：(890000, 900000]
                    900000,      // 区间7：(900000, 910000]
                    910000,      // 区间8：(910000, 915000]
                    915000,      // 区间9：(915000, 920000]
                    920000,      // 区间10：(920000, 925000]
                    925000,     // 区间11：(925000, 930000]
                    930000,     // 区间12：(930000, 933000]
                    933000,     // 区间13：(933000, 936000]
                    936000,     // 区间14：(936000, 939000]
                    939000,     // 区间15：(939000, 941000]
                    941000,     // 区间16：(941000, 943000]
                    943000,     // 区间17：(943000, 945000]
                    945000,     // 区间18：(945000, 946000]
                    946000,     // 区间19：(946000, 100000000]
                    100000000          // 上限
                )
                // 定义对应的浮点数（从1.0到0.0递减）
                val discounts = arrayOf(
                    1.0,   // 区间1
                    0.8,   // 区间2
                    0.6,   // 区间3
                    0.45,  // 区间4
                    0.3,   // 区间5
                    0.2,   // 区间6
                    0.15,  // 区间7
                    0.1,   // 区间8
                    0.07,  // 区间9
                    0.04,  // 区间10
                    0.025, // 区间11
                    0.015, // 区间12
                    0.01,  // 区间13
                    0.005, // 区间14
                    0.002, // 区间15
                    0.001, // 区间16
                    0.0005,// 区间17
                    0.0003,// 区间18
                    0.0001,// 区间19
                    0.0 ,// 区间20
                )
                var index = 0
                // A non-positive equivSum keeps index 0, ratio 1.0; the guard also stops i = 0
                // from matching and giving index -1. The first bound that equivSum does not exceed
                // picks the bracket before it, so 800000 gives index 0 and 820000 gives index 1.
                if (equivSum > 0) {
                    // Above the last bound is the last bracket.
                    index = 19
                    for (i in 0 until 20) {
                        if (equivSum <= items[i]) {
                            index = i - 1
                            break
                        }
                    }
                }
                var ratio = discounts[index]
                if (agentInvite == 1){
                    // With agentInvite 1 the first bracket pays twice the income.
                    ratio *= 2.0
                }
                // toLong truncates toward zero, so 150 * 0.0001 = 0.015 becomes 0 and falls to the
                // floor; the 0.0 bracket above 100000000 and negative income also land on the
                // floor.
                val scaledIncome = (income * ratio).toLong()
                return if(scaledIncome <= 0){
                    if (agentInvite == 1){
                        2L
                    }else {
                        1L
                    }
                }else scaledIncome
            }else{
                return income
            }
        }

    }


}
