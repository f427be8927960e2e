package com.ralterix.android.tools.base

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** The tools screens' base: the host's theme, and the short message the lookups show on failure. */
open class BaseLibActivity : AppCompatActivity() {
    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
