package com.jallenia.videoduoduo.teenage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 青少年模式: what the mode limits, and its switch. Switching goes through
 * TeenagePasswordActivity: off to on sets the password the first time and asks for it later,
 * on to off asks for it.
 */
class TeenageActivity : AppCompatActivity(), TeenageCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenage)
        findViewById<TextView>(R.id.tv_title).text = "青少年模式"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_switch).setClickDelay(1000L) {
            val manager = TeenageModeController.manager
            // Type 1 only checks a stored password, so without one the password is set first.
            val type = when {
                manager.isOpen -> 2
                manager.password.isEmpty() -> 0
                else -> 1
            }
            startActivity(Intent(this, TeenagePasswordActivity::class.java).putExtra("type", type))
        }
        TeenageModeController.addListener(this)
        showStatus(TeenageModeController.manager.isOpen)
    }

    /** Switched on, the app leaves its main screen for TeenageFilmActivity. */
    override fun onTeenageModeChanged(isOpen: Boolean) {
        showStatus(isOpen)
        if (isOpen) {
            startActivity(Intent(this, TeenageFilmActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun showStatus(isOpen: Boolean) {
        findViewById<TextView>(R.id.tv_status).text = if (isOpen) "青少年模式已开启" else "青少年模式未开启"
        findViewById<TextView>(R.id.tv_switch).text = if (isOpen) "关闭青少年模式" else "开启青少年模式"
    }

    override fun onDestroy() {
        TeenageModeController.removeListener(this)
        super.onDestroy()
    }
}
