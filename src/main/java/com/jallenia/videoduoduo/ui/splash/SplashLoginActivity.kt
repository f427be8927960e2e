/*
 * Decides where the app goes after the splash. With a stored token it opens TeenageFilmActivity or
 * MainActivity at once. Without one it registers a tourist through the view model, saves the
 * returned login and then opens the same target. A failed or non-success registration posts
 * LoginFailRunnable, which shows a loading dialog and calls checkLogin again, so retries repeat
 * while the activity is not finishing. initView starts this check.
 */
package com.jallenia.videoduoduo.ui.splash

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySplashBinding
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.teenage.TeenageFilmActivity
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DialogManager
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import session.UserSession

class SplashLoginActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        checkLogin()
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        DialogManager.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        DialogManager.dialog = null
        super.onDestroy()
    }

    fun checkLogin() {
        // The empty-string default means a missing key and an empty stored token both lead to
        // tourist registration.
        val token = MMKVUtil.get("token", "") as String
        LogUtil.log("--------------------->$token")
        if (TextUtils.isEmpty(token)) {
            // 注册游客
            Log.d("morrow", "执行注册")
            mViewModel.launch(
                request = {
                    execute {
                        // The tourist registration request is sent with an empty parameter map.
                        val params = HashMap<String, String>()
                        api.doRegisterTourist(params)
                    }
                },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            val login = result.data
                            UserSession.saveLoginInfo(login)
                            // Teenage mode is read at the moment of navigation, so it alone picks
                            // between the two target screens.
                            startActivity(
                                if (TeenageModeController.manager.isTeenageMode) {
                                    Intent(this@SplashLoginActivity, TeenageFilmActivity::class.java)
                                } else {
                                    Intent(this@SplashLoginActivity, MainActivity::class.java)
                                }
                            )
                            // Back from the next screen leaves the app instead of showing this one.
                            finish()
                        }

                        else -> if (!isFinishing) {
                            // The isFinishing check keeps a retry and its loading dialog from
                            // starting on an activity that is already closing.
                            runOnUiThread(LoginFailRunnable(this@SplashLoginActivity))
                        }
                    }
                },
                onFail = {
                    if (!isFinishing) {
                        runOnUiThread(LoginFailRunnable(this@SplashLoginActivity))
                    }
                }
            )
        } else {
            startActivity(
                if (TeenageModeController.manager.isTeenageMode) {
                    Intent(this@SplashLoginActivity, TeenageFilmActivity::class.java)
                } else {
                    Intent(this@SplashLoginActivity, MainActivity::class.java)
                }
            )
            finish()
        }
    }
}
