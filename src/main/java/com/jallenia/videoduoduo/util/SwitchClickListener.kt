/*
 * Runs one of two click actions chosen by type, with first and second holding that action's
 * inputs. Type 0 dismisses a LoadingDialog and opens WithdrawActivity from the given
 * AdBaseActivity. Type 1 passes a FeedBean's jump target to AdConfigHolder.handleAdJump.
 */
package com.jallenia.videoduoduo.util

import android.content.Context
import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.ralterix.android.ad.repository.model.FeedBean
import dialogs.LoadingDialog

class SwitchClickListener(val type: Int, val first: Any, val second: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = first as LoadingDialog
                val activity = second as AdBaseActivity<*, *>
                dialog.dismiss()
                // The activity is started from the casted activity, not from the clicked view's
                // context.
                activity.startActivity(Intent(activity, WithdrawActivity::class.java))
            }

            1 -> {
                val data = first as FeedBean
                val context = second as Context
                // No jump is made when jumpUrl is null or empty; a null jumpType is sent as an
                // empty string.
                if (!data.jumpUrl.isNullOrEmpty()) {
                    AdConfigHolder.handleAdJump(
                        context,
                        data.jumpType ?: "",
                        data.jumpUrl ?: ""
                    )
                }
            }

        }
    }
}
