package com.jallenia.videoduoduo.ui.other.activity

/** After the logged-out notice: the account page has nothing left to show. */
class LogoutDismissAction(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
