/*
 * Runs one tick of a countdown on a reward dialog's button. Each run lowers the shared counter and
 * relabels the button, and the tick that reaches zero turns the button into the reward action and
 * stops both timers.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.allen.library.shape.ShapeFrameLayout

import java.util.Timer

import kotlin.jvm.internal.Ref

/** 展示倒计时文字与主按钮样式，并在倒计时结束后解除定时器生命周期。 */
class CountdownTask(
    private val counter: Ref.IntRef,
    private val label: TextView?,
    private val panel: View,
    private val button: ShapeFrameLayout,
    private val owner: CountdownTimerTask,
    private val dialogTimer: Timer,
    private val onReward: () -> Unit,
    private val dialog: Dialog,
) : Runnable {
        override fun run() {
            counter.element--
            if (counter.element == 0) {
                label?.text = "开心收下"
                panel.visibility = View.VISIBLE
                button.shapeBuilder?.let { shapeDrawableBuilder ->
                    shapeDrawableBuilder.setShapeGradientStartColor(Color.parseColor("#FF2929"))
                    shapeDrawableBuilder.setShapeGradientEndColor(Color.parseColor("#FF975C"))
                    shapeDrawableBuilder.into(button)
                }
                button.setOnClickListener(RewardClickListener(onReward, dialog, 0))
                owner.cancel() // 定时器终止
                // Timer.cancel discards every task still scheduled on it, so no further tick
                // fires.
                dialogTimer.cancel()
            } else {
                val message = "开心收下($counter)"
                label?.text = message
            }
        }
    }
