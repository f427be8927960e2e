/*
 * On click, shows a dialog through DialogHelper on the fragment's activity, passing a
 * BigPacketOfferAction built for the same fragment.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View

import com.jallenia.videoduoduo.util.DialogHelper

class ShortVideoDialogClickListener(private val fragment : ShortVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showDialog(
            fragment.requireActivity(),
            BigPacketOfferAction(fragment)
        )
    }
}
