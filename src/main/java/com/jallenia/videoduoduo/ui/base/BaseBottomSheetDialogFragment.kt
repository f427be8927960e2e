/*
 * Base class for bottom sheet dialogs whose subclasses only supply a layout id. The dialog uses
 * the BottomSheetDialogStyle theme, and its sheet container is made transparent in onStart. Both
 * show overloads call isRepeatedShow first, which reads and rewrites a tag and timestamp shared by
 * every subclass, so a second show of the same tag within 500 ms is dropped.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.csxa.freevideo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jallenia.videoduoduo.util.LogUtil

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * These live in the companion, so all bottom sheet subclasses share one last tag and time.
         * A null tag matches a previous null tag.
         */
        var lastTag:String? = null
        var lastShowTime = 0L
    }

    // Returns true when the same tag was shown less than 500 ms ago
    fun isRepeatedShow(tag:String?):Boolean{
        // Example: a tag shown at 1000 ms and again at 1300 gives 300 < 500, which is true. The
        // time is still reset to 1300, so a third try at 1700 is blocked too.
        val isRepeatedShow = (tag == lastTag && (SystemClock.uptimeMillis() - lastShowTime) < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return isRepeatedShow
    }

    abstract fun getLayoutId():Int

    private val bottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Once the sheet is dragged fully hidden, it is dismissed without a state-saved
                // check.
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onStart() {
        super.onStart()
        (view?.parent as View).setBackgroundColor(
            resources.getColor(
                android.R.color.transparent
            )
        )
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isRepeatedShow(tag)) return
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from super.show is only logged, and the sheet is not shown.
            val stackTraceString = Log.getStackTraceString(e)
            LogUtil.error(stackTraceString)
        }
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns -1 instead of a commit id when the show is dropped.
        return if (isRepeatedShow(tag)){
            -1
        }else{
            super.show(transaction, tag)
        }
    }

}
