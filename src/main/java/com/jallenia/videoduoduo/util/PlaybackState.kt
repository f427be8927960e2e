package com.jallenia.videoduoduo.util

/**
 * Told when the feed's video stops or starts playing. The default does nothing, for a feed that
 * has no one to tell.
 */
open class PlaybackState {
    open fun onPause() {}

    open fun onResume() {}

    /** A new video of the feed began. */
    open fun onVideoStarted() {}
}
