package com.jallenia.callshow.ui.tab.home.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.csxa.freevideo.R
import com.jallenia.callshow.ui.video.ui.TikTokFragment
import com.jallenia.videoduoduo.appModule
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PlaybackState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import server.BackendServer
import session.UserSession
import java.time.Duration

/** The recommended feed: videos from the server, more on the way down, today's page kept, likes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendVideoFeedTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    private lateinit var pager: ViewPager2
    private var playing = 0

    @After
    fun stopApp() = stopKoin()

    @Before
    fun signIn() {
        // App does not start yet: Koin and MMKV are started here as App.onCreate starts them.
        val app = RuntimeEnvironment.getApplication()
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            modules(appModule)
        }
        MMKV.initialize(app)
        val login = runBlocking { execute { api.doRegisterTourist(HashMap()) } } as Result.Success<LoginInfoBean>
        UserSession.saveLoginInfo(login.data)
        // The host decodes every video as a minute of footage (no real decoder here).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    private fun start() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = RecommendVideoFragment.newInstance(object : PlaybackState() {
            override fun onResume() {
                playing++
            }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        waitFor { feed.childFragmentManager.fragments.isNotEmpty() }
        pager = (feed.childFragmentManager.fragments[0] as TikTokFragment).requireView() as ViewPager2
        waitFor { runCatching { item(0) }.isSuccess }
    }

    private fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun item(position: Int): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun title(position: Int) = item(position).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun serverTitle(page: Int) = runBlocking { (execute { api.getRecommendVideos(page) } as Result.Success).data[0].title }

    @Test
    fun showsServerVideosPlaysThemAndLoadsMoreNearTheEnd() {
        start()
        assertEquals(serverTitle(1), title(0))
        waitFor { playing > 0 }
        pager.setCurrentItem(8, false)
        waitFor { pager.adapter?.itemCount == 20 }
        assertTrue((MMKVUtil.get("recommend_video_page_data", "") as String).startsWith("2:"))
    }

    @Test
    fun resumesTodaysPageButNotAnOlderOne() {
        MMKVUtil.put("recommend_video_page_data", "3:${System.currentTimeMillis()}")
        start()
        assertEquals(serverTitle(3), title(0))

        MMKVUtil.put("recommend_video_page_data", "3:${System.currentTimeMillis() - 86_400_000L}")
        start()
        assertEquals(serverTitle(1), title(0))
    }

    @Test
    fun aVideoThatCannotDecodeStillShowsItsItem() {
        ShadowMediaPlayer.setMediaInfoProvider { null }
        start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, item(0).findViewById<View>(R.id.iv_thumbnail).visibility)
        assertEquals(serverTitle(1), title(0))
        assertEquals(0, playing)
    }

    @Test
    fun likeIsKeptOnTheServer() {
        start()
        val before = item(0).findViewById<TextView>(R.id.tv_like_num).text.toString().toInt()
        item(0).findViewById<View>(R.id.btn_like).performClick()
        waitFor { runBlocking { (execute { api.getRecommendVideos(1) } as Result.Success).data[0].isLike } }
        assertEquals((before + 1).toString(), item(0).findViewById<TextView>(R.id.tv_like_num).text.toString())
    }
}
