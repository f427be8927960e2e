/*
 * Supplies the reward-ad waiting tip. createView inflates the binding, and bindView later fills in
 * the text. createView must come first, since bindView reads the lateinit binding.
 */
package app.ui

import adconfig.TipView
import android.view.LayoutInflater
import android.view.View
import com.jallenia.videoduoduo.databinding.DialogRewardVideoTipBinding
import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * description: 奖励激励广告提示
 */
class RewardVideoTipView : TipView {

    lateinit var mDataBinding: DialogRewardVideoTipBinding

    override fun createView(inflater: LayoutInflater): View {
        mDataBinding = DialogRewardVideoTipBinding.inflate(inflater)

        return mDataBinding.root
    }

    override fun bindView(view: View) {
        val businessId = AdConfigCache.businessId
        // The business ID from AdConfigCache is shown in parentheses inside the fixed message.
        val text = "奖励申请中($businessId)..." + "请勿退出"
        mDataBinding.tvTip.text = text
    }

}
