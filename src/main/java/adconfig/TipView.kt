package adconfig

import android.view.LayoutInflater
import android.view.View

/**
 * The app's own tip shown over a reward video while it runs.
 */
interface TipView {
    fun createView(inflater: LayoutInflater): View
    fun bindView(view: View)
}
