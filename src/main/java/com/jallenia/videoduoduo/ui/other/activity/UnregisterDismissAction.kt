package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import com.jallenia.videoduoduo.ui.splash.SplashActivity

/**
 * After the unregistered notice: the deleted account left no session, so the app starts again
 * from its launch, which registers a new guest.
 */
class UnregisterDismissAction(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
