/*
 * Runs MainActivity's home tab under Robolectric against BackendServer, which is started once for
 * the class. Each test gets a new guest and a ShadowMediaPlayer that decodes every video as 60
 * seconds. The feed is reached through nested fragment managers: ShortVideoFragment holds a
 * RecommendVideoFragment, which holds a TikTokFragment whose root is the ViewPager2. Time moves by
 * idling the main looper, either for fixed seconds or in 20 ms steps until a condition holds. The
 * tests then read MMKVUtil keys, the server through api and execute, and the views to check
 * paging, pulls, watch time, cooldowns, the gold ring, its fifth-lap packet and the buttons that
 * open other screens. Every test ends by destroying the activity and stopping Koin.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.csxa.freevideo.R
import com.jallenia.callshow.ui.tab.home.ui.RecommendVideoFragment
import com.jallenia.callshow.ui.video.ui.TikTokFragment
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.VideoPackageKeys
import event.ShowFloatCountdownEvent
import event.WatchVideoMinuteEvent
import com.jallenia.videoduoduo.ScreenTestKit
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.util.DateTimeHelper.DurationFormatter
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.BackendServer
import server.users
import java.time.Duration

/** The home tab as MainActivity shows it: the feed, and the gold paid for watching it. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    /**
     * Set only by start(); tearDown checks isInitialized so that a test which fails before start
     * has nothing to destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Looked up again on each access, so it follows controller.recreate(). It throws
     * NoSuchElementException while no ShortVideoFragment has been added.
     */
    private val home get() = activity.supportFragmentManager.fragments.first { it is ShortVideoFragment } as ShortVideoFragment
    /**
     * The chain of first{} lookups gets the current TikTokFragment; it is typed as Fragment, so
     * callers cast it to reach its methods.
     */
    private val tikTok get() = (home.childFragmentManager.fragments.first { it is RecommendVideoFragment })
        .childFragmentManager.fragments.first { it is TikTokFragment }
    /**
     * TikTokFragment's root view is the ViewPager2 itself, and the cast fails if that root is
     * anything else.
     */
    private val pager get() = tikTok.requireView() as ViewPager2

    @Before
    fun signIn() {
        ScreenTestKit.newGuest()
        // The host decodes every video as a minute of footage (no real decoder here).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    // The app ends as the system would end it: a feed answer still on its way must not reach the
    // next test's store through this test's screen.
    @After
    fun tearDown() {
        // Pause, stop and destroy run in the system's order. stopKoin then ends the global Koin
        // context so the next test's app can start its own.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
    }

    private fun start() {
        // setup() runs create, start and resume and makes the activity visible, so the tab's views
        // exist when it returns.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Starts the app and waits for the first video to play (only playing seconds count). */
    private fun startPlaying() {
        start()
        // A feed that is not paused counts as playing, which is the state the watch-time tests
        // need.
        waitFor { !(tikTok as TikTokFragment).isVideoPaused() }
    }

    /** Lets the main thread run (the clock moving on) until the condition holds. */
    private fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        // The deadline uses wall-clock time, not the looper's clock. Each pass moves the looper 20
        // ms but sleeps only 5 ms, so the default 20 seconds allows at most about 4000 passes, or
        // up to 80 seconds of looper time. waitFor(60) allows up to 240 seconds.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The sleep lets other threads run between looper steps, so their answers can be
            // posted to the main thread.
            Thread.sleep(5)
        }
    }

    /**
     * The ViewPager2's first child is its RecyclerView. The !! throws while position is not laid
     * out, which is why callers wrap item() in runCatching.
     */
    private fun item(position: Int): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the balance from the server, not from the screen; a result other than Success makes
     * the cast throw.
     */
    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    private fun watchRewardVideo() = ScreenTestKit.watchRewardVideo(activity)

    /**
     * Moves the main looper's clock by whole seconds and runs everything that falls due in that
     * span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes the next started activity off the queue, so each call consumes one; it gives null when
     * none was started.
     */
    private fun nextStarted() = shadowOf(activity as Activity).nextStartedActivity?.component?.className

    private val badge get() = home.requireView().findViewById<TextView>(R.id.tv_float_countdown_free)
    private val badgeFrame get() = home.requireView().findViewById<View>(R.id.fl_float_countdown_free)

    @Test
    fun feedShowsServerVideosLoadsMoreAndSavesItsPage() {
        start()
        // 10 is the size of the first page the server returns.
        waitFor { pager.adapter?.itemCount == 10 }
        val page1 = runBlocking { (execute { api.getRecommendVideos(1) } as Result.Success).data }
        waitFor { runCatching { item(0) }.isSuccess }
        assertEquals(page1[0].title, item(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Only the first video has been shown so far, so the count is 1.
        assertEquals(1, MMKVUtil.get("today_watch_short_video_num", 0))
        // Jumping to position 8 without animation, near the end of the 10 items, makes the feed
        // load page 2, which brings the count to 20.
        pager.setCurrentItem(8, false)
        waitFor { pager.adapter?.itemCount == 20 }
        // The saved page data starts with the page number and a colon, so page 2 shows as "2:".
        assertTrue((MMKVUtil.get("recommend_video_page_data", "") as String).startsWith("2:"))
        // Each video shown counts once (the medals read the count).
        waitFor { MMKVUtil.get("today_watch_short_video_num", 0) == 2 }
    }

    @Test
    fun feedResumesTodaysPageOnly() {
        // Stored as page:time; with the current time the feed must start at page 3.
        MMKVUtil.put("recommend_video_page_data", "3:${System.currentTimeMillis()}")
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        val page3 = runBlocking { (execute { api.getRecommendVideos(3) } as Result.Success).data }
        assertEquals(page3[0].title, item(0).findViewById<TextView>(R.id.tv_title).text.toString())

        controller.pause().stop().destroy()
        // 86_400_000 ms is one day, so the saved page is from yesterday and the feed must fall
        // back to page 1.
        MMKVUtil.put("recommend_video_page_data", "3:${System.currentTimeMillis() - 86_400_000L}")
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        val page1 = runBlocking { (execute { api.getRecommendVideos(1) } as Result.Success).data }
        assertEquals(page1[0].title, item(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** A finger going down the feed in steps, as the system delivers a drag. */
    private fun pullDown(view: View) {
        // Seven points at x 100, from y 10 down to y 400, 20 ms apart. The first is ACTION_DOWN
        // and the rest are moves, and all share a down time of 0.
        listOf(10f, 30f, 60f, 120f, 200f, 300f, 400f).forEachIndexed { i, y ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        // The up ends the drag at 200 ms, at the last point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200L, MotionEvent.ACTION_UP, 100f, 400f, 0))
    }

    @Test
    fun aPullRefreshesOnlyFromTheFirstVideo() {
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        val refresh = (home.childFragmentManager.fragments.first { it is RecommendVideoFragment } as RecommendVideoFragment)
            .mDataBinding.refreshLayout
        // From item 1 a pull must not refresh; the idle lets the page change settle first.
        pager.setCurrentItem(1, false)
        idle(1)
        pullDown(refresh)
        assertFalse(refresh.isRefreshing)
        idle(1)
        pager.setCurrentItem(0, false)
        idle(1)
        pullDown(refresh)
        // From item 0 the same drag must start the refresh.
        assertTrue(refresh.isRefreshing)
        // The spinner tells its listener when its animation ends, which drawing reports; this host
        // does not draw, so the end is reported as drawing would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke((0 until refresh.childCount).map(refresh::getChildAt).first { it is ImageView })
        // The feed's own refresh listener replaces the list with the next page from the server.
        val page2 = runBlocking { (execute { api.getRecommendVideos(2) } as Result.Success).data }
        // The holder may be missing while the list is replaced, so a throw counts as false and the
        // wait goes on.
        waitFor { runCatching { item(0).findViewById<TextView>(R.id.tv_title).text.toString() == page2[0].title }.getOrDefault(false) }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aVideoThatCannotDecodeStillShowsItsItem() {
        // With no media info, no video can be prepared, yet the item must still show its thumbnail
        // and title.
        ShadowMediaPlayer.setMediaInfoProvider { null }
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, item(0).findViewById<View>(R.id.iv_thumbnail).visibility)
        assertTrue(item(0).findViewById<TextView>(R.id.tv_title).text.isNotEmpty())
        assertTrue(tikTok is TikTokFragment && (tikTok as TikTokFragment).isVideoPaused())
        // No video plays, so no watch time is counted and the float packet does not come closer.
        idle(5)
        assertEquals(0, MMKVUtil.get("watchTime", 0))
        // 600 is both the expected value and the default, so an absent key also passes; what
        // matters is that no second ticked it down.
        assertEquals(600L, MMKVUtil.get("float_package_cool_down_time_c", 600L))
    }

    @Test
    fun aHiddenHomeTabCountsNoTimeWhenTheAppComesBack() {
        startPlaying()
        // Hiding the home tab, then pausing and resuming, is the path of a return to the app; the
        // watch time must not move during the 5 seconds that follow.
        activity.switchToTab(MainActivity.EARN_TAB)
        controller.pause().resume()
        val seconds = MMKVUtil.get("watchTime", 0)
        idle(5)
        assertEquals(seconds, MMKVUtil.get("watchTime", 0))
    }

    @Test
    fun aRecreatedActivityKeepsOneFeedThatStillDrivesTheRing() {
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        // recreate() rebuilds the activity and restores its fragments. The checks below show that
        // no second RecommendVideoFragment or TikTokFragment was added on top of the restored
        // ones.
        controller.recreate()
        idle(1)
        val feeds = home.childFragmentManager.fragments.filterIsInstance<RecommendVideoFragment>()
        assertEquals(1, feeds.size)
        assertEquals(1, feeds[0].childFragmentManager.fragments.count { it is TikTokFragment })
        // flProgress appearing shows that the surviving feed still drives the ring.
        waitFor { home.mDataBinding.flProgress.visibility == View.VISIBLE }
    }

    @Test
    fun signButtonSignsInHidesAndItsDialogDoublesAfterAVideo() {
        start()
        waitFor { home.mDataBinding.ivSign.visibility == View.VISIBLE }
        home.mDataBinding.ivSign.performClick()
        waitFor { home.mDataBinding.ivSign.visibility == View.GONE }
        // signed is 1 on the server once the button's sign-in has gone through.
        assertEquals(1, runBlocking { (execute { api.getCenterInfo() } as Result.Success).data.signed })
        // MainActivity's sign dialog doubles the day's gold through a reward video.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_double) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo()
        // (The ring on the playing feed pays too: the server's day record shows the double.)
        waitFor { runBlocking { (execute { api.getCenterInfo() } as Result.Success).data.doubleSigned } == 1 }
    }

    @Test
    fun likeIsKeptOnTheServer() {
        start()
        waitFor { runCatching { item(0) }.isSuccess }
        // The like count is parsed as an Int, so it must be a plain number before the click.
        val before = item(0).findViewById<TextView>(R.id.tv_like_num).text.toString().toInt()
        item(0).findViewById<View>(R.id.btn_like).performClick()
        // Waits for the server to report the first video of page 1 as liked, then checks that the
        // view added exactly one.
        waitFor { runBlocking { (execute { api.getRecommendVideos(1) } as Result.Success).data[0].isLike } }
        assertEquals((before + 1).toString(), item(0).findViewById<TextView>(R.id.tv_like_num).text.toString())
    }

    @Test
    fun eachLapOfTheRingPaysGold() {
        start()
        // One lap pays 20. A new guest starts with nothing, so the balance becomes 20 and the lap
        // label reads 2/5.
        waitFor(60) { home.mDataBinding.tvProgressGold.text.toString() == "+20" }
        assertEquals(20, point())
        assertEquals("2/5", home.mDataBinding.tvProgressNum.text.toString())
        // The gold label begins with the balance and then a space.
        assertTrue(home.mDataBinding.tvGold.text.startsWith("20 "))
    }

    @Test
    fun aPauseAndPlayBeforeTheRingsNextStepLeaveOneRing() {
        startPlaying()
        // Five pause-and-play pairs, all made before the ring's next step.
        repeat(5) {
            (tikTok as TikTokFragment).setPlaying(false)
            (tikTok as TikTokFragment).setPlaying(true)
        }
        // Each step of the ring waits for the main thread: in 200 turns one ring runs two laps or
        // so, far from the fifth, while six rings would each have run a lap.
        repeat(200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Fewer than 4 laps means only one ring ran; several rings would have pushed the count
        // toward the fifth lap and shown the big packet.
        assertTrue((MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0) as Int) < 4)
        assertEquals(View.GONE, home.mDataBinding.lavOpenPackage.visibility)
    }

    @Test
    fun fifthLapOffersTheBigRedPacketForARewardVideo() {
        // With four laps stored, the next lap is the fifth.
        MMKVUtil.put(VideoPackageKeys.roundCountKey(), 4)
        start()
        waitFor(60) { home.mDataBinding.lavOpenPackage.visibility == View.VISIBLE }
        // The first big packet opens its offer by itself (over the day's guardian prompt).
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        watchRewardVideo()
        waitFor { home.mDataBinding.lavOpenPackage.visibility == View.GONE }
        // After the video the balance is 300, and the stored lap count has moved from 4 to 5.
        assertEquals(300, point())
        assertEquals(5, MMKVUtil.get(VideoPackageKeys.roundCountKey(), 0))
    }

    class MinuteCounter {
        var minutes = 0

        @Subscribe
        fun onMinute(event: WatchVideoMinuteEvent) {
            minutes++
        }
    }

    @Test
    fun eachPlayingSecondTicksTheCooldownsAndEachMinuteIsCountedOnce() {
        // 30 seconds left on cooldown a, so it reaches zero within the 61 seconds idled below.
        MMKVUtil.put("float_package_cool_down_time_a", 30L)
        // Yesterday's minutes: today's first minute counts as one.
        MMKVUtil.put("today_watch_short_video_duration", 7)
        // Setting the last init time 24 hours back makes the stored 7 minutes yesterday's, so
        // today's count restarts and ends at 1, not 8.
        MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis() - 24 * 3600_000L)
        val counter = MinuteCounter()
        EventBus.getDefault().register(counter)
        startPlaying()
        idle(1)
        val left = MMKVUtil.get("float_package_cool_down_time_a", 0L) as Long
        // After one second of play, the badge shows cooldown a's remaining time as formatted by
        // DurationFormatter.
        assertEquals("看视频 ${DurationFormatter.formatDuration(left)}", badge.text.toString())
        // 60 seconds of playing must post exactly one minute event.
        idle(60)
        EventBus.getDefault().unregister(counter)
        assertEquals(1, counter.minutes)
        assertEquals(1, MMKVUtil.get("today_watch_short_video_duration", 0))
        // Every playing second is one tick of each cooldown; a cooldown stops at zero, and the badge
        // then offers the reward.
        val seconds = MMKVUtil.get("watchTime", 0) as Int
        assertTrue(seconds >= 60)
        // Cooldown c starts at 600, so after 62 playing seconds, for example, it holds 538.
        assertEquals(600L - seconds, MMKVUtil.get("float_package_cool_down_time_c", 0L))
        // 9 is only a default that differs from 0, so a missing key fails.
        assertEquals(0L, MMKVUtil.get("float_package_cool_down_time_a", 9L))
        assertEquals("观看时长奖励", badge.text.toString())
    }

    @Test
    fun theFloatBadgeOpensTheEarnTabOnlyOnceItsRewardIsReady() {
        MMKVUtil.put("float_package_cool_down_time_a", 30L)
        startPlaying()
        // With 30 seconds still left the badge is not ready, so a tap keeps the video tab
        // selected.
        badgeFrame.performClick()
        assertEquals(MainActivity.VIDEO_TAB, activity.mDataBinding.tabLayout.selectedTabPosition)
        // 31 seconds of play bring cooldown a to zero, and the next tap opens the earn tab.
        idle(31)
        badgeFrame.performClick()
        assertEquals(MainActivity.EARN_TAB, activity.mDataBinding.tabLayout.selectedTabPosition)
        // The earn tab claims its ready packet through a reward video; the server pays it once.
        watchRewardVideo()
        // The result dialog must show 50 once the earn tab's reward video has been paid.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text?.toString() == "+50" }
        // The user's record in the server's users map is keyed by the stored token; its float
        // payments must add up to one.
        assertEquals(1, users[MMKVUtil.get("token", "")]!!.floatCount.values.sum())

        // Teenage mode must hide the badge on the next ShowFloatCountdownEvent. finally turns the
        // shared flag off again even if the check fails.
        TeenageModeController.manager.isOpen = true
        try {
            EventBus.getDefault().post(ShowFloatCountdownEvent())
            assertEquals(View.GONE, badgeFrame.visibility)
        } finally {
            TeenageModeController.manager.isOpen = false
        }
    }

    @Test
    fun theDaysLastLapStopsTheRingUntilTomorrow() {
        // 39 laps are paid through the api, so the next lap is the 40th. At 20 each, that makes
        // 800.
        repeat(39) { runBlocking { execute { api.receiveShortVideoPoint(1) } } }
        start()
        // A nonzero receipt time marks the day's last packet as taken.
        waitFor(60) { (MMKVUtil.get("last_video_package_received_time", 0L) as Long) > 0 }
        assertEquals(View.GONE, home.mDataBinding.llVideoPackage.visibility)
        assertEquals(40 * 20, point())
        controller.pause().stop().destroy()
        // A fresh start the same day must keep the ring hidden as well.
        start()
        idle(5)
        assertEquals(View.GONE, home.mDataBinding.llVideoPackage.visibility)
    }

    @Test
    fun channel001KeepsTheScratchCardButtonHidden() {
        start()
        // The channel under test is 001, and it decides whether the card button shows.
        assertEquals("001", DouyinConfig.channel)
        idle(3)
        // Cards are left on the server, but this channel shows no card button.
        assertTrue(runBlocking { (execute { api.getScratchCardList() } as Result.Success).data.scratchCardParams.any { it.status == 0 } })
        // The server still has a card with status 0, so the button is hidden because of the
        // channel and not because the list is empty.
        assertEquals(View.GONE, home.mDataBinding.ivGuaguaCard.visibility)
        assertEquals(null, home.scratchCardParam)
    }

    @Test
    fun withdrawAndNovelButtonsOpenTheirScreens() {
        start()
        // nextStarted consumes each started activity, so the second check sees only the novel
        // screen.
        home.mDataBinding.ivWithdrawBg.performClick()
        assertEquals(WithdrawActivity::class.java.name, nextStarted())
        home.mDataBinding.tvNovel.performClick()
        assertEquals(NovelActivity::class.java.name, nextStarted())
    }

    @Test
    fun redCardPaysAfterARewardVideoThenLeadsToRemoveRed() {
        start()
        home.mDataBinding.ivCardRed.performClick()
        watchRewardVideo()
        // The red card pays 100 after its reward video, and RewardVideoTimes goes to 1.
        waitFor { point() == 100 }
        assertEquals(1, MMKVUtil.get("RewardVideoTimes", 0))

        // A count of 5 sends the next tap to RemoveRedActivity instead of another video.
        MMKVUtil.put("RewardVideoTimes", 5)
        home.mDataBinding.ivCardRed.performClick()
        assertEquals(RemoveRedActivity::class.java.name, nextStarted())
    }
}
