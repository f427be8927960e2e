/*
 * Robolectric tests for the GDT mediation adapter: init reporting, a native express ad's load,
 * render and destroy, banner and interstitial event codes, and bidding win and loss notices.
 * MediationHost stands in for the mediation SDK and records loaded ads, failures and event codes,
 * while each test drives the ads through call or applyFunction with numeric action codes and
 * values keyed as the SDK keys them.
 */
package app.mediation

import android.app.Application
import ad.interstitial.InterstitialBridge
import ad.interstitial.InterstitialHolder
import android.app.Activity
import android.util.SparseArray
import android.view.View
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeExpressADView
import java.util.function.Function
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// A library copy needs no app start, so a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GdtAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Slot carrying gdt_pos, shared by the native and banner loads.
     */
    private val slot = MediationAdSlotValueSet("gdt_pos", null)

    @Test
    fun initReportsTheStartToTheHost() {
        val reported = ArrayList<Int>()
        // Only the success flag is kept, so a single 1 means init reported once, with success.
        val adapter = object : GdtSdkAdapter() {
            override fun notifyInitTime(success: Int, start: Long, end: Long) {
                reported.add(success)
            }
        }
        ConfigInitTask(adapter, MediationInitConfig(activity, "gdt_app")).run()
        assertEquals(listOf(1), reported)
    }

    @Test
    fun nativeExpressAdLoadsRendersAndIsDestroyed() {
        val host = MediationHost()
        InitRunnable(activity, slot, MediationAdLoader(host)).run()
        val ad = host.loaded.single() as GdtNativeAd

        ad.call(6083, host.values(), Any::class.java)
        // After 6083, 6081 yields the express view, by now holding one child and listed in
        // MediationAdLoader.expressAdViews.
        val view = ad.call(6081, host.values(), View::class.java) as NativeExpressADView
        assertEquals(1, view.childCount)
        assertTrue(MediationAdLoader.expressAdViews.contains(view))

        ad.call(8109, host.values(), Any::class.java)
        // After 8109, 8120 answers true and the view has left expressAdViews.
        assertEquals(true, ad.call(8120, host.values(), Boolean::class.javaObjectType))
        assertTrue(!MediationAdLoader.expressAdViews.contains(view))
    }

    @Test
    fun bannerLoadsGivesItsViewToTheHostAndSendsItsEventCodes() {
        val host = MediationHost(clientBidding = true)
        AdLoadTask(GdtAdBridges(host), slot, activity).run()
        val banner = host.loaded.single() as GdtAdBridges.BannerAdBridge
        // GDT gave no price (-1), which counts as 0.
        assertEquals(0.0, banner.cpm, 0.0)
        val view = banner.call(6081, host.values(), View::class.java) as UnifiedBannerView

        // GDT reports to the listener the view was made with.
        val listener = UnifiedBannerView::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(view) as UnifiedBannerADListener
        // Each listener call reaches the host's bridge as one code, in call order.
        listener.onADExposure()
        listener.onADClicked()
        listener.onADLeftApplication()
        listener.onADClosed()
        assertEquals(listOf(1008, 1009, 1016, 1014), host.events)
    }

    @Test
    fun interstitialLoadsAndSendsItsEventCodes() {
        val host = MediationHost()
        val bridge = InterstitialBridge()
        val loadEvents = ArrayList<SparseArray<Any>>()
        // 40017 hands in the slot values (50000 carrying gdt_pos, 10000 the activity); 40002 hands
        // in a callback that collects load events.
        bridge.applyFunction(40017, host.sparse(50000 to "gdt_pos", 10000 to activity), Any::class.java)
        bridge.applyFunction(40002, host.sparse(10004 to Function<SparseArray<Any>, Any> { loadEvents.add(it) }), Any::class.java)

        // The one load event carries 60008 and, under 50005, a holder wrapping the bridge's own
        // GDT ad object.
        assertEquals(60008, loadEvents.single().get(-99999987))
        val holder = loadEvents.single().get(50005) as InterstitialHolder
        assertSame(bridge.ad, holder.ad)
        // Later events go through holder.callback, so it must be set to the host's bridge before
        // the listener fires.
        holder.callback = host.getGMBridge()
        with(bridge.listener) {
            onADOpened()
            onADExposure()
            onADClicked()
            onADLeftApplication()
            onADClosed()
        }
        assertEquals(listOf(60011, 60009, 60004, 60012, 60006), host.events)
    }

    @Test
    fun winAndLossNoticesReachGdt() {
        val host = MediationHost(clientBidding = true)
        InitRunnable(activity, slot, MediationAdLoader(host)).run()
        val ad = host.loaded.single() as GdtNativeAd
        ad.cpm = 12.9
        // Earlier log lines are cleared so only these notices are compared.
        ShadowLog.clear()

        ad.call(8142, host.values(), Any::class.java)
        val reason = mapOf("bidding_lose_reason" to MediationConstant.BiddingLossReason.LOW_PRICE)
        ad.call(8144, host.values(8006 to reason), Any::class.java)
        AdLoadTask(GdtAdBridges(host), slot, activity).run()
        val banner = host.loaded.last() as GdtAdBridges.BannerAdBridge
        banner.call(8142, host.values(), Any::class.java)
        val noAd = mapOf("bidding_lose_reason" to MediationConstant.BiddingLossReason.NO_AD)
        // The banner takes its loss notice through applyFunction with a SparseArray, the native ad
        // through call with a ValueSet.
        banner.applyFunction(8144, host.sparse(8006 to noAd), Any::class.java)

        // 12.9 is logged as 12, the banner's unpriced cpm as 0, and LOW_PRICE and NO_AD as reasons
        // 1 and 2.
        assertEquals(listOf("win price=12", "loss reason=1", "win price=0", "loss reason=2"), ShadowLog.getLogsForTag("GDT").map { it.msg })
    }
}
