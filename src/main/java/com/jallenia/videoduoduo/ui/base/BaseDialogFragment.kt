/*
 * Base class for dialog fragments that subclasses fill with a layout id. The dialog has no title
 * bar and ignores touches outside it. Once the view exists, its window gets a transparent
 * background, a custom animation, full width and wrap-content height. Both show overloads check
 * isRepeatedShow. Its tag and time sit in this class's own companion, so they are shared by all
 * its subclasses but kept apart from the bottom sheet base.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.LogUtil

abstract class BaseDialogFragment:AppCompatDialogFragment() {

    companion object {
        var lastTag:String? = null
        var lastShowTime = 0L
    }

    // Returns true when the same tag was shown less than 500 ms ago
    fun isRepeatedShow(tag:String?):Boolean{
        // A null tag equals a previous null tag, so untagged dialogs shown within 500 ms also
        // collapse into one.
        val isRepeatedShow = (tag == lastTag && (SystemClock.uptimeMillis() - lastShowTime) < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return isRepeatedShow
    }

    abstract fun getLayoutId():Int

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The method is final and only delegates, so subclasses cannot change dismiss handling.
        super.onDismiss(dialog)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment has no dialog, for example when it is not shown as a dialog.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.CustomDialogFragmentAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            with(attributes) {
                gravity = Gravity.NO_GRAVITY
            }
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isRepeatedShow(tag)) return
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val stackTraceString = Log.getStackTraceString(e)
            LogUtil.error(stackTraceString)
            // If super.show throws IllegalStateException, the fragment is added again in a new
            // transaction that tolerates state loss. The repeat check has already updated the
            // shared tag and time by then.
            val fallbackTransaction = manager.beginTransaction()
            fallbackTransaction.add(this, tag).commitAllowingStateLoss()

        }
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // -1 stands for a dropped show in place of a back stack id.
        return if (isRepeatedShow(tag)){
            -1
        }else{
            super.show(transaction, tag)
        }
    }


}
