/*
 * Opens a timed red envelope. A tap, or autoOpen at creation, calls open. open may show a reward
 * video first, then receive posts the envelope's type to the tools server, and showReward shows
 * the gold paid in a dialog. Subclasses fix type, title and hours. start passes showAd and
 * autoOpen as intent extras that onCreate and open read back.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.csxa.freevideo.R
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.loan.utils.DialogShowListener
import com.ralterix.android.tools.netlib.ViewClickDispatcher
import com.ralterix.android.tools.network.getApiLib
import kotlinx.coroutines.launch

/**
 * A red envelope that opens once a day within its hours; the server keeps both rules and pays the
 * gold to the host's signed-in user. With showAd a reward video plays first, when the host's ad
 * SDK is ready; with autoOpen the envelope opens as the screen shows, as a reminder would.
 */
abstract class TimeEnvelopeActivity(private val type: Int, private val title: String, private val hours: String) :
    BaseLibActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_envelope)
        findViewById<TextView>(R.id.tv_title).text = title
        // hours is only display text; outside those hours the server's non-200 msg reaches the
        // user as a toast.
        findViewById<TextView>(R.id.tv_envelope_hours).text = "每天 $hours 开放，每天一次"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_envelope_open).setOnClickListener { open() }
        // Runs after the views and listeners are set, so open starts with the screen's content in
        // place.
        if (intent.getBooleanExtra(EXTRA_AUTO_OPEN, false)) open()
    }

    private fun open() {
        // The video needs both showAd and Tools.adInit. Otherwise, including before the host calls
        // setAdInit, the reward is requested at once. receive is passed to the video as its
        // callback.
        if (intent.getBooleanExtra(EXTRA_SHOW_AD, false) && Tools.adInit) AdSdk.showRewardVideo(this) { receive() } else receive()
    }

    private fun receive() {
        lifecycleScope.launch {
            // Any exception, from the network or from parsing, becomes null through runCatching
            // and shows the generic network message. type goes as a form field: 1 for lunch, 2 for
            // bedtime.
            val response = runCatching { getApiLib().receiveRedEnvelope(hashMapOf("type" to type.toString())) }.getOrNull()
            when {
                response == null -> showToast("网络异常，请稍后再试")
                // A non-200 answer shows the server's msg exactly as sent.
                response.code != 200 -> showToast(response.msg)
                else -> showReward(response.data.receivePoint)
            }
        }
    }

    private fun showReward(point: Int) {
        val dialog = Dialog(this, R.style.LoadingDialog)
        dialog.setContentView(R.layout.dialog_envelope_reward)
        // A receivePoint of 50 shows as "+50金币".
        dialog.findViewById<TextView>(R.id.tv_envelope_reward).text = "+${point}金币"
        dialog.findViewById<View>(R.id.btn_envelope_ok).setOnClickListener(ViewClickDispatcher(2, dialog))
        dialog.setOnShowListener(DialogShowListener(dialog, 1))
        dialog.show()
    }

    companion object {
        private const val EXTRA_SHOW_AD = "showAd"
        private const val EXTRA_AUTO_OPEN = "autoOpen"

        /**
         * screen picks the subclass to open; both flags travel as intent extras.
         */
        internal fun start(context: Context, screen: Class<out TimeEnvelopeActivity>, showAd: Boolean, autoOpen: Boolean) {
            val intent = Intent(context, screen).putExtra(EXTRA_SHOW_AD, showAd).putExtra(EXTRA_AUTO_OPEN, autoOpen)
            // A context that is not an Activity, such as the application's, has no task to join,
            // so the screen needs FLAG_ACTIVITY_NEW_TASK to start.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
