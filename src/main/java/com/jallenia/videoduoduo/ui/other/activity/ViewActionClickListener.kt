/*
 * Integer-coded click listener whose target is any KeyEvent.Callback, a type that activities,
 * dialogs and views all satisfy, cast per code at click time. Code 0 opens TeenageActivity from
 * RewardSettingActivity, 1 dismisses a loading dialog, 2 forwards the click to a TextView, and
 * every other code hands the target and the clicked view to TikTokView's static handler.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.jallenia.callshow.view.video.TikTokView
import com.jallenia.videoduoduo.teenage.TeenageActivity
import dialogs.LoadingDialog

/**
 * 多场景通用点击监听器封装
 */
class ViewActionClickListener(
    private val target: KeyEvent.Callback,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val activity = target as RewardSettingActivity
                activity.startActivity(Intent(activity, TeenageActivity::class.java))
            }

            1 -> {
                val loadingDialog = target as LoadingDialog
                loadingDialog.dismiss()
            }

            2 -> {
                val tvSure = target as TextView
                tvSure.performClick()
            }

            else -> {
                val tikTokView = target as TikTokView
                // Passes both the stored TikTokView and the view that was actually clicked, which
                // need not be the same object.
                TikTokView.handleTikTokClick(tikTokView, view)
            }
        }
    }
}
