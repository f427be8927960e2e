/*
 * Shows a reward ad passed in as a VideoBean in JSON, counts its duration down on a main-thread
 * handler and, when the count reaches zero, tracks the reward, runs the caller's callback and
 * closes. start puts the callback in a static slot, and onCreate moves it into the instance, so it
 * travels beside the Intent rather than in it. Show, click and reward events are each tracked with
 * the video's cpm.
 */
package com.ralterix.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.mediation.DeferredRewardTask
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.google.gson.Gson
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper.AdEventType
import com.ralterix.android.ad.repository.ReportHelper.AdPositionType
import com.ralterix.android.ad.repository.model.VideoBean

/**
 * A reward video the report server served: its picture, a countdown and the app's tip. When the
 * countdown ends the reward is reported to the screen that asked, and the ad closes.
 */
class LocalRewardActivity : AppCompatActivity() {
    lateinit var bottomImageView: ImageView
    private lateinit var tvCountdown: TextView
    private var video = VideoBean()
    private var callback: (() -> Unit)? = null
    /**
     * Seconds still to count. onCreate sets it from the video's duration, or to DEFAULT_SECONDS
     * when that duration is zero or less.
     */
    private var secondsLeft = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the count, then decrements it. With 3 it shows 3, 2 and 1 one second apart, and the
     * fourth run, about 3 s in, rewards without posting again.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (secondsLeft <= 0) {
                onRewarded()
                return
            }
            tvCountdown.text = getString(R.string.ad_reward_countdown, secondsLeft)
            secondsLeft--
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_reward)
        // The slot is cleared as soon as it is read, so this screen alone holds the callback. A
        // second start before this line runs would replace the first callback.
        callback = pendingCallback
        pendingCallback = null
        bottomImageView = findViewById(R.id.iv_bottom)
        tvCountdown = findViewById(R.id.tv_countdown)
        // Without the extra, the default VideoBean stays in place: no image, duration 0 and cpm 0.
        intent.getStringExtra(EXTRA_VIDEO)?.let { video = Gson().fromJson(it, VideoBean::class.java) }
        val imageUrl = video.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            bottomImageView.post(DeferredRewardTask(this, imageUrl))
        }
        bottomImageView.setOnClickListener {
            AdSdk.options.tracker.track(AdEventType.CLICK, AdPositionType.REWARD_VIDEO, video.cpm)
            AdConfigHolder.handleAdJump(this, video.jumpType, video.jumpUrl)
        }
        val tipView = AdSdk.options.adSettings.tipView
        val tip = tipView.createView(layoutInflater)
        tipView.bindView(tip)
        findViewById<FrameLayout>(R.id.fl_tip).addView(tip)
        secondsLeft = if (video.duration > 0) video.duration else DEFAULT_SECONDS
        AdSdk.options.tracker.track(AdEventType.SHOW, AdPositionType.REWARD_VIDEO, video.cpm)
        // Posted rather than run directly, so the first count appears on the next turn of the main
        // loop.
        handler.post(tick)
    }

    private fun onRewarded() {
        AdSdk.options.tracker.track(AdEventType.REWARD, AdPositionType.REWARD_VIDEO, video.cpm)
        callback?.invoke()
        // Cleared after the call so that this screen invokes the callback at most once.
        callback = null
        finish()
    }

    override fun onDestroy() {
        // Left before the end: no reward.
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO = "video"
        /** Length of the plain countdown shown when the server sent no video. */
        private const val DEFAULT_SECONDS = 5

        /** The reward callback of the video being started; an Intent cannot carry it. */
        private var pendingCallback: (() -> Unit)? = null

        /**
         * A null video adds no extra, so the screen shows the default countdown.
         */
        fun start(activity: Activity, video: VideoBean?, callback: () -> Unit) {
            pendingCallback = callback
            val intent = Intent(activity, LocalRewardActivity::class.java)
            video?.let { intent.putExtra(EXTRA_VIDEO, Gson().toJson(it)) }
            activity.startActivity(intent)
        }
    }
}
