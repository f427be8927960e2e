/*
 * Shows a web page inside the app, with the page's own title in the header once it has loaded and
 * a back button that closes the screen.
 */
package com.jallenia.videoduoduo.ui.base

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R

/** Shows the page named by the "url" extra (agreements, policies, help pages) inside the app. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // The header title comes from the loaded page, so the client is set before loadUrl and is
        // already in place for the first load.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                findViewById<TextView>(R.id.tv_title).text = view.title
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
