/*
 * Click handler that, for kind 0, dismisses the LoadingDialog and then invokes the CloseCallback;
 * for every other kind a click does nothing.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import callback.CloseCallback
import dialogs.LoadingDialog

class AdapterClickListener(
    val kind: Int,
    val holderOrDialog: Any?,
    val adapterOrCallback: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0->{
                // Arguments of the wrong type throw ClassCastException here on the first click,
                // not when the listener is built.
                val dialog = holderOrDialog as LoadingDialog
                val callback = adapterOrCallback as CloseCallback
                dialog.dismiss()
                callback.invoke()
            }
        }
    }

}
