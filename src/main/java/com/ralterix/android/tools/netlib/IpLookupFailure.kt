/*
 * Shows the fixed toast used when the ip lookup request throws.
 */
package com.ralterix.android.tools.netlib

internal inline fun reportIpLookupFailure(activity: IpActivity) {
  activity.showToast("Ip地址查询失败")
}
