package adconfig

import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * What the ad layer was started with, plus the switches the report server sent last.
 */
class AdConfig(val channelInfo: ChannelInfo) {
    /** Whether an app download opens the channel's own market; null until the server said. */
    val marketByChannel: Boolean?
        get() = AdConfigCache.marketByChannel
}
