package com.ralterix.android.tools.common

/** The Wi-Fi connection a network screen looks up; its address is what lookupIpAddressCity sends. */
class NetWorkWifiBean(var ip: String = "")
