/*
 * Unit tests for pieces of the app-log tracker: ROM naming from system properties, OAID injection
 * into the header, the tracker registry's broadcast and lookups, and the merging of monitor
 * api_calls events. Tracker.trackers outlives a single test, so the registry test clears it before
 * building its own trackers.
 */
package app.device

import android.app.Application
import android.os.Build
import com.bytedance.applog.AppLog
import com.bytedance.bdtracker.e
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties
import com.bytedance.applog.InitConfig

// A library copy needs no app start, so a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLogPiecesTest {

    @Test
    fun romInfoNamesMiui() {
        // This property makes the collector name the ROM MIUI; both header fields embed
        // Build.VERSION.INCREMENTAL.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V125")
        val header = JSONObject()
        assertTrue(RomInfoCollector(false, false).collect(header))
        assertEquals("MIUI-" + Build.VERSION.INCREMENTAL, header.getString("rom"))
        assertEquals("miui_V125_" + Build.VERSION.INCREMENTAL, header.getString("rom_version"))
    }

    @Test
    fun oaidGoesIntoTheHeaderOnceTheServiceReported() {
        val context = RuntimeEnvironment.getApplication()
        val injector = OaidInjector(context, ConfigStore())
        val header = JSONObject()
        // Before any OAID has been published, collect reports false.
        assertFalse(injector.collect(header))

        (OaidSource.HOLDER.get(context) as OaidProvider).publish(mapOf("id" to "oaid-1"))
        assertTrue(injector.collect(header))
        assertEquals("oaid-1", header.getJSONObject("oaid").getString("id"))

        // With oaid turned off in the tracker config, collect still succeeds but adds no oaid key.
        val off = ConfigStore().apply { trackerConfig = InitConfig().apply { oaidEnabled = false } }
        val other = JSONObject()
        assertTrue(OaidInjector(context, off).collect(other))
        assertFalse(other.has("oaid"))
    }

    @Test
    fun registryFindsTrackersAndSendsEachEligibleOneAClone() {
        Tracker.trackers.clear()
        val open = Tracker("open", InitConfig())
        val blocking = Tracker("blocking", InitConfig()).apply { blockedTypes.add("launch") }
        val payload = EventPayload("launch")

        // The tracker that blocks the payload's "launch" type gets nothing; the open one gets a
        // copy, not the payload itself.
        TrackerRegistry.broadcastClone(payload, EligibilityChecker(payload, false))
        assertNotSame(payload, open.events.single())
        assertTrue(blocking.events.isEmpty())
        // A send that needs the tracker's data reaches the trackers that have a config.
        TrackerRegistry.broadcastClone(payload, EligibilityChecker(payload, true))
        assertEquals(2, open.events.size)
        assertEquals(blocking, TrackerRegistry.findByName("blocking"))
        // The default AppLog instance leaves the name unchanged; a supplier returning app id 42
        // appends "_42".
        assertEquals("n", TrackerRegistry.suffixWithAppId(AppLog.getInstance(), "n"))
        assertEquals("n_42", TrackerRegistry.suffixWithAppId({ "42" }, "n"))
    }

    @Test
    fun monitorMergeSumsApiCallsByName() {
        fun event(json: String) = e().apply { n = JSONObject(json) }
        val first = event("""{"metrics_category":"data_statistics","metrics_name":"api_calls","api_name":"a","metrics_value":3,"api_time":10}""")
        val other = event("""{"metrics_category":"perf"}""")
        // Later api_calls events with the same api_name fold into the first; another
        // data_statistics metric is dropped; another category passes through unchanged.
        val merged = EventHandler.mergeApiCalls(arrayListOf(
            first,
            other,
            event("""{"metrics_category":"data_statistics","metrics_name":"api_calls","api_name":"a","api_time":5}"""),
            event("""{"metrics_category":"data_statistics","metrics_name":"dropped"}"""),
        ))
        assertEquals(listOf(first, other), merged)
        // The second event has no metrics_value and adds 1 (3 becomes 4); its api_time adds 5 (10
        // becomes 15).
        assertEquals(4, first.n.getInt("metrics_value"))
        assertEquals(15L, first.n.getLong("api_time"))
    }
}
