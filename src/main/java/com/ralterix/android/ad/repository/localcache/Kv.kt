/*
 * A property delegate that keeps one Boolean, Long or String under a fixed key in MMKV's default
 * instance. It reads and writes on every access and holds no copy in memory, so each cache field
 * always gives the last value written.
 */
package com.ralterix.android.ad.repository.localcache

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One persisted value of the ad layer's caches, read and written through MMKV on each access.
 */
internal class Kv<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = MMKV.defaultMMKV().run {
        // The runtime type of default, not T, picks the decoder, and any default that is neither
        // Boolean nor Long is cast to String.
        when (default) {
            is Boolean -> decodeBool(key, default)
            is Long -> decodeLong(key, default)
            else -> decodeString(key, default as String)
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        MMKV.defaultMMKV().run {
            // The written value's own type picks the encode overload, so a String key always gets
            // a String.
            when (value) {
                is Boolean -> encode(key, value)
                is Long -> encode(key, value)
                else -> encode(key, value as String)
            }
        }
    }
}
