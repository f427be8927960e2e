/*
 * Handles three kinds of click by type: closing a CertificationDialog, closing a LoadingDialog,
 * or, on the short-video page, announcing a float reward once a cooldown has run out. Other types
 * are ignored.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.view.View
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.MMKVUtil
import dialogs.LoadingDialog
import event.FloatVideoRewardEvent
import org.greenrobot.eventbus.EventBus

/**
 * 描述  按类型处理弹窗关闭、浮动奖励与工具页的点击事件
 */
class ToolClickListener(
    private val type: Int,
    private val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as CertificationDialog
                dialog.dismiss()
            }
            1 -> {
                // The reward fires only when the smallest of the three stored cooldowns is 0. With
                // a=0, b=30 and c=600 the event is posted; with a=5 the minimum is 5 and nothing
                // happens. Missing keys fall back to cooldownA, cooldownB and 600.
                val fragment = target as ShortVideoFragment
                // 三档冷却时间中的最小值为 0 时发送浮动奖励事件
                if (minOf(
                        MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long,
                        minOf(
                            MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long,
                            MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
                        )
                    ) == 0L
                ) {
                    EventBus.getDefault().post(FloatVideoRewardEvent())
                    // The switch to tab 1 happens only under MainActivity. A detached fragment has
                    // a null activity and fails this check.
                    if (fragment.activity is MainActivity) {
                        EventBus.getDefault().post(FloatVideoRewardEvent())
                        (fragment.activity as MainActivity).switchToTab(1)
                    }
                }
            }
            2 -> {
                val dialog = target as LoadingDialog
                dialog.dismiss()
            }
        }
    }
}
