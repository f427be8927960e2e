package com.jallenia.videoduoduo.util

import com.google.gson.internal.ObjectConstructor
import dialogs.LoadingDialog
import java.util.TreeMap

class DialogManager : ObjectConstructor<Any> {
    companion object {
        @JvmField
        var listener: LoadingDialog? = null
        @JvmStatic
        fun boolToFlag(enable: Boolean): String {
            if (enable) {
                return "1"
            } else {
                return "0"
            }
        }
    }

    /**
     * Each call returns a new empty TreeMap, so keys are sorted and must be comparable with each
     * other.
     */
    override fun construct(): Any {
        return java.util.TreeMap<Any, Any>()
    }
}
