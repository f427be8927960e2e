package com.jallenia.videoduoduo.util

import android.Manifest
import android.app.Dialog
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import dialogs.LoadingDialog
import com.permissionx.guolindev.PermissionX

/**
 * mType decides how mCallbackOrActivity and mHostDialog are cast. 0 needs a () -> Unit and a LoadingDialog, 1 needs
 * an AdBaseActivity, and other values go to RewardDialogUtils. A mismatched pair throws
 * ClassCastException on click.
 */
class CopyClickListener(callbackOrActivity: Any, hostDialog: Dialog, type: Int) : View.OnClickListener {
    private val mType: Int = type
    private val mCallbackOrActivity: Any = callbackOrActivity
    private val mHostDialog: Dialog = hostDialog
    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                (mCallbackOrActivity as () -> Unit).invoke()
                (mHostDialog as LoadingDialog).dismiss()
            }
            1 -> {
                mCallbackOrActivity as AdBaseActivity<*, *>
                // The tip is kept in DialogHelper.permissionTip before the storage permission is
                // requested.
                DialogHelper.permissionTip = DialogHelper.showPermissionTip("存储权限使用说明：", "为您提供客服功能服务", mCallbackOrActivity)
                PermissionX.init(mCallbackOrActivity)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(
                        SaveImageCallback(mCallbackOrActivity, mHostDialog)
                    )
            }
        }
    }
}
