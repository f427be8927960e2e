package com.jallenia.videoduoduo.teenage

import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenageLockScreenBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/**
 * Covers the app when teenage mode's daily use time is used up or the curfew begins, until the
 * guardian's password is typed (LockScreenTextWatcher). Back does not get past it.
 */
class TeenageLockScreenActivity : BaseActivity<BaseViewModel<*>, ActivityTeenageLockScreenBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_teenage_lock_screen

    override fun initView() {
        mDataBinding.noticeText.text = if (TeenageModeController.manager.timeLimitReached) {
            "今日使用时长已达上限，请监护人输入密码后继续使用"
        } else {
            "当前为休息时间（22:00-06:00），请监护人输入密码后继续使用"
        }
        mDataBinding.pwdInput.addTextChangedListener(LockScreenTextWatcher(this))
        mDataBinding.pwdInput.requestFocus()
        mDataBinding.pwdInput.postDelayed(ActionRunnable(0, this), 500L)
    }

    override fun initDataObserver() {}

    @Deprecated("Back would leave the app usable without the password")
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        // Closed another way than by the password, the next check covers the app again.
        TeenageModeController.manager.lockScreenShowing = false
        super.onDestroy()
    }
}
