package com.ralterix.android.tools.common

import android.annotation.SuppressLint
import android.content.Context

/**
 * The tools library's start: the host app hands in its context and the identity its requests
 * carry, and says when its ad SDK is ready.
 */
@SuppressLint("StaticFieldLeak")
object Tools {
    lateinit var context: Context
    var token = ""
    var version = ""
    var channel = ""
    var projectId = ""
    var appClient = ""

    /** True once the host's ad SDK has started, so tool screens may ask it for ads. */
    var adInit = false

    fun init(context: Context, token: String, version: String, channel: String, projectId: String, appClient: String) {
        this.context = context.applicationContext
        this.token = token
        this.version = version
        this.channel = channel
        this.projectId = projectId
        this.appClient = appClient
    }

    fun setAdInit() {
        adInit = true
    }
}
