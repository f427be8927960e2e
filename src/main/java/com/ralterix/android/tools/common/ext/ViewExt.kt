package com.ralterix.android.tools.common.ext

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Puts the drawable at its own size on the left of the text, keeping the other sides. */
fun TextView.setDrawableLeft(@DrawableRes id: Int) {
    val drawable = ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    val sides = compoundDrawables
    setCompoundDrawables(drawable, sides[1], sides[2], sides[3])
}
