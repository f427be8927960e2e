/*
 * Hosts a reading page in "novel" mode with the same layout and binding as NewsActivity. initVar
 * resets the stored daily novel watch duration when the last saved start time is not from today,
 * saves the current time, and builds the fragment. loadData adds that fragment to fl_content. The
 * back arrow simply finishes the activity. onResume starts an interstitial ad and logs the day
 * once per instance.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityNewsBinding
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DateStampHelper
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar

class NovelActivity : AdBaseActivity<WalletViewModel, ActivityNewsBinding>(){

    /**
     * Created in initVar and only added to the screen in loadData. Keeping it in a field is what
     * carries the fragment between the two hooks.
     */
    private lateinit var novelFragment: Fragment

    private var adShown = false


    override fun getLayoutId(): Int {
        // Reuses the news layout, so the fl_content, tv_title and iv_back ids looked up below come
        // from activity_news.
        return R.layout.activity_news
    }

    override fun initVar() {
        val item =
            intent.getSerializableExtra("item") as TaskCenterData.PointDailyTask?
        // 检查是否是新的一天，若是则重置观看时长
        val lastInitTime = MMKVUtil.get("last_init_watch_novel_data_time", System.currentTimeMillis()) as Long
        if (!DateTimeHelper.DurationFormatter.isToday(lastInitTime)) {
            MMKVUtil.put("today_watch_novel_duration", 0)
        }
        // 保存初始化时间
        MMKVUtil.put("last_init_watch_novel_data_time", System.currentTimeMillis())
        // Here the flag is true only when the cast extra is non-null, unlike NewsActivity, which
        // tests only for the key.
        novelFragment = ReadingPageFragment.newInstance("novel", item != null)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.titleBar.titleBarView)
            .init()
        findViewById<TextView>(R.id.tv_title).setText("看小说")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Unlike NewsActivity, the back arrow closes the page directly instead of going
            // through a shared click listener.
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        // The fragment goes in the content frame.
        // novelFragment must be assigned before this runs, because reading an unassigned lateinit
        // throws.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, novelFragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 首次显示时展示插屏广告
        if (!adShown) {
            adShown = true
            startInterstitialAd()
            DateStampHelper.DateStamp.logToday()
        }
    }

    override fun onStop() {
        super.onStop()
    }

}
