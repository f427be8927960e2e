package server

import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean

/*
 * Stands in for the ad layer's report server (service.AdService), in plain JSON: per device
 * (oaid) it keeps a business id, the black-list flag, the system info sent, the cpm and events
 * reported; it serves the ads the layer shows itself, in turn, linking to pages of this server.
 */

private class Device(val businessId: String) {
    var black = false
    var sysInfo: Map<String, String> = emptyMap()
    var launches = 0
    var totalCpm = 0L
    val events = ArrayList<Map<String, String>>()
}

private val devices = HashMap<String, Device>()
private var served = 0

/** Reported ad cpm totals at which a device counts as active, and as reaching access cpm. */
private const val ACTIVE_CPM = 50L
private const val ACCESS_CPM = 200L
private const val CPM = 20

private fun device(call: BackendServer.Call): Device =
    devices.getOrPut(call.params["oaid"].orEmpty()) { Device((1000 + devices.size).toString()) }

private fun config(call: BackendServer.Call): AdConfigBean {
    val device = device(call)
    // A device that reports itself rooted with USB debugging on is black-listed.
    if (call.params["isRooted"] == "1" && call.params["adbEnabled"] == "1") device.black = true
    return AdConfigBean(device.businessId, "1", if (device.black) "1" else "0", true, false, true)
}

private fun page(call: BackendServer.Call, name: String) = call.baseUrl + "page/$name"

fun adRoutes() {
    BackendServer.route("ad/switch/v4", encrypted = false, handler = ::config)
    BackendServer.route("ad/switch/v5", encrypted = false, handler = ::config)
    BackendServer.route("ad/black", encrypted = false) { call ->
        val device = device(call)
        device.black = call.params["isBlack"] == "1"
        BlackBean(if (device.black) "1" else "0")
    }
    BackendServer.route("ad/sysInfo", encrypted = false) { call ->
        device(call).sysInfo = call.params
        null
    }
    BackendServer.route("ad/launch", encrypted = false) { call ->
        device(call).launches++
        ReportBehaviorBean(ACTIVE_CPM, ACCESS_CPM)
    }
    BackendServer.route("ad/loop", encrypted = false) { AdLoopPlayBean(1) }
    BackendServer.route("ad/random/video", encrypted = false) { call ->
        VideoBean(null, null, 5, "1", page(call, "ad-video-${++served}"), CPM)
    }
    BackendServer.route("ad/random/insert", encrypted = false) { call ->
        InsertBean(null, null, "1", page(call, "ad-insert-${++served}"), CPM)
    }
    BackendServer.route("ad/random/splash", encrypted = false) { call ->
        SplashBean(null, 2, "1", page(call, "ad-splash-${++served}"), CPM)
    }
    BackendServer.route("ad/random/feed", encrypted = false) { call ->
        FeedBean("广告 ${++served}", null, "1", page(call, "ad-feed-$served"), CPM)
    }
    BackendServer.route("ad/cpm", encrypted = false) { call ->
        device(call).totalCpm += call.params["cpm"]?.toLongOrNull() ?: 0
        null
    }
    BackendServer.route("ad/event", encrypted = false) { call ->
        device(call).events.add(call.params)
        null
    }
    BackendServer.route("ad/adEvent", encrypted = false) { call ->
        device(call).events.add(call.params)
        null
    }
}
