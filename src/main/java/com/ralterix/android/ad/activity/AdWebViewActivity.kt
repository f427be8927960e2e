package com.ralterix.android.ad.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R

/**
 * Opens an ad's web page (extra "url"); back steps back in the page before it closes.
 */
class AdWebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_web_view)
        webView = findViewById(R.id.web_view)
        // Links open here, not in another browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
        findViewById<View>(R.id.iv_back).setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
    }
}
