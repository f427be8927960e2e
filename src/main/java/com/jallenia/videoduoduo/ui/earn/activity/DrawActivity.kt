/*
 * Shows the withdrawal screen. It has the balance label, buttons that open the withdrawal record
 * and the withdrawal form, and a feed ad. WithDrawViewModel supplies the point data, and each
 * emission of pointInfoLiveData refreshes the label from the shared PointHolder. Point info is
 * requested in loadData and again in every onResume, so coming back from WithdrawActivity
 * refreshes the balance shown.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityDrawBinding
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity

class DrawActivity :
    AdBaseActivity<WithDrawViewModel, ActivityDrawBinding>() {

    companion object {
        const val defaultPoint = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draw
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // The emitted value is not read; the label always shows PointHolder.pointInfo.money.
        mViewModel.pointInfoLiveData.observe(this) {
            mDataBinding.tvMoney.text = PointHolder.pointInfo.money
        }
    }

    override fun initView() {
        val title = findViewById<View>(R.id.title_bar)
        // ImmersionBar moves title_bar below the status bar, and statusBarDarkFont(true) draws the
        // status-bar text and icons dark.
        ImmersionBar.with(this)
            .titleBar(title)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.tv_title).text = "提现"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        mDataBinding.btnDrawRecord.setClickDelay(2000) {
            startActivity(Intent(this@DrawActivity, DrawRecordActivity::class.java))
        }
        mDataBinding.btnDraw.setClickDelay(2000) {
            startActivity(Intent(this@DrawActivity, WithdrawActivity::class.java))
        }
    }

    override fun loadData() {
        mViewModel.loadPointInfo()
        // The feed ad is started only from loadData, while onResume reloads only the point and
        // withdrawal-item data.
        startFeedAd(mDataBinding.adView)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
    }
}
