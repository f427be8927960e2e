/*
 * Collects monitoring events on a dedicated worker thread and later packages them. postEvent
 * stamps a new trace through engine.n.b, attaches the built JSON and posts it as message 1, which
 * inserts it into the object returned by engine.g(). Message 2 reads that app id's cached traces
 * while holding a lock on that same object. It merges repeated api_calls through mergeApiCalls,
 * saves them with a copy of the header as one Payload, then calls engine.b(engine.l).
 */
package app.device

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import org.json.JSONObject

class EventHandler(mEngine: com.bytedance.bdtracker.f) : Handler.Callback {
    val engine: com.bytedance.bdtracker.f
    val handler: Handler

    companion object {
        /**
         * 对eventData层的apiCalls事件，在合并的时候，将同名api的统计数据相加
         * metrics_category: data_statistics
         * metrics_name:     api_calls
         */
        @JvmStatic
        fun mergeApiCalls(events: ArrayList<com.bytedance.bdtracker.e>): ArrayList<com.bytedance.bdtracker.e> {
            // result
            val additionalEvents = ArrayList<com.bytedance.bdtracker.e>()
            // buffer
            val indexedEvents = LinkedHashMap<String, com.bytedance.bdtracker.e>()

            // Events outside data_statistics pass through in their original order, and other
            // data_statistics events are dropped. For api_calls, only the first event per api_name
            // is kept, and later ones are added into its JSON in place, so the caller's event
            // objects are changed.
            for (event in events) {
                // Throws if any event has no JSON in n.
                val json = event.n!!

                var metricsCategory: String = json.optString("metrics_category")
                var metricsName: String = json.optString("metrics_name")

                // 不需要合并
                if (metricsCategory != "data_statistics") {
                    additionalEvents.add(event)
                    continue
                }

                // 非apiCalls，丢弃
                if (metricsName != "api_calls") {
                    continue
                }

                // 需要合并
                var api_name: String = json.optString("api_name")
                var indexedEvent = indexedEvents[api_name]
                if (indexedEvent == null) {
                    // 首次，缓存并放入结果集
                    indexedEvents[api_name] = event
                    additionalEvents.add(event)
                } else {
                    val indexedJson = indexedEvent.n ?: JSONObject()
                    val indexedValue = indexedJson.optInt("metrics_value", 0)
                    // For example, a first event with value 2 and time 10, then one with value 3
                    // and time 5, leaves the kept event at metrics_value 5 and api_time 15; a
                    // missing value counts as 0 on the kept event but 1 on the incoming one.
                    val metricsValue = json.optInt("metrics_value", 1)
                    val newValue = indexedValue + metricsValue

                    val indexedTime = indexedJson.optLong("api_time", 0)
                    val apiTime = json.optLong("api_time", 0)
                    val newTime = indexedTime + apiTime

                    // merge
                    indexedJson.put("metrics_value", newValue)
                    indexedJson.put("api_time", newTime)
                }
            }

            // all merged events here
            return additionalEvents
        }
    }

    init {
        engine = mEngine

        val workThreadName = StringBuilder("bd_tracker_monitor@")
            .append(engine.d.appId)
            .toString()

        val workThread = HandlerThread(workThreadName)

        workThread.start()

        // Callbacks run on the worker thread's looper, so both message kinds run one at a time in
        // arrival order.
        handler = Handler(workThread.looper, this)
    }

    fun postEvent(v: PrefixedBuilder) {
        val config = engine.e_3

        // 非启用状态不允许打入数据
        if (!config.isEnabled()) {
            return
        }

        val trace = com.bytedance.bdtracker.e()
        engine.n.b(engine.d, trace)
        trace.n = v.build()

        // The JSON is built before sending, so the worker never sees a trace without it.
        handler.sendMessage(handler.obtainMessage(1, trace))
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg!!.what) {
            // 1: 存储单条监控事件
            1 -> this.engine.g()
                .insert(listOf(msg.obj as com.bytedance.bdtracker.e))

            // 2: 合并缓存事件并打包
            2 -> {
                val store = this.engine.g()
                val appName = this.engine.d.appId
                val header = engine.i.getHeader()
                // Failures are logged and passed to helper.onError rather than rethrown, and
                // engine.b still runs afterwards.
                synchronized(store) {
                    try {
                        val database = store.helper.getWritableDatabase()
                        val cached = store.queryTraces(database, appName)
                        val payload = Payload()

                        val h = JSONObject()
                        JsonMerger.merge(h, header)

                        payload.header = h
                        payload.appId = appName
                        payload.traces = mergeApiCalls(cached)
                        store.savePayload(database, payload)
                    } catch (t: Throwable) {
                        ErrorLog.log("U SHALL NOT PASS!", t)
                        store.helper.onError(t)
                    }
                }
                engine.b(engine.l)
            }
        }

        // Every message is reported as handled, including unknown what values.
        return true
    }
}
