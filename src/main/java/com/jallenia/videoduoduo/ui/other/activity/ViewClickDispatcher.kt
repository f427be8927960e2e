package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.util.UrlUtil
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.tools.currency.CurrencyLibActivity
import com.ralterix.android.tools.loan.LoanLibActivity
import com.ralterix.android.tools.widget.emoticons.HeadImageBrowseActivity
import loadmore.LoadMoreHelper

/**
 * One listener shared by many screens. The type picks the branch, and target must be the class
 * that branch casts to, or the cast throws ClassCastException.
 */
class ViewClickDispatcher(val type: Int, val target: Any)  : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> (target as AboutActivity).finish()
            1 -> {
                val activity = target as SettingActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", UrlUtil.getProtocolUrl())
                activity.startActivity(intent)
            }
            2 -> {
                val fragment = target as HotVideoEarnFragment
                fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
            }
            3 -> {
                val fragment = target as WalletCurrentGoldFragment
                fragment.startActivity(Intent(fragment.requireContext(), RewardSettingActivity::class.java))
            }
            // Goes back inside the web page history first and closes the activity only when there
            // is nothing to go back to.
            4 -> {
                val activity = target as AdWebViewActivity
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                } else {
                    activity.finish()
                }
            }
            5 -> CurrencyLibActivity.handleClick(target as CurrencyLibActivity, v)
            6 -> LoanLibActivity.handleClick(target as LoanLibActivity, v)
            7 -> HeadImageBrowseActivity.handleClick(target as HeadImageBrowseActivity, v)
            else -> {
                // Clicking the load-more view after a failure or completion starts loading again
                val helper = target as LoadMoreHelper
                val status = helper.loadMoreStatus
                val adapter = helper.baseQuickAdapter
                // Only a failed or finished load restarts; clicks while loading or in any other
                // state do nothing.
                if (status == LoadMoreStatus.Fail || status == LoadMoreStatus.Complete) {
                    if (status != LoadMoreStatus.Loading) {
                        helper.loadMoreStatus = LoadMoreStatus.Loading
                        var position = -1
                        if (!adapter.hasEmptyView()) {
                            // This is the index of the load-more row after all headers, items and
                            // footers. With 1 header, 10 items and 0 footers it is 11. It stays -1
                            // while an empty view is shown.
                            position = adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
                        }
                        adapter.notifyItemChanged(position)
                        helper.loadMoreStatus = LoadMoreStatus.Loading
                        // The reload is posted to the RecyclerView; nothing is posted when the
                        // adapter has no RecyclerView attached.
                        adapter.recyclerViewOrNull?.post(androidx.activity.b_2(6, helper))
                    }
                }
            }
        }
    }

}
