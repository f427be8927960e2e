/*
 * Runs a timed red-packet rain screen. initView starts the rain view and a coroutine that counts
 * down on tvTime, then asks the view model to claim the reward. On success the reward is saved as
 * a gold record and a dialog shows it with the remaining count read from shakeInfo. Either dialog
 * action closes the activity.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityRedRainBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.RedRainViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedRainActivity : AdBaseActivity<RedRainViewModel, ActivityRedRainBinding>() {

    override fun getLayoutId() = R.layout.activity_red_rain

    override fun initView() {
        ImmersionBar.with(this).apply {
            titleBar(findViewById<View>(R.id.title_bar))
            statusBarDarkFont(true)
            init()
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "红包雨"
        mDataBinding.redRainView.apply {
            // The start time is stamped just before play is switched on, so the rain begins as the
            // countdown does.
            mStartTime = System.currentTimeMillis()
            isPlay = true
        }

        //设置9s倒计时
        lifecycleScope.launch(Dispatchers.IO) {
            // Shows 9 down to 1 for one second each, so the claim fires about nine seconds after
            // start. Text updates hop to Main because this loop runs on IO.
            for (secondsLeft in 9 downTo 1) {
                withContext(Dispatchers.Main) {
                    mDataBinding.tvTime.text = secondsLeft.toString()
                }
                delay(1000)
            }
            //发起领取请求
            mViewModel.receiveRedPacketCoin({
                this@RedRainActivity.launch(Dispatchers.Main) {
                }
            }, { data ->
                GoldRecordBean().saveGoldRecordByOther(data.receivePoint, 7)
                this@RedRainActivity.launch(Dispatchers.Main) {
                    // Falls back to 0 when shakeInfo holds no value yet, such as before
                    // requestData has returned.
                    val chancesLeft = mViewModel.shakeInfo.value?.count ?: 0
                    DialogHelper.showRedPacketCoinDialog(
                        this@RedRainActivity,
                        data,
                        chancesLeft,
                        { finish() },
                        { finish() }
                    )
                }
            })
        }

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener { finish() }
    }

    override fun initDataObserver() {
        mViewModel.shakeInfo.observe(this) {}
    }

    override fun loadData() {
        // Fills the shakeInfo value that the reward dialog reads.
        mViewModel.requestData()
    }

    companion object {
        const val defaultCount = 0
    }

}
