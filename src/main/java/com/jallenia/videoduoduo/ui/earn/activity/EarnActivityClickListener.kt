/*
 * Routes one click to one of three screens: the index picks a branch, and the untyped target is
 * cast to the type that branch expects. A mismatched index and target throw ClassCastException
 * when clicked, and indexes outside 0 to 2 do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity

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
                activity.mDataBinding.ivAgree.isSelected = !activity.mDataBinding.ivAgree.isSelected
            }
            2 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, TeenageActivity::class.java))
            }
        }
    }
}
