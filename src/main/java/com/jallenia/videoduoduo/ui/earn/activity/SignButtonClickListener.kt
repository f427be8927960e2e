/*
 * Handles a tap on the sign button and acts only when the view model's doubleSignedLiveData is
 * true. If the activity is finishing and the ad SDK is not ready, it runs OnDoubleSignAction
 * directly. If the last sign-in was today, it runs that action and shows a tip. Otherwise it plays
 * a reward video whose callback opens the sign dialog through ShowSignDialogAction.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.ad.core.AdSdk

class SignButtonClickListener(private val activity: RewardSignActivity) :
    Function1<View, Unit> {
    override fun invoke(v: View) {
        LogUtil.log("是否签到" + activity.mViewModel.doubleSignedLiveData.value)
        if (activity.mViewModel.doubleSignedLiveData.value == true) {
            val actionThenPlayVideo =
                OnDoubleSignAction(activity)

            when {
                activity.isFinishing && !AdSdk.isReady() -> {
                    actionThenPlayVideo.invoke()
                }

                // last_sign_in_time is written by SignDialogDataListener after a sign-in; the 0L
                // default applies when no time was ever stored.
                DateTimeHelper.DurationFormatter.isToday(
                    MMKVUtil.get(
                        "last_sign_in_time",
                        0L,
                    ) as Long
                ) -> {
                    actionThenPlayVideo.invoke()
                    DialogHelper.showTipDialog(activity, "今天已经签到啦，请明天再来吧！", null)
                }

                else -> {
                    AdBaseActivity.startRewardVideoAd(
                        activity,
                        callback = ShowSignDialogAction(
                            activity,
                            actionThenPlayVideo
                        )
                    )
                }
            }
        }
    }
}
