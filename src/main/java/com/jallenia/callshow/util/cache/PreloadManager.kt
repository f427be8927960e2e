package com.jallenia.callshow.util.cache

import android.content.Context
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads the videos next to the one on screen into the cache directory, so that they start
 * from disk when the user swipes to them. A task whose item leaves the screen is cancelled.
 */
class PreloadManager private constructor(context: Context) {
    private val cacheDir = File(context.cacheDir, "video-cache").apply { mkdirs() }
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tasks = ConcurrentHashMap<String, Future<*>>()

    fun addPreloadTask(url: String, position: Int) {
        if (url.isEmpty() || tasks.containsKey(url) || cachedFile(url).exists()) return
        tasks[url] = executor.submit {
            // Written beside the cache file and renamed when complete, so a cut download is
            // never played.
            val part = File(cacheDir, cachedFile(url).name + ".part")
            runCatching {
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(cachedFile(url))
            }.onFailure { part.delete() }
            tasks.remove(url)
        }
    }

    fun removePreloadTask(url: String) {
        tasks.remove(url)?.cancel(true)
    }

    /** The downloaded copy when there is one, else the address itself. */
    fun getPlayUrl(url: String): String = cachedFile(url).takeIf { it.exists() }?.absolutePath ?: url

    private fun cachedFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
