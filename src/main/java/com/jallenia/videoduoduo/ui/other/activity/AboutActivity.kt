/*
 * Sets up the About screen's title and version line, and routes its two taps to shared listener
 * classes.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.DouyinConfig

/** 关于我们: the app and its version, and the way to teenage mode. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<TextView>(R.id.tv_version).text = "版本号 ${DouyinConfig.sdkVersion}"
        // The back button and the teenage-mode row both pass their taps to listener objects built
        // with type 0 and this activity, so what each tap does is decided in those classes.
        findViewById<View>(R.id.iv_back).setOnClickListener(ViewClickDispatcher(0, this))
        findViewById<View>(R.id.ll_young).setOnClickListener(ActivityClickHandler(0, this))
    }
}
