package com.jallenia.videoduoduo.util

import android.view.View
import dialogs.LoadingDialog

/**
 * 对话框关闭按钮点击监听器
 *
 *
 * @param dialog 需要关闭的对话框实例
 * @param variant 监听器类型
 */

class DialogDismissClickListener(private val dialog: LoadingDialog, val variant: Int) : View.OnClickListener {
    
    /**
     * Every variant and every clicked view dismiss the same dialog.
     */
    override fun onClick(v: View) {
        // 各类型处理相同：关闭对话框
        dialog.dismiss()
    }
}
