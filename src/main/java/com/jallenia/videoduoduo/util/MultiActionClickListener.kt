/*
 * Click listener that, depending on mode, either hands a LoadingDialog to a callback or reports a
 * feed ad click to a FeedRenderCallback; other modes do nothing.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.TextView

import com.ralterix.android.ad.core.FeedRenderCallback
import com.ralterix.android.ad.core.feed.FeedAd
import dialogs.LoadingDialog

/** 按 mode 分发点击：0 为签到回调，1 为信息流广告回调，其余交给货币单位页处理。 */
class MultiActionClickListener(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // first and second are cast only on click, so a wrong pairing throws at that moment.
            0 -> (first as (LoadingDialog) -> Unit)(second as LoadingDialog)
            1 -> (first as FeedRenderCallback).onAdClick(second as FeedAd)
        }
    }
}
