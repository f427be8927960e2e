package com.jallenia.videoduoduo

import android.content.Context
import androidx.startup.Initializer

class AppInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The application context is passed in as 'context'
    }

    /**
     * An empty list means no other initializer must run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No dependencies
        return ArrayList()
    }
}
