package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The maker's extra-information rows at the foot of a settings screen (the lists of personal data
 * collected and shared, and the like). ExtraInfoLayoutMediator fills it.
 */
class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** One row: its title and the page it opens. */
    class ExtraInfo(val title: String = "", val link: String? = null)

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<ExtraInfo>, onClick: (ExtraInfo) -> Unit) {
        removeAllViews()
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (info in items) {
            addView(TextView(context).apply {
                text = info.title
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onClick(info) }
            })
        }
    }
}
