package com.jallenia.videoduoduo.util

import android.Manifest
import android.app.Dialog
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import dialogs.LoadingDialog
import com.permissionx.guolindev.PermissionX

/**
 * mType decides how mFunc1 and mFunc2 are cast. 0 needs a () -> Unit and a LoadingDialog, 1 needs
 * an AdBaseActivity, and other values go to RewardDialogUtils. A mismatched pair throws
 * ClassCastException on click.
 */
class CopyClickListener(func1: Any, func2: Dialog, type: Int) : View.OnClickListener {
    private val mType: Int = type
    private val mFunc1: Any = func1
    private val mFunc2: Dialog = func2
    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                (mFunc1 as () -> Unit).invoke()
                (mFunc2 as LoadingDialog).dismiss()
            }
            1 -> {
                mFunc1 as AdBaseActivity<*, *>
                // The tip is kept in DialogHelper.permissionTip before the storage permission is
                // requested.
                DialogHelper.permissionTip = DialogHelper.showPermissionTip("存储权限使用说明：", "为您提供客服功能服务", mFunc1)
                PermissionX.init(mFunc1)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(
                        SaveImageCallback(mFunc1, mFunc2)
                    )
            }
        }
    }
}
