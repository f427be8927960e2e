package com.jallenia.videoduoduo.util

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store. The default value's type picks how a key is read, so callers cast the
 * result to that type.
 */
object MMKVUtil {
    val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> mmkv.decodeBool(key, default)
        is Int -> mmkv.decodeInt(key, default)
        is Long -> mmkv.decodeLong(key, default)
        is Float -> mmkv.decodeFloat(key, default)
        is Double -> mmkv.decodeDouble(key, default)
        else -> mmkv.decodeString(key, default.toString()) ?: default
    }

    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }
}
