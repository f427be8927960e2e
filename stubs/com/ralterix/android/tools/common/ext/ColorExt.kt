// Stands in for the colour extension of the maker's tools library (com.ralterix.android.tools),
// which is not at hand: a "#RRGGBB" or "#AARRGGBB" string as a colour int.
package com.ralterix.android.tools.common.ext

import android.graphics.Color

fun String.toColor(): Int = Color.parseColor(this)
