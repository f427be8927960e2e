/*
 * Launch screen built on SplashAdLauncherActivity. It answers the launcher's privacy hook with an
 * AgreementDialog whose agree and disagree callbacks proceed or abort the LaunchChain, and its
 * goNext hands off to SplashLoginActivity. It also acts as a CoroutineScope backed by MainScope
 * and clears the shared DialogManager dialog when destroyed.
 */
package com.jallenia.videoduoduo.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jallenia.videoduoduo.dialog.AgreementDialog
import com.jallenia.videoduoduo.util.DialogManager
import com.ralterix.android.ad.core.LaunchChain
import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : SplashAdLauncherActivity(), CoroutineScope {
    private val scope = MainScope()

    private val viewModel: SplashViewModel by viewModel()

    override fun showPrivacyDialog(flowChain: LaunchChain, canCancel: Boolean) {
        val dialog = AgreementDialog(this, false)
        dialog.canCancel = canCancel
        dialog.onAgreeCallback = {
            flowChain.proceed { }
        }
        dialog.onDisagreeCallback = {
            flowChain.abort()
        }
        dialog.show(supportFragmentManager, "agreement")
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("pointCheck", "launch_splash")
    }

    /**
     * The dialog slot is shared with SplashLoginActivity and LoginFailRunnable, so it is emptied
     * here before the window goes away.
     */
    override fun onDestroy() {
        DialogManager.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        DialogManager.dialog = null
        super.onDestroy()
    }

    override fun goNext() {
        // Posting to the UI thread lets goNext be called from any thread, and finish removes the
        // splash from the back stack.
        runOnUiThread {
            startActivity(Intent(this, SplashLoginActivity::class.java))
            finish()
        }
    }
}
