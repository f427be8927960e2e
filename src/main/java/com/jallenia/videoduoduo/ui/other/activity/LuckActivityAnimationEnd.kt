/*
 * Waits 300 ms, then runs the callback on the main thread in lifecycleScope, which destroying the
 * activity cancels.
 */
package com.jallenia.videoduoduo.ui.other.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun LuckActivity.onAnimationEnd(callback: () -> Unit) {
    delay(300L)
    lifecycleScope.launch(Dispatchers.Main) {
        callback.invoke()
    }
}
