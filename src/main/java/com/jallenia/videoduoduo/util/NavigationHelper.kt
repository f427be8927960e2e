package com.jallenia.videoduoduo.util

import com.blankj.utilcode.util.ActivityUtils
import com.jallenia.videoduoduo.ui.main.MainActivity

object NavigationHelper {
    /**
     * Back to the home screen on its game (scratch-card) tab; the pages opened above it close.
     */
    fun navigateToGame() {
        val main = ActivityUtils.getActivityList().firstOrNull { it is MainActivity } as? MainActivity ?: return
        ActivityUtils.finishToActivity(main, false)
        main.selectGuaGuaTab()
    }
}
