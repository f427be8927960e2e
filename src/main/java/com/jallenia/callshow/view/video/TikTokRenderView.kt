package com.jallenia.callshow.view.video

import android.graphics.Bitmap
import android.view.View
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.IRenderView

/**
 * Lets a portrait video fill the page (centre crop) while a landscape one keeps its whole frame;
 * everything else goes to the wrapped render view. The scale set from outside is ignored, since
 * it depends on each video's own size.
 */
class TikTokRenderView(private val renderView: IRenderView) : IRenderView {

    override fun attachToPlayer(player: AbstractPlayer) = renderView.attachToPlayer(player)

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0) return
        renderView.setVideoSize(videoWidth, videoHeight)
        renderView.setScaleType(
            if (videoHeight > videoWidth) VideoView.SCREEN_SCALE_CENTER_CROP else VideoView.SCREEN_SCALE_DEFAULT
        )
    }

    override fun setVideoRotation(degree: Int) = renderView.setVideoRotation(degree)

    override fun setScaleType(scaleType: Int) {}

    override fun getView(): View = renderView.view

    override fun doScreenShot(): Bitmap = renderView.doScreenShot()

    override fun release() = renderView.release()
}
