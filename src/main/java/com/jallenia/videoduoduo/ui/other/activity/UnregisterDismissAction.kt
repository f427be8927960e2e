package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent

/**
 * After the unregistered notice: the deleted account left no session, so the app starts again
 * from its launch, which registers a new guest.
 */
class UnregisterDismissAction(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
