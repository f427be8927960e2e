package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.view.View

/** Wallet3Fragment's rows: type 5 copies the QQ number and closes the dialog, type 2 opens feedback. */
typealias MultiClickListener = MultiActionClickListener

/** A tap on the contact dialog outside its buttons closes it. */
class LogOutClickListener(private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") type: Int) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
