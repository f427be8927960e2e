package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.util.PlaybackState

/**
 * The home tab's view of the feed's playback: the feed resumes, the tab continues its watch ring.
 */
open class VideoStatusAdapter : PlaybackState() {
    open fun onContinue() {}

    override fun onResume() = onContinue()
}
