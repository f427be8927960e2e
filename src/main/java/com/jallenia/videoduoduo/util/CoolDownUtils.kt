/*
 * Sets two cooldown lengths in seconds from stored last-receive times and removes stored cooldown
 * keys when isToday rejects a recorded time. cooldownA and cooldownB stay at 600 until
 * refreshCoolDown runs, so it must run before either is read.
 */
package com.jallenia.videoduoduo.util

import kotlin.time.Duration.Companion.minutes

object CoolDownUtils {
    @JvmField
    var cooldownA = 10.minutes.inWholeSeconds
    @JvmField
    var cooldownB = 10.minutes.inWholeSeconds

    @JvmStatic
    fun refreshCoolDown(){
        // Each time defaults to 0L when unset; a stored value that is not a Long throws on the
        // cast.
        val floatPackageReceiveA = MMKVUtil.get("float_package_last_receive_time_a", 0L) as Long
        val floatPackageReceiveB = MMKVUtil.get("float_package_last_receive_time_b", 0L) as Long
        // Keys are matched exactly, so this upper-case key reads only values written under that
        // same spelling.
        val floatPackageReceiveC = MMKVUtil.get("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", 0L) as Long
        if (DateTimeHelper.DurationFormatter.isToday(floatPackageReceiveA)){
            cooldownA =  10.minutes.inWholeSeconds
        }else{
            // When the time is not today, A drops to 120 seconds and B (below) to 300; a time of 0
            // means nothing was recorded, so no key is removed.
            cooldownA =  2.minutes.inWholeSeconds
            if (floatPackageReceiveA != 0L) MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        }
        if (DateTimeHelper.DurationFormatter.isToday(floatPackageReceiveB)){
            cooldownB =  10.minutes.inWholeSeconds
        }else{
            cooldownB =  5.minutes.inWholeSeconds
            if (floatPackageReceiveB != 0L) MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        }
        // C has no cooldown field; only its stored cooldown key is cleared.
        if (!DateTimeHelper.DurationFormatter.isToday(floatPackageReceiveC)){

            if (floatPackageReceiveC != 0L) MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        }
    }
}
