package deviceinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryHelper {
    /** chargingType is the plug: 0 none, 1 AC, 2 USB, 4 wireless (BatteryManager.BATTERY_PLUGGED_*). */
    class ChargingState(val isCharging: Boolean, val chargingType: Int)

    fun getChargingState(context: Context): ChargingState {
        // The battery broadcast is sticky, so a null receiver reads its last value.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        return ChargingState(charging, plugged)
    }
}
