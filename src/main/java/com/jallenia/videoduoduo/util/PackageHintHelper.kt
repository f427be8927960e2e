package com.jallenia.videoduoduo.util

import android.app.Application

/** Keeps the Application that App hands in at start, for code that has no context of its own. */
class PackageHintHelper private constructor() {

    fun init(application: Application) {
        AppHolder.set(application)
    }

    object AppHolder {
        private lateinit var application: Application

        fun set(application: Application) {
            this.application = application
        }

        @JvmStatic
        fun getApplication(): Application = application
    }

    companion object {
        private val instance = PackageHintHelper()

        @JvmStatic
        fun getInstance(): PackageHintHelper = instance
    }
}
