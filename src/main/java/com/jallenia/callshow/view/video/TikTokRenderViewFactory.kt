package com.jallenia.callshow.view.video

import android.content.Context
import render.DefaultRenderView
import render.RenderView
import render.RenderViewFactory

class TikTokRenderViewFactory : RenderViewFactory() {

	override fun createRenderView(context: Context): RenderView {
		return TikTokRenderView(DefaultRenderView(context))
	}

	companion object {
		/**
		 * Each call returns a new factory instance; nothing is cached or shared.
		 */
		fun create(): TikTokRenderViewFactory {
			return TikTokRenderViewFactory()
		}
	}
}
