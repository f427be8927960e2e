// Stands in for the span DSL me.gujun.android.span, which is not served: nested spans with a text
// colour, a bold/italic style and a click.
package me.gujun.android.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

class Span : SpannableStringBuilder() {
    var textColor: Int? = null
    var textStyle: String? = null
    var onClick: (() -> Unit)? = null

    fun span(text: CharSequence = "", init: Span.() -> Unit = {}): Span {
        val child = Span()
        child.append(text)
        child.init()
        child.applyStyle()
        append(child)
        return child
    }

    // Set after init, so the style covers the span's own text and its nested spans.
    internal fun applyStyle() {
        textColor?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        when (textStyle) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            "bold_italic" -> Typeface.BOLD_ITALIC
            else -> null
        }?.let { setSpan(StyleSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        onClick?.let { click ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun span(init: Span.() -> Unit): Span = Span().apply(init).apply { applyStyle() }
