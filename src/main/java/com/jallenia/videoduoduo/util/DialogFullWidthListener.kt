package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.ViewGroup
import dialogs.LoadingDialog

/**
 * Dialog 全屏显示监听器
 *
 * 功能：设置 Dialog 窗口为全屏显示
 * 说明：当 Dialog 显示时，自动将其弹窗设置为充满屏幕
 *
 * @param dialog 需要设置全屏显示的 Dialog 对象
 */

class DialogFullWidthListener(private val dialog: LoadingDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // 获取 Dialog 的窗口并设置为全屏
        val window = this.dialog.window
        // Sizes the stored LoadingDialog, not the parameter; width and height both fill the
        // parent.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
