/*
 * Click listener that dismisses its dialog and then invokes the callback for kind 0 or 1; any
 * other kind, including the 2 set by the two-argument constructor, does nothing.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.CloseCallback
import dialogs.LoadingDialog

class WithdrawItemClickListener : View.OnClickListener {
    val callback: CloseCallback
    val dialog: Dialog
    val kind:Int

    constructor(callback: CloseCallback,dialog: Dialog){
        this.callback = callback
        this.dialog = dialog
        this.kind = 2
    }
    /**
     * The dialog comes first here, which tells this constructor apart from the kind-2 one.
     */
    constructor(dialog: LoadingDialog,callback: CloseCallback,kind: Int){
        this.callback = callback
        this.dialog = dialog
        this.kind = kind
    }
    override fun onClick(v: View) {
        when(kind){
            0->{
                dialog.dismiss()
                callback.invoke()
            }
            1->{
                dialog.dismiss()
                callback.invoke()
            }

        }
    }

}
