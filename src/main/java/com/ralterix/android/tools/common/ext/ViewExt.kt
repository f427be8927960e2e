package com.ralterix.android.tools.common.ext

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.DrawableRes

/** "#RRGGBB" or "#AARRGGBB" as a colour int. */
fun String.toColor(): Int = Color.parseColor(this)

/** Puts the drawable at the text's start, at its own size, and clears the other sides. */
fun TextView.setDrawableLeft(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
