// Stands in for SuperTextView's (com.allen.library, not served) shape builder: a solid or gradient
// background that into() puts on a view.
package com.allen.library.helper

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solidColor: Int? = null
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null

    fun setShapeSolidColor(color: Int) = apply { solidColor = color }

    fun setShapeGradientStartColor(color: Int) = apply { gradientStartColor = color }

    fun setShapeGradientEndColor(color: Int) = apply { gradientEndColor = color }

    /** The solid colour under the name HotVideoEarnFragment sets it by. */
    var color: Int
        get() = solidColor ?: 0
        set(value) {
            solidColor = value
        }

    fun applyTo(view: View) = into(view)

    fun into(view: View) {
        val start = gradientStartColor
        val end = gradientEndColor
        view.background = if (start != null && end != null) {
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end))
        } else {
            GradientDrawable().apply { solidColor?.let { setColor(it) } }
        }
    }
}
