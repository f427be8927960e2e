package com.jallenia.callshow.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ui.other.activity.ViewActionClickListener
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * The face of one feed item over its video: the cover (iv_thumbnail) until the video plays, and
 * the play sign (iv_play) while it is paused. A tap pauses or resumes the video.
 */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {
    private var controlWrapper: ControlWrapper? = null

    init {
        setOnClickListener(ViewActionClickListener(this, 3))
    }

    companion object {
        /** The tap the shared ViewActionClickListener hands on (its last kind). */
        fun handleTikTokClick(view: TikTokView, v: View) {
            view.controlWrapper?.togglePlay()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        val thumbnail = findViewById<ImageView>(R.id.iv_thumbnail)
        val play = findViewById<ImageView>(R.id.iv_play)
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_PREPARING, VideoView.STATE_ERROR -> {
                thumbnail.visibility = VISIBLE
                play.visibility = GONE
            }
            VideoView.STATE_PLAYING -> {
                thumbnail.visibility = GONE
                play.visibility = GONE
            }
            VideoView.STATE_PAUSED -> play.visibility = VISIBLE
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
