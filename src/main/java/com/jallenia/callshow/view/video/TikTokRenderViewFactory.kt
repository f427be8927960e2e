/*
 * Render view factory that wraps a TextureRenderView from the player library in a TikTokRenderView
 * for each context it is asked for; the companion create() returns a new factory.
 */
package com.jallenia.callshow.view.video

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

class TikTokRenderViewFactory : RenderViewFactory() {

	override fun createRenderView(context: Context): IRenderView {
		return TikTokRenderView(TextureRenderView(context))
	}

	companion object {
		fun create(): TikTokRenderViewFactory {
			return TikTokRenderViewFactory()
		}
	}
}
