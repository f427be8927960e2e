package com.jallenia.videoduoduo.teenage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R

/**
 * The app's home while teenage mode is on, instead of MainActivity: no feed, gold or tasks, only
 * the way to switch the mode off. Switched off, the app starts again from its launch, which now
 * leads to MainActivity.
 */
class TeenageFilmActivity : AppCompatActivity(), TeenageCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenage_film)
        findViewById<TextView>(R.id.tv_title).text = "青少年模式"
        findViewById<View>(R.id.iv_back).visibility = View.GONE
        findViewById<View>(R.id.tv_switch).setOnClickListener {
            startActivity(Intent(this, TeenageActivity::class.java))
        }
        TeenageModeController.addListener(this)
    }

    override fun onTeenageModeChanged(isOpen: Boolean) {
        if (!isOpen) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    override fun onDestroy() {
        TeenageModeController.removeListener(this)
        super.onDestroy()
    }
}
