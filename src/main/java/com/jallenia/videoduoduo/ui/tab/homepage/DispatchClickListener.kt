package com.jallenia.videoduoduo.ui.tab.homepage

import android.app.Dialog
import android.view.View

import com.jallenia.videoduoduo.ui.main.MainActivity
import com.ralterix.android.ad.activity.LocalInsertAdActivity

/**
 * actionId picks the action and fixes what type target must be. A mismatched target throws
 * ClassCastException. Any other id does nothing.
 */
class DispatchClickListener(private val actionId: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> ((target as ShortVideoFragment).requireActivity() as MainActivity).runSignCheck(null, false, true)
            1 -> (target as Dialog).dismiss()
            3 -> (target as LocalInsertAdActivity).finish()

        }
    }
}
