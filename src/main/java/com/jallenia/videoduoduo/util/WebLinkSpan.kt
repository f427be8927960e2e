/*
 * A clickable text span that opens WebViewActivity on the service URL from WebUrlProvider, passed
 * in the "url" extra.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import kotlin.jvm.internal.Ref

class WebLinkSpan(val activity: Activity, val colorRef: Ref.IntRef) : ClickableSpan() {
    override fun onClick(widget: View){
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra("url", WebUrlProvider.buildServiceUrl())
        }
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint){
        ds.isUnderlineText = false
        // The colour is read from colorRef on every draw, so a later change to element shows up on
        // the next redraw.
        ds.color = colorRef.element
    }
}
