/*
 * Video controller for the player that declares no layout id and reports that no network warning
 * should be shown.
 */
package com.jallenia.callshow.view.video

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

class TikTokController : BaseVideoController {

	constructor(context: Context) : super(context)

	override fun getLayoutId(): Int {
		return 0
	}

	override fun showNetWarning(): Boolean {
		return false
	}
}
