// Stands in for Tencent MMKV (com.tencent:mmkv): its store is native code that cannot load on the JVM,
// so this keeps the same members the app calls in a map written to <filesDir>/mmkv/<id>.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val file: File) {

    @Suppress("UNCHECKED_CAST")
    private val map: HashMap<String, Any> = if (file.isFile) {
        runCatching { ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> } }
            .getOrDefault(HashMap())
    } else HashMap()

    /**
     * Each write serializes the whole map to the file before it returns, where MMKV writes only
     * the changed entry to a memory-mapped file.
     */
    private fun set(key: String, value: Any?): Boolean = synchronized(this) {
        if (value == null) map.remove(key) else map[key] = value
        file.parentFile?.mkdirs()
        ObjectOutputStream(file.outputStream()).use { it.writeObject(map) }
        true
    }

    /**
     * A key stored under another type gives the default here, since the cast fails, rather than
     * reinterpreting MMKV's stored bytes.
     */
    private inline fun <reified T> get(key: String, default: T): T = synchronized(this) { map[key] as? T ?: default }

    fun encode(key: String, value: Boolean) = set(key, value)
    fun encode(key: String, value: Int) = set(key, value)
    fun encode(key: String, value: Long) = set(key, value)
    fun encode(key: String, value: Float) = set(key, value)
    fun encode(key: String, value: Double) = set(key, value)
    fun encode(key: String, value: String?) = set(key, value)
    fun encode(key: String, value: Set<String>?) = set(key, value?.let { HashSet(it) })

    fun decodeBool(key: String, defaultValue: Boolean = false) = get(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0) = get(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L) = get(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float = 0f) = get(key, defaultValue)
    fun decodeDouble(key: String, defaultValue: Double = 0.0) = get(key, defaultValue)
    fun decodeString(key: String, defaultValue: String? = null): String? = get(key, defaultValue)
    fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? = get(key, defaultValue)

    fun containsKey(key: String): Boolean = synchronized(this) { map.containsKey(key) }
    fun removeValueForKey(key: String) { set(key, null) }

    companion object {
        private var root: File? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            root = File(context.filesDir, "mmkv")
            default = null
            return root!!.path
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV = default
            ?: MMKV(File(checkNotNull(root) { "MMKV.initialize(context) first" }, "mmkv.default")).also { default = it }
    }
}
