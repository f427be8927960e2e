package com.jallenia.videoduoduo.ui.tab.homepage

import android.app.Dialog
import android.view.View

import com.jallenia.videoduoduo.ui.main.MainActivity
import com.google.android.material.search.SearchView
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.PingRoundnessLibActivity
import com.ralterix.android.tools.netlib.SpeedResultActivity
import com.ralterix.android.tools.widget.today.TodayEatWhatActivity

/**
 * actionId picks the action and fixes what type target must be. A mismatched target throws
 * ClassCastException. Any id outside 0–6 falls to the last branch.
 */
class DispatchClickListener(private val actionId: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> ((target as ShortVideoFragment).requireActivity() as MainActivity).runSignCheck(null, false, true)
            1 -> (target as Dialog).dismiss()
            2 -> SearchView.f(target as SearchView, v)
            3 -> (target as LocalInsertAdActivity).finish()
            4 -> ClassFragment.onViewClicked(target as ClassFragment, v)
            5 -> PingRoundnessLibActivity.onViewClicked(target as PingRoundnessLibActivity, v)
            6 -> SpeedResultActivity.onViewClicked(target as SpeedResultActivity, v)
            else -> TodayEatWhatActivity.onViewClicked(target as TodayEatWhatActivity, v)

        }
    }
}
