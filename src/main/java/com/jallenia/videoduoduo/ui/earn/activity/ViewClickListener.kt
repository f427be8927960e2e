/*
 * Click handler dispatching on kind to close a record screen, stop two Lottie animations on
 * GuaGuaDetailActivity, re-click a TextView, or hand the click to library activity or dialog
 * helpers. Any kind other than 0 to 3 treats target as a Dialog, so a non-dialog target throws
 * ClassCastException there.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.ralterix.android.tools.bmi.BMILibActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class ViewClickListener constructor(
    val target: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as SignRecordActivity
                target.finish()
            }
            1 -> {
                target as GuaGuaDetailActivity
                target.mDataBinding.lottieView.cancelAnimation()
                target.mDataBinding.lottieViewLingBao.cancelAnimation()
                // The clicked view hides itself once both animations are cancelled.
                view.visibility = View.GONE
            }
            2 -> {
                (target as TextView).performClick()
            }
            3 -> {
                target as BMILibActivity
                BMILibActivity.onViewClick(target, view)
            }
            else -> {
                RewardDialogUtils.onDialogClick(target as Dialog, view)
            }
        }
    }
}
