/*
 * Handles the red-packet screen's dialog button: it casts the first target to the activity and the
 * second to the dialog, then always dismisses the dialog. Other indexes do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RemoveRedClickListener(private val index: Int, private val target: Any, private val secondTarget: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                val activity = target as RemoveRedActivity
                val dialog = secondTarget as Dialog
                // For example, with 3 prices, a continuityNumber of 2 starts another video, while
                // 3 only dismisses.
                if (activity.continuityNumber < activity.stormPrices.size) {
                    activity.seeVideo()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
