/*
 * On click, starts a rewarded video ad through AdBaseActivity, handing it the setting screen and
 * that screen's openMarketAction.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity

/**
 * 设置页面按钮点击监听器封装
 */
class SettingClickListener(
    private val activity: SettingActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        AdBaseActivity.startRewardVideoAd(activity, activity.openMarketAction)
    }
}
