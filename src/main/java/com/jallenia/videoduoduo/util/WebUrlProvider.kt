/*
 * Provides string joining, recursive file deletion, and policy and service URLs built from
 * DouyinConfig. As a Gson ObjectConstructor, it also supplies a new ConcurrentHashMap on each
 * construct call.
 */
package com.jallenia.videoduoduo.util

import com.google.gson.internal.ObjectConstructor

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object WebUrlProvider : ObjectConstructor<Any> {
    @JvmStatic
    fun join(join: Array<String>): String {
        // Joins with no separator, so ["a", "b"] gives "ab" and an empty array gives an empty
        // string; 400 is only the starting capacity.
        val builder = StringBuilder(400)
        for (s in join) {
            builder.append(s)
        }
        return builder.toString()
    }

    @JvmStatic
    fun deleteRecursively(filePath: String): Boolean {
        // A missing path counts as deleted and returns true. For a directory, the results of child
        // deletions are ignored, so the final delete returns false if any child is left.
        val file = File(filePath)
        if (file.exists()) {
            if (file.isFile) {
                // 删除文件
                return file.delete()
            } else {
                val files = file.list()
                if (files != null) {
                    for (fileName in files) {
                        // 递归删除子文件或子文件夹
                        deleteRecursively(filePath + File.separator + fileName)
                    }
                }
                // 删除文件夹
                return file.delete()
            }
        }
        return true
    }

    @JvmStatic
    fun buildPolicyUrl(): String {
        // The channel is appended directly with no separator, so a base "P" and channel "C" give
        // "PC".
        return "${DouyinConfig.policyUrl}${DouyinConfig.channel}"
    }

    @JvmStatic
    fun buildServiceUrl(): String {
        return "${DouyinConfig.serviceUrl}${DouyinConfig.channel}"
    }

    override fun construct(): Any {
        // ConcurrentHashMap rejects null keys and values, so putting a null into a map built here
        // throws.
        return ConcurrentHashMap<Any, Any>()
    }
}
