package com.ralterix.android.ad.core

import com.ralterix.android.ad.core.feed.FeedAd

/**
 * Told when the user taps a feed ad.
 */
interface FeedRenderCallback {
    fun onAdClick(ad: FeedAd)
}
