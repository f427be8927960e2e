package com.jallenia.videoduoduo.util

import android.view.View
import callback.CloseCallback
import dialogs.LoadingDialog

class AdapterClickListener(
    val kind: Int,
    val holderOrDialog: Any?,
    val adapterOrCallback: Any?
) : View.OnClickListener {
    /**
     * Kind 0 requires a LoadingDialog and a CloseCallback, or the cast throws; other kinds do
     * nothing.
     */
    override fun onClick(v: View?) {
        when(kind){
            0->{
                val dialog = holderOrDialog as LoadingDialog
                val callback = adapterOrCallback as CloseCallback
                dialog.dismiss()
                callback.invoke()
            }
        }
    }

}
