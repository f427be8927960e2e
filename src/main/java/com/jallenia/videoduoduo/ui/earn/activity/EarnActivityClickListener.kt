package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.bytedance.awemeopen.c8_2
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.loan.LoanRateLibActivity
import com.ralterix.android.tools.netlib.PingLibActivity
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity

/**
 * One listener serves several screens. index picks the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException.
 */
class EarnActivityClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                val activity = target as DrawActivity
                activity.finish()
            }
            1 -> {
                val activity = target as ChooseLoginActivity
                //根据状态更换选中状态
                activity.mDataBinding.agreeCheck.isSelected = !activity.mDataBinding.agreeCheck.isSelected
            }
            2 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, TeenageActivity::class.java))
            }
            3 -> {
                val activity = target as FestivalAndSolarTermActivity
                activity.finish()
            }
            4 -> {
                val activity = target as LoanRateLibActivity
                activity.finish()
            }
            5 -> {
                val activity = target as PingLibActivity
                // A repeated click after finish has started does nothing.
                if (activity.isFinishing) {
                    return
                }
                activity.finish()
            }
            6 -> {
                PasswordGenerationActivity.onTriggerClick(target as View, v)
            }
            else -> {
                // Any index outside 0 to 6 lands here, so target must be a c8_2.d.
                c8_2.d.a(target as c8_2.d, v)
            }
        }
    }
}
