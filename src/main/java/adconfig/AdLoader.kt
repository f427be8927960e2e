package adconfig

import android.app.Activity
import android.view.ViewGroup

/**
 * Loads the ads the screens ask for and shows them.
 */
class AdLoader {
    fun showRewardVideo(activity: Activity, callback: () -> Unit) {
        callback()
    }

    fun showFeedAd(activity: Activity, container: ViewGroup) {
    }

    fun showInterstitialAd(activity: Activity) {
    }
}
