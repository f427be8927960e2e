package adconfig

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.FeedRenderCallback
import com.ralterix.android.ad.core.feed.FeedAd
import com.ralterix.android.ad.network.NetworkResult
import com.ralterix.android.ad.repository.ReportHelper.AdEventType
import com.ralterix.android.ad.repository.ReportHelper.AdPositionType
import kotlinx.coroutines.launch

/**
 * Loads the ads the screens ask for from the report server, which serves them itself, and shows
 * them. Ad vendors' SDKs are not part of this build.
 */
class AdLoader : FeedRenderCallback {
    /** Without an ad from the server the reward video still runs, as a plain countdown. */
    fun showRewardVideo(activity: Activity, callback: () -> Unit) {
        AdSdk.scope.launch {
            val video = (AdSdk.repository.loadRandomVideo() as? NetworkResult.Success)?.data
            if (!activity.isFinishing) {
                LocalRewardActivity.start(activity, video, callback)
            }
        }
    }

    fun showFeedAd(activity: Activity, container: ViewGroup) {
        AdSdk.scope.launch {
            val feed = (AdSdk.repository.loadRandomFeed() as? NetworkResult.Success)?.data
            if (feed != null && !activity.isFinishing) {
                FeedAd(feed).render(container, this@AdLoader)
                AdSdk.options.tracker.track(AdEventType.SHOW, AdPositionType.FEED, feed.cpm)
            }
        }
    }

    fun showInterstitialAd(activity: Activity) {
        AdSdk.scope.launch {
            val insert = (AdSdk.repository.loadRandomInsert() as? NetworkResult.Success)?.data
            if (insert != null && !activity.isFinishing) {
                LocalInsertAdActivity.start(activity, insert)
            }
        }
    }

    override fun onAdClick(ad: FeedAd) {
        AdSdk.options.tracker.track(AdEventType.CLICK, AdPositionType.FEED, ad.bean.cpm)
        AdConfigHolder.handleAdJump(ad.view.context, ad.bean.jumpType, ad.bean.jumpUrl)
    }
}
