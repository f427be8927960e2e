/*
 * Hosts a TikTokFragment child as the recommended video feed, fills it from HomeViewModel's
 * recommendVideoData, and passes its pause, resume and start signals to the given PlaybackState.
 * Pull-to-refresh and the child's loadMore both go through lazyLoadData, setting isRefresh first;
 * the observer reads that flag when data arrives to decide between replacing and appending.
 * initVar restores a saved page from today and starts a one-second loop that counts unpaused
 * playback. tikTokFragment is lateinit and assigned only in initView, so the loop, observer and
 * scroll callback need initView to have run before they touch it.
 */
package com.jallenia.callshow.ui.tab.home.ui

import android.os.Bundle
import android.text.TextUtils
import com.jallenia.callshow.ui.tab.home.viewmodel.HomeViewModel
import com.jallenia.callshow.ui.video.ui.TikTokFragment
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentRecommendVideoBinding
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PlaybackState
import com.csxa.freevideo.R
import event.WatchVideoTickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class RecommendVideoFragment(
    private val playState: PlaybackState = PlaybackState()
) : BaseLazyFragment<HomeViewModel, FragmentRecommendVideoBinding>() {

    companion object {
        fun newInstance(playState: PlaybackState) =
            RecommendVideoFragment(playState).apply {
                arguments = Bundle()
            }
    }

    private lateinit var tikTokFragment: TikTokFragment
    /**
     * True makes the next delivery replace the feed, false appends; the value read is whatever it
     * holds when the data arrives.
     */
    private var isRefresh: Boolean = true
    /**
     * Counts one-second ticks during which the video was not paused.
     */
    private var currentWatchDuration:Int = 0

    private fun initTikTokFragment() {
        tikTokFragment = TikTokFragment.newInstance().apply {
            setLoadDataListener(object : TikTokFragment.LoadDataListener {
                override fun loadMore() {
                    // Set before loading so the observer appends the next page instead of
                    // replacing the list.
                    this@RecommendVideoFragment.isRefresh = false
                    this@RecommendVideoFragment.lazyLoadData()
                }

                override fun tiktokPause() {
                    playState.onPause()
                }

                override fun tiktokResume() {
                    playState.onResume()
                }

                override fun videoStarted() {
                    playState.onVideoStarted()
                }

            })
        }
        val containerId = R.id.fl_container
        childFragmentManager.beginTransaction().apply {
            add(containerId, tikTokFragment)
            // Synchronous, and allowed after state is saved, so the child exists before initView
            // registers the scroll callback.
            commitNowAllowingStateLoss() // 立即提交
        }
    }

    private fun initVideoTimer(){
        // The loop has no exit; it ends only when the coroutine scope running it is cancelled, at
        // the delay.
        launch {
            while (true) {
                if (!tikTokFragment.isVideoPaused()) {
                    val currentActivity = activity
                    if (currentActivity is MainActivity) {
                        currentActivity.updateFloatPackageLabel("RecommendVideoFragment")
                    }

                    //发送事件：刷视频
                    EventBus.getDefault().post(WatchVideoTickEvent())

                    //新的1分钟
                    currentWatchDuration++
                    // The home tab's one-second tick counts the watched minute and posts it; here
                    // the day's counters are only kept current.
                    if (currentWatchDuration % 60 == 0) {
                        // Runs on every 60th counted tick (60, 120, …). With no stored time, now
                        // is the default, so the counters are not reset.
                        val lastInitWatchVideoDataTime = MMKVUtil.get(
                            "last_init_watch_video_data_time",
                            System.currentTimeMillis()
                        ) as Long
                        // If the last stored time is from an earlier day, both daily counters go
                        // back to zero before the time is refreshed.
                        if (!DateTimeHelper.DurationFormatter.isToday(lastInitWatchVideoDataTime)) {
                            MMKVUtil.put("today_watch_short_video_num", 0)
                            MMKVUtil.put("today_watch_short_video_duration", 0)
                        }
                        MMKVUtil.put(
                            "last_init_watch_video_data_time",
                            System.currentTimeMillis()
                        )
                    }
                }
                // The delay suspends rather than blocks; the loop resumes on its original
                // dispatcher, so each tick is about one second plus the tick's own work.
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend_video
    }

    override fun initDataObserver() {
        mViewModel.recommendVideoData.observe(this){ data ->
            mDataBinding.refreshLayout.isRefreshing = false
            // Throws if the LiveData ever emits null.
            tikTokFragment.addVideoData(data!!, isRefresh)
        }
    }

    override fun initVar() {
        //获取存储的视频播放记录，如果是今天则自动从该记录播放
        val pageStr = MMKVUtil.get("recommend_video_page_data", "") as String
        if (!TextUtils.isEmpty(pageStr)) {
            val pageArr = pageStr.split(":")
            // A value lacking a colon or with non-numeric parts throws here.
            val page = pageArr[0].toInt()
            val updateTime = pageArr[1].toLong()
            if (DateTimeHelper.DurationFormatter.isToday(updateTime)) {
                mViewModel.setRecommendVideoPage(page)
            }
        }
        //初始化定时器
        initVideoTimer()
    }

    override fun initView() {
        mDataBinding.refreshLayout.setColorSchemeResources(android.R.color.holo_red_dark)
        mDataBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            lazyLoadData()
            // Clears the spinner after two seconds even if no data arrives; the observer clears it
            // sooner when data comes.
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.isRefreshing = false
            }, 2000)
        }
        initTikTokFragment()
        // A pull down turns back a page of the feed; only on its first page does it refresh.
        mDataBinding.refreshLayout.setOnChildScrollUpCallback { _, _ -> tikTokFragment.canScrollUp() }
    }

    /** The home tab hides, rather than pauses, when another tab shows: the video pauses with it. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Guarded because the hidden state can change before initView creates the child.
        if (::tikTokFragment.isInitialized) tikTokFragment.setPlaying(!hidden)
    }

    override fun lazyLoadData() {
        mViewModel.getRecommendVideos(isRefresh)
    }

}
