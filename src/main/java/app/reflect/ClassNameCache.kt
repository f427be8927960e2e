/*
 * Maps each KClass to its JVM class name, storing each result in a shared concurrent map so that
 * later lookups reuse it.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/*
 * 类名获取工具
 *
 * 使用缓存避免重复获取类名
 */

// 使用并发安全的 ConcurrentHashMap 来缓存类名
@JvmField
val cache = ConcurrentHashMap<KClass<*>, String>()

/**
 * 获取类名（使用缓存）
 */
val KClass<*>.className: String
    get() {
        var name = cache[this]
        // Two threads can both miss and both store the same name.
        if (name == null) {
            name = this.java.name
            cache[this] = name
        }
        return name
    }
