package com.ralterix.android.ad.core.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.MultiActionClickListener
import com.ralterix.android.ad.core.FeedRenderCallback
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * A feed ad the report server served, drawn as a plain image and title.
 */
class FeedAd(val bean: FeedBean) {
    /** The ad as drawn, once rendered. */
    lateinit var view: View

    /** Replaces what the container showed with this ad. */
    fun render(container: ViewGroup, callback: FeedRenderCallback) {
        view = LayoutInflater.from(container.context).inflate(R.layout.ad_view_feed, container, false)
        view.findViewById<TextView>(R.id.tv_feed_title).text = bean.title
        if (!bean.imageUrl.isNullOrEmpty()) {
            val image = view.findViewById<ImageView>(R.id.iv_feed_image)
            Glide.with(image).load(bean.imageUrl).into(image)
        }
        view.setOnClickListener(MultiActionClickListener(1, callback, this))
        container.removeAllViews()
        container.addView(view)
    }
}
