/*
 * Supplies the splash screen layout to the ad SDK: the container the splash ad goes into and a
 * looping progress animation. Each method after createView uses the binding that createView
 * inflates.
 */
package app.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jallenia.videoduoduo.databinding.ActivitySplashBinding
import com.jallenia.videoduoduo.util.DouyinConfig
import com.ralterix.android.ad.core.splash.SplashAdView
import com.ralterix.android.ad.repository.localcache.AdConfigCache

class SplashView : SplashAdView {
    lateinit var mDataBinding: ActivitySplashBinding
    lateinit var mObjectAnimator: ObjectAnimator

    override fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        mDataBinding = ActivitySplashBinding.inflate(inflater)

        // When the config is compliant or the channel is "004", all compound drawables are cleared
        // from the logo text.
        if (AdConfigCache.isCompliant() || DouyinConfig.channel == "004") {
            mDataBinding.tvLogo.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }

        return mDataBinding.root
    }

    override fun getSplashAdContainer(): FrameLayout {
        return mDataBinding.splashAdContainer
    }

    override fun cancelAnimator() {
        // This check lets cancelAnimator run before startAnimator without throwing.
        if (::mObjectAnimator.isInitialized) {
            mObjectAnimator.cancel()
        }
    }

    override fun startAnimator() {
        // The bar fills from 0 to 100 over 5000 ms and then starts again, repeating until the
        // animator is cancelled.
        val animator = ObjectAnimator.ofInt(mDataBinding.progressBar, "progress", 0, 100)
        animator.duration = 5000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()

        mObjectAnimator = animator
    }

}
