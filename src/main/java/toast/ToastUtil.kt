package toast

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/** Short toasts from anywhere, on the application context that App hands in at start. */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(msg: String) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
