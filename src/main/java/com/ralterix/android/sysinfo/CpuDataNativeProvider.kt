package com.ralterix.android.sysinfo

import java.io.File

/**
 * The CPU's name. The maker read it through a native library; this reads what the JVM can:
 * /proc/cpuinfo where it exists, else the architecture name.
 */
object CpuDataNativeProvider {
    fun getCpuName(): String {
        val line = runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
        return line?.substringAfter(':')?.trim() ?: System.getProperty("os.arch").orEmpty()
    }
}
