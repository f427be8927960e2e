package dialogs

import android.app.Dialog
import android.content.Context
import com.csxa.freevideo.R

/**
 * The app's custom dialog: no title and a transparent window, so the layout handed to
 * setContentView draws the whole dialog.
 */
open class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    /** How much the screen behind the dialog is dimmed (0 for not at all). */
    var dimAmount: Float
        get() = window?.attributes?.dimAmount ?: 0f
        set(value) {
            window?.setDimAmount(value)
        }
}
