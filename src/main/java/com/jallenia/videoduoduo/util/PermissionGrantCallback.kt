package com.jallenia.videoduoduo.util

import com.permissionx.guolindev.callback.RequestCallback
import toast.ToastUtil

/**
 * 权限申请回调处理类
 *
 * 用于处理权限申请结果的回调
 *
 * @param onGranted 权限全部授予时的回调
 */

class PermissionGrantCallback(private val onGranted: () -> Unit) : RequestCallback {

    /**
     * 权限申请回调方法
     *
     * @param allGranted 是否全部授予
     * @param grantedPermission 授予的权限列表
     * @param deniedPermission 拒绝的权限列表
     */
    override fun onResult(
        allGranted: Boolean,
        grantedPermission: List<String>,
        deniedPermission: List<String>
    ) {
        // 关闭当前对话框
        DialogHelper.permissionTip?.dismiss()

        // 根据权限授予结果执行相应操作
        if (allGranted) {
            // Runs only when every requested permission was granted; any denial shows the toast
            // instead, after the dialog was dismissed.
            onGranted.invoke()
        } else {
            ToastUtil.show("权限被拒绝，请手动打开")
        }
    }
}
