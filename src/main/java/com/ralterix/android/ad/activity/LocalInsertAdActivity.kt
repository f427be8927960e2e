package com.ralterix.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.google.gson.Gson
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper.AdEventType
import com.ralterix.android.ad.repository.ReportHelper.AdPositionType
import com.ralterix.android.ad.repository.model.InsertBean
import xyz.doikki.videoplayer.player.VideoView

/**
 * An interstitial the report server served: a picture, or a video with a mute switch; the user
 * closes it.
 */
class LocalInsertAdActivity : AppCompatActivity() {
    lateinit var videoView: VideoView
    private var insert = InsertBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert_ad)
        videoView = findViewById(R.id.video_view)
        intent.getStringExtra(EXTRA_INSERT)?.let { insert = Gson().fromJson(it, InsertBean::class.java) }
        val image = findViewById<ImageView>(R.id.iv_image)
        if (!insert.imageUrl.isNullOrEmpty()) {
            Glide.with(image).load(insert.imageUrl).into(image)
        }
        image.setOnClickListener {
            AdSdk.options.tracker.track(AdEventType.CLICK, AdPositionType.INSERT, insert.cpm)
            AdConfigHolder.handleAdJump(this, insert.jumpType, insert.jumpUrl)
        }
        val mute = findViewById<View>(R.id.tv_mute)
        if (!insert.videoUrl.isNullOrEmpty()) {
            videoView.visibility = View.VISIBLE
            mute.visibility = View.VISIBLE
            videoView.setUrl(insert.videoUrl)
            videoView.start()
        }
        // Selected means muted.
        mute.setOnClickListener {
            videoView.setMute(!it.isSelected)
            it.isSelected = !it.isSelected
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
        AdSdk.options.tracker.track(AdEventType.SHOW, AdPositionType.INSERT, insert.cpm)
    }

    override fun onDestroy() {
        videoView.release()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_INSERT = "insert"

        fun start(activity: Activity, insert: InsertBean) {
            val intent = Intent(activity, LocalInsertAdActivity::class.java)
            intent.putExtra(EXTRA_INSERT, Gson().toJson(insert))
            activity.startActivity(intent)
        }
    }
}
