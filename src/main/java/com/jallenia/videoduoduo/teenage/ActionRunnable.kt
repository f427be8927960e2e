package com.jallenia.videoduoduo.teenage

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.search.SearchBar

/**
 * Picks an action by actionId: 0 shows the keyboard for a TeenageLockScreenActivity, and any id
 * above 2 casts target to SearchBar. A target of the wrong type throws ClassCastException.
 */
class ActionRunnable(val actionId: Int, val target: Any) : Runnable {
    override fun run() {
        when(actionId) {
            0 -> {
                val activity = target as TeenageLockScreenActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.p().k, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                DownloadHelper.f(target as DownloadHelper)
            }

            2 -> {
                CarouselLayoutManager.a(target as CarouselLayoutManager)
            }

            else -> {
                SearchBar.b(target as SearchBar)
            }
        }
    }

}
