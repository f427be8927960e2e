// Stands in for the Douyin open SDK (com.bytedance.sdk.open.aweme), which is not served: its service registry.
package com.bytedance.sdk.open.aweme.core

class OpenServiceManager private constructor() {
    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getService(type: Class<T>): T? = services[type] as T?

    @Synchronized
    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    companion object {
        private val inst = OpenServiceManager()

        @JvmStatic
        fun getInst() = inst
    }
}
