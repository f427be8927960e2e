/*
 * Makes target visible when run with kind 0; other kinds change nothing.
 */
package com.jallenia.videoduoduo.util

import android.view.View

class VisibilityRunnable(
    val target: View,
    val kind: Int
) : Runnable{
    override fun run() {
        if (kind == 0){
            target.visibility = View.VISIBLE
        }
    }

}
