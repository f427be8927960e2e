/*
 * Fills the prize and interval labels from the card's extras and sends the back, intro and
 * animation taps to the shared click-listener classes. When the scratch view reports that the
 * coating is off, it calls GuaGuaViewModel.scratch, which calls showPrize with the paid data.
 * showPrize plays the prize animation and opens the gold dialog. The dialog's first button plays a
 * reward video, then calls doubleGold, and shows a second dialog with the doubled data.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.view.View
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.ActivityGuaGuaDetailBinding
import com.jallenia.videoduoduo.ui.earn.activity.ActivityClickListener
import com.jallenia.videoduoduo.ui.earn.activity.MenuActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.ViewClickListener
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import dialogs.LoadingDialog

/**
 * One scratch card (extras id, prize, extraRewardInterval). Scratching off the coating claims the
 * card: the server pays gold within the card's interval, which a reward video can double. The
 * rules show on the first visit and from the intro button.
 */
class GuaGuaDetailActivity : AdBaseActivity<GuaGuaViewModel, ActivityGuaGuaDetailBinding>() {
    /**
     * Dismissed in onDestroy, so a dialog still open when the activity goes away is closed with
     * it.
     */
    var introDialog: LoadingDialog? = null

    fun getBinding(): ActivityGuaGuaDetailBinding = mDataBinding

    override fun getLayoutId(): Int = R.layout.activity_gua_gua_detail

    override fun initView() {
        // A missing id extra reads as 0, and that 0 is still the id sent to scratch.
        val id = intent.getIntExtra("id", 0)
        mDataBinding.tvPrize.text = "最高可得${intent.getStringExtra("prize").orEmpty()}"
        // Only a two-element list sets the text: [10, 50] shows 刮开必得10~50金币. A missing extra or
        // any other size leaves the layout's own text.
        intent.getIntegerArrayListExtra("extraRewardInterval")?.takeIf { it.size == 2 }?.let {
            mDataBinding.tvInterval.text = "刮开必得${it[0]}~${it[1]}金币"
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(ActivityClickListener(2, this))
        mDataBinding.tvIntro.setOnClickListener(MenuActionClickListener(this, 1))
        mDataBinding.lottieView.setOnClickListener(ViewClickListener(this, 1))
        mDataBinding.lottieViewLingBao.setOnClickListener(ViewClickListener(this, 1))
        mDataBinding.scratchView.onScratched = { mViewModel.scratch(id, ::showPrize) }
        // The flag is written before performClick, so the rules open by themselves on the first
        // visit only.
        if (!(MMKVUtil.get(INTRO_SHOWN, false) as Boolean)) {
            MMKVUtil.put(INTRO_SHOWN, true)
            mDataBinding.tvIntro.performClick()
        }
    }

    override fun initDataObserver() {}

    private fun showPrize(data: ReceiveGoldData) {
        mDataBinding.tvResult.text = "${data.receivePoint}金币"
        mDataBinding.lottieViewLingBao.visibility = View.VISIBLE
        mDataBinding.lottieViewLingBao.playAnimation()
        DialogHelper.showReceiveGoldDialog(this, data, {
            startRewardVideoAd {
                // The double uses the doublePointSecret from the first payout, and the second
                // dialog gets empty callbacks, so there is no further double.
                mViewModel.doubleGold(data) { DialogHelper.showReceiveGoldDialog(this, it, {}, {}) }
            }
        }, {})
    }

    override fun onDestroy() {
        introDialog?.dismiss()
        super.onDestroy()
    }

    private companion object {
        const val INTRO_SHOWN = "gua_intro_shown"
    }
}
