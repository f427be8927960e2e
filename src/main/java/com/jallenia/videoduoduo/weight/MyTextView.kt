package com.jallenia.videoduoduo.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line marquee text: it reports itself focused, so the winners line keeps scrolling
 * without taking focus from anything.
 */
class MyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun isFocused(): Boolean = true
}
