package app.device

import android.util.Log

/**
 * The tracker's error and event log.
 */
object ErrorLog {
    @JvmStatic
    fun log(msg: String, t: Throwable?) {
        Log.e("AppLog", msg, t)
    }

    @JvmStatic
    fun post(entry: EventEntry) {
        Log.i("AppLog", "${entry.payload.type}: ${entry.data}")
    }
}
