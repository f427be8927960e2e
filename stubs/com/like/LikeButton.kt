// Stands in for LikeButton (com.like, not served): a view whose click toggles the liked state and
// tells the listener.
package com.like

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

interface OnLikeListener {
    fun liked(likeButton: LikeButton)
    fun unLiked(likeButton: LikeButton)
}

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var isLiked = false
    private var listener: OnLikeListener? = null

    init {
        setOnClickListener {
            isLiked = !isLiked
            if (isLiked) listener?.liked(this) else listener?.unLiked(this)
        }
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        this.listener = listener
    }
}
