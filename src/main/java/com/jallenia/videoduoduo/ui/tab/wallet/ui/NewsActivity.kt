/*
 * Hosts a reading page in "news" mode inside an ad-capable activity. initVar zeroes the stored
 * daily news watch duration when the last saved start time is not from today, then saves the
 * current time. loadData puts a ReadingPageFragment into fl_content and tells it whether the
 * intent carried an "item" extra. onResume starts an interstitial ad and logs the day once per
 * activity instance.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityNewsBinding
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DateStampHelper
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar

class NewsActivity : AdBaseActivity<WalletViewModel, ActivityNewsBinding>() {

    private var adShown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_news
    }

    override fun initVar() {
        val item =
            intent.getSerializableExtra("item") as TaskCenterData.PointDailyTask?
        // 检查是否是新的一天，若是则重置观看时长
        val lastInitTime = MMKVUtil.get("last_init_watch_news_data_time", System.currentTimeMillis()) as Long
        if (!DateTimeHelper.DurationFormatter.isToday(lastInitTime)) {
            MMKVUtil.put("today_watch_news_duration", 0)
        }
        // 保存初始化时间
        MMKVUtil.put("last_init_watch_news_data_time", System.currentTimeMillis())
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.titleBar.titleBarView)
            .init()
        findViewById<TextView>(R.id.tv_title).setText("看新闻")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(WithdrawNewsClickListener(1, this))
    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, ReadingPageFragment.newInstance("news", intent.hasExtra("item")))
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 首次显示时展示插屏广告
        if (!adShown) {
            // The flag is an ordinary field and is not saved to instance state, so a recreated
            // activity shows the ad again.
            adShown = true
            startInterstitialAd()
            DateStampHelper.DateStamp.logToday()
        }
    }

    override fun onStop() {
        super.onStop()
    }

}
