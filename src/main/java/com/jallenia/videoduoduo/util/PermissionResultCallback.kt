package com.jallenia.videoduoduo.util

import com.permissionx.guolindev.callback.RequestCallback

/**
 * PermissionX's answer to a request: the explanation shown meanwhile
 * (DialogHelper.permissionTip) goes, then result learns whether everything was granted.
 */
class PermissionResultCallback(private val result: (Boolean) -> Unit) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        DialogHelper.permissionTip?.dismiss()
        DialogHelper.permissionTip = null
        result(allGranted)
    }
}
