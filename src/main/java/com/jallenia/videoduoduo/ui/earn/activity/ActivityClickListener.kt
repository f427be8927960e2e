package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.ralterix.android.tools.device.DeviceDetailsActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.webutil.WebViewLibActivity

/**
 * One click listener shared by several screens. Kind selects the branch, and target must be of
 * that branch's type or the cast throws on click.
 */
class ActivityClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = target
        when (kind) {
            0 -> {
                target as RewardSignActivity
                target.finish()
            }
            1 -> {
                target as RewardSettingActivity
                (target.getViewModel() as SettingViewModel).logout()
            }
            2 -> {
                target as GuaGuaDetailActivity
                target.onBackPressed()
            }
            3 -> {
                target as MaterialDatePicker<*>
                MaterialDatePicker.c(target, view)
            }
            4 -> {
                target as SearchView
                SearchView.a(target, view)
            }
            5 -> {
                target as DeviceDetailsActivity
                DeviceDetailsActivity.onViewClick(target, view)
            }
            6 -> {
                target as ClassFragment
                ClassFragment.onViewClick(target, view)
            }
            else -> {
                target as WebViewLibActivity
                WebViewLibActivity.onBackClick(target, view)
            }
        }
    }
}
