package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View

import com.google.android.material.textfield.TextInputLayout
import com.ralterix.android.tools.weather.NewWeatherFragment
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.utils.DisplayMode

/**
 * actionId picks the action and fixes target's type. A mismatched target throws, and any id
 * outside 0–4 takes the last branch.
 */
class DispatchRunnable(private val actionId: Int, private val target: Any) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> (target as ShortVideoFragment).mDataBinding.tvProgressTip.visibility =View.GONE
            1 -> TextInputLayout.a(target as TextInputLayout)
            // For id 2, target must be a function with no parameters.
            2 -> (target as Function0<*>).invoke()
            3 -> NewWeatherFragment.onDelayedRun(target as NewWeatherFragment)
            4 -> TTVideoEngineImpl.e(target as TTVideoEngineImpl)
            else -> DisplayMode.a(target as DisplayMode)

        }
    }
}
