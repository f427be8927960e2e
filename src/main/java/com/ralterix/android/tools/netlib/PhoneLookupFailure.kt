/*
 * Shows the fixed toast used when the phone-number request throws.
 */
package com.ralterix.android.tools.netlib

internal inline fun reportPhoneLookupFailure(activity: IpActivity) {
  activity.showToast("手机号归属地查询失败")
}
