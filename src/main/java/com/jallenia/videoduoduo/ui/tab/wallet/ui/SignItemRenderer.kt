/*
 * Fills a strip of day views from the task-center data, one view per index, and picks each day's
 * look from the run of consecutive days that the server reports. It also starts a looping float
 * animation on each day's tip and records it in AnimUtil.animators, cancelling the previous
 * animation for that view. renderSignItems stores the sign task list in signTasks. isToday does
 * not read that list; it works out today's index again from the same data.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.videoduoduo.App
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.PointUtils
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.AnimUtil

/**
 * 渲染签到列表：已签、今天、未来三种状态
 */
object SignItemRenderer {
    fun renderSignItems(signDayViews: ArrayList<View>, earnGold: TaskCenterData) {
        signTasks = earnGold.signTaskList
        for (index in signDayViews.indices) {
            val view = signDayViews[index]
            // With no task list every view is skipped and keeps what it showed before, including
            // any earlier animation.
            if (signTasks == null) continue
            // Today's index: continuityDays 3 gives 2, so views 0 and 1 render as past and view 2
            // as today; 0 or 1 both give index 0.
            val signIndex = maxOf(earnGold.continuityDays - 1, 0)

            // Today's signed state, as the server reports it.
            val isSigned = earnGold.signed == 1
            LogUtil.log("renderSignItem----todayIndex:" + isSigned)

            val seizeGoldIcon = view.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val seizeGoldNum = view.findViewById<TextView>(R.id.tv_seize_gold_num)
            val seizeGoldDes = view.findViewById<TextView>(R.id.tv_seize_gold_des)
            val llSignState = view.findViewById<View>(R.id.ll_sign_state)
            val signTip = view.findViewById<TextView>(R.id.tv_sign_tip)
            val llSignTip = view.findViewById<LinearLayout>(R.id.ll_sign_tip)

            val instance = AnimUtil.animators
            val animatorSet = AnimatorSet()
            // Each call starts a new bob on every tip: 0, then -2, 0, 2, 0 px over 2 s, repeating
            // until the next call.
            val animator = ObjectAnimator.ofFloat(
                llSignTip,
                "translationY",
                0.0f, -2.0f, 0.0f, 2.0f, 0.0f
            ).apply { duration = 2000L }
            animator.repeatCount = ValueAnimator.INFINITE
            animatorSet.play(animator)
            animatorSet.start()
            // The tip's bob of the last render stops; the new one is kept where AnimUtil cancels it.
            instance.put(llSignTip, animatorSet)?.cancel()

            // Every day shows the same fixed tip text.
            signTip.text = "最高8元"

            // The null fallback covers only a null entry or point. The list must be at least as
            // long as signDayViews, or get throws.
            val itemPoint = signTasks?.get(index)?.point ?: 0
            // The raw point goes through PointUtils.applyPointDiscount with 4 before it is shown.
            seizeGoldNum.text = PointUtils.applyPointDiscount(itemPoint, 4).toString()

            val app: Context = App.appContext
            // This colour is set first for every day, and each branch below overwrites it, so only
            // the branch colours show.
            if (app.getPackageName() == "com.csxm.lovemoney") {
                seizeGoldNum.setTextColor(Color.parseColor("#e6ffffff"))
            } else {
                seizeGoldNum.setTextColor(Color.parseColor("#333333"))
            }

            // Later writes in this branch win. A past day ends up selected with its tip gone, the
            // label 已签到 in #FF4C4C and the number in #C37E04, and it can no longer be tapped.
            if (index < signIndex) {
                view.setOnClickListener(null)
                seizeGoldNum.visibility = View.VISIBLE
                llSignTip.visibility = View.INVISIBLE
                llSignState.isSelected = false
                seizeGoldDes.text = "已领"
                seizeGoldNum.setTextColor(Color.parseColor("#999999"))
                seizeGoldDes.setTextColor(Color.parseColor("#999999"))
                llSignTip.visibility = View.GONE
                seizeGoldDes.setTextColor(Color.parseColor("#FF4C4C"))
                seizeGoldDes.text = "已签到"
                seizeGoldNum.setTextColor(Color.parseColor("#C37E04"))
                llSignState.isSelected = true
            } else if (index == signIndex) {
                // An unsigned today shows the play icon and a 第N天 label, with N one-based: index 2
                // reads 第3天.
                if (!isSigned) {
                    llSignState.isSelected = true
                    seizeGoldNum.visibility = View.GONE
                    llSignTip.visibility = View.VISIBLE
                    val playIcon = view.findViewById<View>(R.id.iv_play)
                    playIcon.visibility = View.VISIBLE
                    llSignTip.visibility = View.GONE
                    seizeGoldDes.setTextColor(Color.parseColor("#FF4C4C"))
                    seizeGoldDes.text = "第" + (index + 1) + "天"
                    seizeGoldNum.setTextColor(Color.parseColor("#C37E04"))
                    seizeGoldNum.visibility = View.VISIBLE
                    seizeGoldIcon.setImageResource(R.mipmap.icon_task_sign_yes2)
                } else {
                    seizeGoldNum.visibility = View.VISIBLE
                    llSignTip.visibility = View.INVISIBLE
                    seizeGoldIcon.setImageResource(R.mipmap.icon_task_sign_yes2)
                    val playIcon = view.findViewById<View>(R.id.iv_play)
                    playIcon.visibility = View.GONE
                    llSignState.isSelected = true
                    seizeGoldDes.text = "已签到"
                    llSignTip.visibility = View.GONE
                    seizeGoldNum.setTextColor(Color.parseColor("#C37E04"))
                    seizeGoldDes.setTextColor(Color.parseColor("#FF4C4C"))
                }
            } else {
                // Future days show the 第N天 label and the number in #FF4C4C. Of the two icon
                // writes, the second one, icon_task_sign_yes, is the one that stays.
                view.setOnClickListener(null)
                llSignState.isSelected = false
                llSignTip.visibility = View.INVISIBLE
                seizeGoldNum.visibility = View.VISIBLE
                seizeGoldIcon.setImageResource(R.mipmap.icon_task_sign_no)
                seizeGoldDes.text = "第" + (index + 1) + "天"
                seizeGoldNum.setTextColor(Color.parseColor("#FF4C4C"))
                seizeGoldIcon.setImageResource(R.mipmap.icon_task_sign_yes)
                llSignTip.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the list from the most recent renderSignItems call, null included. Rendering reads it
     * back by index.
     */
    var signTasks: ArrayList<TaskCenterData.SignTask>? = null

    /** Whether the strip's day index is today's, the one day renderSignItems leaves tappable. */
    fun isToday(index: Int, data: TaskCenterData?): Boolean =
        data != null && index == maxOf(data.continuityDays - 1, 0)
}
