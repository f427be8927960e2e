/*
 * Hosts the recommended-video feed as a child fragment and runs a daily reward ring on top of it.
 * While the feed reports playback, a coroutine fills a progress ring lap by lap. It asks the view
 * model for points on each lap that ends below the fifth, and offers a red packet after the fifth.
 * The lap count, notice flag and last-claim time live in MMKV, so the ring resumes at the same lap
 * and stays hidden for the rest of a day once the packet is claimed. The feed's status listener
 * starts and stops the loop through the shared progressRunning flag and progressJob, while
 * EventBus events refresh the balance, sign button and scratch card. Compliant and simple modes
 * hide most reward views.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import org.greenrobot.eventbus.Subscribe
import com.allen.library.shape.ShapeTextView
import com.jallenia.callshow.ui.tab.home.ui.RecommendVideoFragment
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import com.jallenia.videoduoduo.databinding.FragmentShortVideoBinding
import com.jallenia.videoduoduo.dialog.ToolClickListener
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.earn.activity.EarnDialogClickListener
import com.jallenia.videoduoduo.ui.earn.activity.EarnFragmentClickListener
import com.jallenia.videoduoduo.ui.other.activity.ActivityClickHandler
import com.jallenia.videoduoduo.util.AnimUtil
import com.jallenia.videoduoduo.util.PackageHintHelper
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.DateTimeHelper.DurationFormatter
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.VideoPackageKeys
import com.csxa.freevideo.R
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.DoubleSignEvent
import event.LoginSuccessEvent
import event.RefreshEvent
import event.ScratchCardDataUpdateEvent
import event.ShowFloatCountdownEvent
import event.SignSuccessEvent
import event.UpdateGoldEvent
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.DateTimeHelper

class ShortVideoFragment : BaseLazyFragment<ShortVideoViewModel, FragmentShortVideoBinding>() {
    private var recommendFragment: RecommendVideoFragment? = null
    /**
     * Set once the first-lap tip has shown; it lives only as long as this instance, so a new
     * fragment shows the tip again.
     */
    var progressTipShown = false
    /**
     * Loop guard shared by startProgressCycle, progressCycle and the pause paths: the loop checks
     * it before every step, and startProgressCycle refuses to start while it is true. It is left
     * true when the fifth lap ends.
     */
    private var progressRunning = false
    // The running loop: a pause and a play before its next step would otherwise leave two of them.
    private var progressJob: Job? = null
    private var packageReachedMax = false // 已转满最后一圈
    /**
     * The first status-0 card from the latest scratch-card event; a later event without such a
     * card leaves the old value in place.
     */
    var scratchCardParam: ScratchCardParamBean? = null
    // The card button's swing, cancelled before a new list starts another.
    private var guaguaSwing: AnimatorSet? = null
    /**
     * True between the feed's continue and pause callbacks; this fragment's onPause also clears
     * it.
     */
    var videoPlaying = false
    /**
     * Read from the "mode" argument in initVar; in simple mode the gold group and sign button stay
     * hidden and no ring loop is launched.
     */
    private var simpleMode = false
    /**
     * Main-looper handler whose messages go to ShortVideoHandlerCallback; it also runs the delayed
     * hiding of tips and gold popups, all cleared in onDestroy.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper(), ShortVideoHandlerCallback(this)) }

    // 自定义倍率循环：包数 1 → 2 → 3 → 4 → 5 → 回到 1 ...
    private var currentPackageIndex = 1
    private val packageCount = 5

    // 剩余时长相关
    var watchTime = 0

    /**
     * Runs at construction, before any view exists: if the stored stamp falls outside today, the
     * stored watch time is zeroed and the stamp set to now. Example: a stamp from 23:00 yesterday
     * is below today's midnight, so watchTime starts at 0; a stamp from 09:00 today keeps the
     * stored value.
     */
    init {
        val currentTime: Long = MMKVUtil.get("currentTime", 0L) as Long
        // 今天零点
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis
        if (currentTime < todayStart || currentTime >= todayStart + DateUtils.DAY_IN_MILLIS) {
            MMKVUtil.put("watchTime", 0)
            MMKVUtil.put("currentTime", System.currentTimeMillis())
        }
        watchTime = MMKVUtil.get("watchTime", 0) as Int
    }

    /**
     * Feed callbacks that drive the ring: continue marks playback and asks for a loop, while pause
     * only clears the flag, so the running loop ends at its next check.
     */
    private val videoStatusListener = object : VideoStatusAdapter() {
        override fun onContinue() {
            LogUtil.log("onVideoContinue...")
            videoPlaying = true
            startProgressCycle("videoStatusListener :: onContinue")
        }

        override fun onPause() {
            LogUtil.log("onVideoPause...")
            videoPlaying = false
            progressRunning = false
        }

        // Handler message 2 counts the day's watched videos (the medals read the count).
        override fun onVideoStarted() = sendDelayedMessage(2, 0)
    }


    @SuppressLint("SetTextI18n")
    private fun updatePointText() {
        val pointInfo = PointHolder.pointInfo
        // Example: point 1200 and money 0.12 show as "1200 ≈ 0.12元".
        mDataBinding.tvGold.setText("${pointInfo.point} ≈ ${pointInfo.money}元")
    }


    /**
     * Removing first keeps at most one pending message per what: two video starts before the first
     * is handled yield one message.
     */
    fun sendDelayedMessage(what: Int, delay: Long) {
        handler.removeMessages(what) // 移除已有的相同消息（避免重复）
        handler.sendEmptyMessageDelayed(what, delay)
    }

    @SuppressLint("SetTextI18n")
    private fun updateFloatCountdown() {
        // Once the float package reached its limit today, the label is left as it was.
        val reachedMaxTime = MMKVUtil.get("float_package_reached_max_time", 0L) as Long
        if (DurationFormatter.isToday(reachedMaxTime)) return

        // The smallest of three stored cooldowns decides the label; C defaults to 600 when never
        // stored. Example: A 0, B 120, C 600 gives 0, so the reward label with its icon shows; A
        // 90, B 120 gives 90 and a formatted countdown.
        val elapsed = minOf(
            MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long,
            minOf(
            MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long,
            MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
        ))
        val tvFloatCountdown = requireView().findViewById<ShapeTextView>(R.id.tv_float_countdown_free)
        if (elapsed == 0L) {
            tvFloatCountdown.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_reward_hot,0,0,0)
            tvFloatCountdown.text = "观看时长奖励"
        }else {
            tvFloatCountdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvFloatCountdown.text = "看视频 ${DurationFormatter.formatDuration(elapsed)}"
        }

        if (AdConfigCache.isCompliant() || DouyinConfig.channel == "004") {
            tvFloatCountdown.visibility = View.GONE
        }
        // The frame follows teenage mode alone, whatever happened to the text above.
        val flFloatCountdown = requireView().findViewById<FrameLayout>(R.id.fl_float_countdown_free)
        flFloatCountdown.visibility = if(TeenageModeController.manager.isTeenageMode) View.GONE else View.VISIBLE
        flFloatCountdown.setOnClickListener(ToolClickListener(1, this))
    }

    // ─── BaseLazyFragment 实现 ───────────────────────────────────────────────


    override fun getLayoutId(): Int = R.layout.fragment_short_video

    /**
     * Also restores the lap from the stored round count as count % 5 + 1, so 0 gives lap 1, 4
     * gives lap 5 and 5 wraps to lap 1.
     */
    override fun initVar() {
        // ImmersionBar's titleBar keeps the container below the status bar.
        ImmersionBar.with(this)
            .titleBar(mDataBinding.container)
            .init()
        simpleMode = arguments?.getBoolean("mode", false) ?: false
        // Restores the last cached balance so the text has a value before any network reply; an
        // empty string leaves PointHolder as it is.
        val pointInfoJson = MMKVUtil.get("point_info_data", "") as String
        if (!TextUtils.isEmpty(pointInfoJson)) {
            PointHolder.pointInfo = Gson().fromJson(pointInfoJson, PointInfoBean::class.java)
        }
        if (AdConfigCache.isCompliant()) {
            AdConfigCache.compliantAdInit
        }

        // The feed gets this fragment's status listener, the only link from playback to the ring.
        recommendFragment = RecommendVideoFragment.newInstance(
            videoStatusListener
        )
        sendDelayedMessage(1, 100)

        // 初始包圈
        currentPackageIndex = (MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) % packageCount  + 1
    }

    override fun regEvent(): Boolean = true

    override fun initView() {
        // Each centre info reply re-runs updateViewVisibility.
        mViewModel.centerInfo {
            updateViewVisibility()
        }
        mDataBinding.tvNovel.setOnClickListener(ActivityClickHandler(2, this))
        mDataBinding.lavOpenPackage.setOnClickListener(ShortVideoDialogClickListener(this))
        mDataBinding.ivCardRed.setOnClickListener(ShortVideoRewardClickListener(this))
        mDataBinding.ivWithdrawBg.setOnClickListener(EarnFragmentClickListener(1, this))
        mDataBinding.ivGuaguaCard.setOnClickListener(EarnDialogClickListener( 2, this))
        mDataBinding.ivSign.setOnClickListener(DispatchClickListener(0, this))
    }

    override fun lazyLoadData() {
        recommendFragment?.let { fragment ->
            if (!fragment.isAdded) {
                // replace drops a feed restored with a re-created activity: only this one, which
                // drives the watch ring, may show.
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun initDataObserver() {
        // The sign button shows until today's sign-in is done.
        mViewModel.signed.observe(viewLifecycleOwner) { signed ->
            mDataBinding.ivSign.visibility = if (signed || simpleMode || AdConfigCache.isCompliant()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sign status and scratch cards are fetched on every resume, but only in full, non-compliant
     * mode.
     */
    override fun onResume() {
        super.onResume()
        updatePointText()
        updateViewVisibility()
        if (AdConfigCache.isCompliant()) {
            if (!AdConfigCache.compliantAdInit) {
                startProgressCycle("onResume")
            }
        }
        if (!simpleMode && !AdConfigCache.isCompliant()) {
            getSignStatus()
            mViewModel.scratchCards()
        }
    }

    private fun getSignStatus() {
        launch {
            mViewModel.fetchSignStatus()
        }
    }

    /**
     * Forwards the pause to the feed by a direct call; stop, destroy, the visibility hint and
     * hidden changes are forwarded the same way below.
     */
    override fun onPause() {
        super.onPause()
        videoPlaying = false
        recommendFragment?.onPause()
        if (AdConfigCache.isCompliant()) {
            if (!AdConfigCache.compliantAdInit) {
                progressRunning = false
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        recommendFragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStop() {
        super.onStop()
        recommendFragment?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendFragment?.onDestroy()
        // Drops pending handler messages and the delayed hide runnables so none touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null)
        AnimUtil.cancelAnimation(mDataBinding.ivCardRed)
        AnimUtil.cancelAnimation(mDataBinding.ivGuaguaCard)
        AnimUtil.cancelAnimation(mDataBinding.ivSign)
        guaguaSwing?.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        recommendFragment?.onHiddenChanged(hidden)
    }


    // ─── 进度条循环 ──────────────────────────────────────────────────────────

    private fun startProgressCycle(from: String) {
        // The loop starts only when no packet was claimed today, the fifth lap has not been
        // reached and no loop is flagged as running; from is only logged.
        if (AdConfigCache.isCompliant()) return
        LogUtil.log(Log.DEBUG, "zl", from)
        val receivedTime =
            MMKVUtil.get("last_video_package_received_time", 0L) as Long
        val received = DurationFormatter.isToday(receivedTime)
        if (received || packageReachedMax || progressRunning)
            return
        // In simple mode the flag is set but no loop is launched.
        progressRunning = true
        if (!simpleMode) {
            progressJob?.cancel()
            progressJob = launch { progressCycle() }
        }
    }

    /**
     * Shows the ring and the lap label, then resumes from the ring's current value, restarting at
     * 0 if it was full.
     */
    private suspend fun progressCycle() {
        mDataBinding.llVideoPackage.visibility = View.VISIBLE
        mDataBinding.flProgress.visibility = View.VISIBLE
        mDataBinding.tvProgressNum.visibility = View.VISIBLE
        mDataBinding.tvProgressNum.text = "$currentPackageIndex/$packageCount"
        if (!progressTipShown) {
            showProgressTip(4000L, "${packageCount}圈后，可领大额红包")
            progressTipShown = true

        }

        mDataBinding.progressView.setAnimTime(300L)
        var progress = mDataBinding.progressView.getValue()
        if (progress >= 100f) {
            mDataBinding.progressView.percent = 0f
            mDataBinding.progressView.invalidate()
            progress = 0f
        }
        // 0.6 per step with a 2 ms pause: a lap from 0 takes 167 steps (166 × 0.6 = 99.6 is still
        // below 100) and at least 332 ms of pauses.
        val increment = 0.6f
        while (progressRunning) {
            progress += increment
            mDataBinding.progressView.setValue(progress)
            if (progress < 100f) {
                // Only the pause runs on the IO dispatcher; the view updates resume on the
                // caller's context.
                withContext(Dispatchers.IO) {
                    delay(2)
                }
                continue
            }

            // 进度满一圈
            mDataBinding.progressView.percent = 0f
            mDataBinding.progressView.invalidate()
            // Laps that end below the fifth advance the stored round count and ask for points.
            // Example: count 2 shows lap 3; after the lap the count is 3 and the label reads 4/5.
            if (currentPackageIndex < packageCount) {
                // 未到最后一圈：圈数自增，调接口领取
                MMKVUtil.put(
                    VideoPackageKeys.roundCountKey(),
                    (MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) + 1
                )
                currentPackageIndex =
                    (MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) % packageCount  + 1
                mDataBinding.tvProgressNum.text = "$currentPackageIndex/$packageCount"
                // The first callback shows the gained points for 2 s, or, when no further claim is
                // allowed today, stops the loop and hides the package via hideVideoPackageView;
                // the second callback also refreshes the balance.
                mViewModel.receiveShortVideoPoint(
                    { pointBean: LimitReceivePointBean ->
                        if (pointBean.nextReceive) {
                            mDataBinding.tvProgressGold.text = "+${pointBean.pointInfo.receivePoint}"
                            mDataBinding.tvProgressGold.visibility = View.VISIBLE
                            handler.postDelayed({
                                mDataBinding.tvProgressGold.visibility = View.GONE
                            }, 2000L)
                        } else {
                            hideVideoPackageView(this)
                        }
                        updatePointText()
                    },
                    { updatePointText() }
                )
                // Progress restarts at 0 for the next lap while the flag is still true.
                progress = 0f
                continue
            }
            // ── 第 5 圈满 ────────────────────────────────────────────────────────
            packageReachedMax = true

            // 隐藏进度圈UI
            mDataBinding.flProgress.visibility = View.GONE
            mDataBinding.tvProgressNum.visibility = View.INVISIBLE

            // The fifth lap shows the open-packet button and ends the loop with progressRunning
            // still true and packageReachedMax set, so startProgressCycle declines until
            // ReceivePointCallback resets both.
            mDataBinding.lavOpenPackage.visibility = View.VISIBLE
            showProgressTip(3000L, "点击领红包")

            // 手机震动，提示用户
            if ((MMKVUtil.get(VideoPackageKeys.notifiedKey(), 0) as Int) == 0) {
                // Vibration and the automatic open run only while the notified flag is 0; the flag
                // is set to 1 after every fifth lap and reset by ReceivePointCallback. The pattern
                // waits 100 ms and buzzes 300 ms, twice, with no repeat.
                val pattern = longArrayOf(100L, 300L, 100L, 300L)
                if (cachedVibrator == null) {
                    cachedVibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                }
                val vibrator = cachedVibrator
                vibrator?.vibrate(pattern, -1)
                // The "hasShowPackage" preference makes the packet's automatic click happen only once
                // while that value stays "1".
                if (PackageHintHelper.AppHolder.getApplication().getSharedPreferences("hasShowPackage", Context.MODE_PRIVATE)
                        .getString("hasShowPackage", "") != "1"
                ) {
                    val editor = PackageHintHelper.AppHolder.getApplication().getSharedPreferences("hasShowPackage", Context.MODE_PRIVATE).edit()
                    editor.putString("hasShowPackage", "1")
                    editor.apply()
                    mDataBinding.lavOpenPackage.callOnClick()
                }
            }
            MMKVUtil.put(VideoPackageKeys.notifiedKey(), 1)
            return
        }
    }


    /**
     * Does nothing unless llVideoPackage is visible, so tips are not shown while the package view is hidden.
     */
    private fun showProgressTip(delayMillis: Long, string: String) {
        if (mDataBinding.llVideoPackage.isVisible) {
            mDataBinding.tvProgressTip.setText(string)
            mDataBinding.tvProgressTip.visibility = View.VISIBLE
            handler.postDelayed({
                mDataBinding.tvProgressTip.visibility = View.GONE
            }, delayMillis)
        }
    }

    companion object {
        // The vibrator service, looked up on the first fifth lap.
        private var cachedVibrator: Vibrator? = null

        /**
         * Stamps the claim time so startProgressCycle and ReceivePointCallback treat the package
         * as done for today, stops the loop and hides the package view.
         */
        private fun hideVideoPackageView(fragment: ShortVideoFragment) {
            fragment.progressRunning = false
            val now = System.currentTimeMillis()
            MMKVUtil.put(
                "last_video_package_received_time",
                now
            ) // 记录领取时间，进入冷却
            fragment.mDataBinding.llVideoPackage.visibility = View.GONE
        }
    }

    // ── EventBus ─────────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccess(event: SignSuccessEvent) {
        // SignSuccessEvent is also handled by onSignSuccessEvent, which hides the sign button;
        // both run on the main thread.
        updatePointText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGold(event: UpdateGoldEvent) {
        updatePointText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFloatCountdownEvent(event: ShowFloatCountdownEvent) {
        updateFloatCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScratchCardDataUpdateEvent(event: ScratchCardDataUpdateEvent) {
        // Only the first card with status 0 is used. Channels "005" and "001" always keep the card
        // hidden.
        val scratchCardParam = event.data.scratchCardParams.firstOrNull { it.status == 0 }
        val channel = DouyinConfig.channel
        if (channel == "005") {
            mDataBinding.ivGuaguaCard.visibility = View.GONE
            return
        }
        // Hidden first, so an event without a status-0 card leaves the button hidden.
        mDataBinding.ivGuaguaCard.visibility = View.GONE
        if (channel == "001") return
        if (scratchCardParam != null) {
            mDataBinding.ivGuaguaCard.visibility = View.VISIBLE
            guaguaSwing?.cancel()
            val animatorSet = AnimatorSet()
            guaguaSwing = animatorSet
            // Swings between -15 and 15 degrees each second, first after a 2 s delay, repeating
            // until cancelled here or in onDestroy.
            val animator = ObjectAnimator.ofFloat(mDataBinding.ivGuaguaCard, "rotation", -15f, 0f, 15f, 0f, -15f)
            animator.duration = 1000L
            animator.startDelay = 2000L
            animator.repeatCount = ValueAnimator.INFINITE
            animatorSet.play(animator)
            animatorSet.start()
            this@ShortVideoFragment.scratchCardParam = scratchCardParam
        }
    }

    /**
     * Shows the balance and withdraw views first, then the compliant and simple branches hide what
     * they cover, so the result follows the current modes. Each call also restarts the red card's
     * bounce.
     */
    private fun updateViewVisibility() {
        updateFloatCountdown()
        AnimUtil.startBounce(mDataBinding.ivCardRed, -10f, 10f)
        mDataBinding.ivWithdrawBg.visibility = View.VISIBLE
        mDataBinding.ivWithdraw.visibility = View.VISIBLE
        mDataBinding.tvGold.visibility = View.VISIBLE
        mDataBinding.ivWithdrawBtn.visibility = View.VISIBLE

        if (AdConfigCache.isCompliant()) {
            mDataBinding.ivWithdrawBg.visibility = View.GONE
            mDataBinding.ivWithdraw.visibility = View.GONE
            mDataBinding.ivWithdrawBtn.visibility = View.GONE
            mDataBinding.tvGold.visibility = View.GONE
            mDataBinding.ivSign.visibility = View.GONE
            mDataBinding.tvProgressGold.visibility = View.GONE
            mDataBinding.ivCardRed.visibility = View.GONE
            mDataBinding.ivGuaguaCard.visibility = View.GONE
            mDataBinding.llVideoPackage.visibility = View.GONE
        }
        if (simpleMode) {
            requireView().findViewById<View>(R.id.group_gold)?.visibility = View.GONE
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Clears the previous account's cached balance, sign and package stamps so the new account
        // starts with fresh ring and sign state.
        MMKVUtil.mmkv.removeValueForKey("point_info_data")
        MMKVUtil.mmkv.removeValueForKey("last_sign_in_time")
        MMKVUtil.mmkv.removeValueForKey("double_point_secret")
        MMKVUtil.mmkv.removeValueForKey("last_video_package_received_time")
        MMKVUtil.mmkv.removeValueForKey("float_package_reached_max_time")
        MMKVUtil.mmkv.removeValueForKey("new_user_welfare_received")

        // 清理时间
        val lastTime: Long =
            MMKVUtil.get("last_init_watch_video_data_time", System.currentTimeMillis()) as Long
        DurationFormatter.isToday(lastTime)
        // Counters restart for the new account; the stored init time is written back, defaulting
        // to now when none was kept.
        MMKVUtil.put("today_watch_short_video_num", 0) // 清零看视频次数
        MMKVUtil.put("today_watch_short_video_duration", 1) // 重置看视频时长
        MMKVUtil.put(
            "last_init_watch_video_data_time",
            lastTime
        )
        if (!simpleMode) mDataBinding.ivSign.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        mDataBinding.ivSign.visibility = View.GONE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleSignSuccessEvent(event: DoubleSignEvent) {
        updateViewVisibility()
    }


    /**
     * Handles a packet claim reply: it posts a refresh and hides the open button. Without a
     * further claim the claim time is stamped and the package hides for the day; otherwise the
     * round count advances, the notice flag and loop guards reset and a new ring starts. Example:
     * count 4 (lap 5) becomes 5, so the ring restarts at lap 1.
     */
    inner class ReceivePointCallback : (LimitReceivePointBean) -> Unit {
        override fun invoke(pointBean: LimitReceivePointBean) {
            EventBus.getDefault().post(RefreshEvent())
            mDataBinding.lavOpenPackage.visibility = View.GONE
            if (!pointBean.nextReceive) {
                // 无下次可领
                MMKVUtil.put(
                    "last_video_package_received_time",
                    System.currentTimeMillis()
                ) // 记录领取时间，进入冷却
            }
            val receivedTime = MMKVUtil.get("last_video_package_received_time", 0L) as Long
            if (DurationFormatter.isToday(receivedTime)) {
                mDataBinding.llVideoPackage.visibility = View.GONE
            } else {
                MMKVUtil.put(
                    VideoPackageKeys.roundCountKey(),
                    (MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) + 1
                )
                currentPackageIndex =
                    (MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) % packageCount  + 1
                MMKVUtil.put(VideoPackageKeys.notifiedKey(), 0)
                packageReachedMax = false
                // Clearing the flag is needed because the fifth lap leaves it true, which would
                // make startProgressCycle return at once.
                progressRunning = false
                startProgressCycle("领金币")
            }
            updatePointText()
        }
    }
}
