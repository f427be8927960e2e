/*
 * Waits 300 ms, then runs onDrawEnd on the main thread in the activity's lifecycleScope, which
 * drops it once that scope is cancelled.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SignActivity.signAnimationEnd(onDrawEnd: () -> Unit) {

    delay(300)

    lifecycleScope.launch(Dispatchers.Main) {

        onDrawEnd()

    }
}
