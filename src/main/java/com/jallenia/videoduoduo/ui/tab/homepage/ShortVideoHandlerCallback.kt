/*
 * Drives a short-video fragment's per-second timer and its daily watch counters through a Handler.
 * Message 1 runs once a second and reschedules itself whether or not a video is playing. While
 * playing, it counts down three stored cooldowns, posts a countdown event, advances watchTime and
 * adds a minute to today's stored duration every 60 ticks. Message 2 counts one more video for
 * today. Both paths zero the daily counters when the stored init time is not today, and all this
 * state lives in MMKV keys.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.os.Handler
import android.os.Message
import android.util.Log

import org.greenrobot.eventbus.EventBus

import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil

import event.ShowFloatCountdownEvent
import event.WatchVideo6MinuteEvent
import event.WatchVideoMinuteEvent

class ShortVideoHandlerCallback(private val fragment: ShortVideoFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                if (fragment.videoPlaying) {
                    // 观看视频
                    if (fragment.activity is MainActivity) {
                        (fragment.activity as MainActivity).updateFloatPackageLabel("ShortVideoFragment")
                    }
                    // 加载存储的冷却时间
                    val cooldownA = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long
                    // Each cooldown drops by one per playing tick and stops at zero. A and B
                    // default to the CoolDownUtils values and C defaults to 600, so an unset C
                    // reaches zero after 600 playing ticks.
                    val cooldownB = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long
                    val cooldownC = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long

                    // 减少所有类型的冷却时间
                    if (cooldownA > 0) {
                        MMKVUtil.put("float_package_cool_down_time_a", cooldownA - 1)
                    }

                    if (cooldownB > 0) {
                        MMKVUtil.put("float_package_cool_down_time_b", cooldownB - 1)
                    }

                    if (cooldownC > 0) {
                        MMKVUtil.put("float_package_cool_down_time_c", cooldownC - 1)
                    }
                    // The home tab's float badge shows the time left, or that the reward is ready.
                    EventBus.getDefault().post(ShowFloatCountdownEvent())


                    // watchTime advances only on ticks where videoPlaying is true; at 120 the
                    // minute check below fires, while at 121 it does not.
                    fragment.watchTime++

                    if (fragment.watchTime % 60 == 0) {

                        // The default is the current time, so when the key is unset isToday is
                        // true and nothing is reset.
                        val lastInitWatchVideoDataTime = MMKVUtil.get(
                            "last_init_watch_video_data_time",
                            System.currentTimeMillis()
                        ) as Long
                        if (!DateTimeHelper.DurationFormatter.isToday(lastInitWatchVideoDataTime)){
                            //说明 非当日的数据
                            MMKVUtil.put("today_watch_short_video_num", 0)
                            MMKVUtil.put("today_watch_short_video_duration", 0)

                        }

                        // The current time is stamped after the check, so the next comparison runs
                        // against today.
                        MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis())

                        MMKVUtil.put(
                            "today_watch_short_video_duration",
                            (MMKVUtil.get("today_watch_short_video_duration", 0) as Int) + 1
                        )
                        // Both events are posted once per 60 playing ticks.
                        EventBus.getDefault().post(WatchVideo6MinuteEvent())

                        // 观看视频一分钟
                        EventBus.getDefault().post(WatchVideoMinuteEvent())

                    }

                    // watchTime and the current time are saved on every playing tick, not only at
                    // minute boundaries.
                    MMKVUtil.put("watchTime", fragment.watchTime)
                    MMKVUtil.put("currentTime", System.currentTimeMillis())

                }
                // 每隔一秒发送一次消息
                fragment.sendDelayedMessage(1,1000)
            }

            2 -> {
                // Applies the same day-rollover rule as the minute branch, so the count below
                // starts from zero on a new day.
                val lastInitWatchVideoDataTime = MMKVUtil.get(
                    "last_init_watch_video_data_time",
                    System.currentTimeMillis()
                ) as Long
                if (!DateTimeHelper.DurationFormatter.isToday(lastInitWatchVideoDataTime)){
                    //说明 非当日的数据
                    MMKVUtil.put("today_watch_short_video_num", 0)
                    MMKVUtil.put("today_watch_short_video_duration", 0)

                }

                MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis())

                val todayWatchShortVideoNum = (MMKVUtil.get("today_watch_short_video_num", 0) as Int) + 1
                MMKVUtil.put("today_watch_short_video_num", todayWatchShortVideoNum)

                LogUtil.log(Log.INFO, "已观看视频个数：$todayWatchShortVideoNum")
            }
        }

        // Returning false lets the Handler's own handleMessage run for these messages as well.
        return false
    }

}
