/*
 * Reads local device signals: su files on common paths, the global USB-debugging setting, whether
 * the SIM is ready, a VPN transport on the active network, and a system or JVM HTTP proxy. Each
 * check stands alone and needs only a Context (root needs none), so callers may combine them as
 * they choose.
 */
package deviceinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

/**
 * Signs the report server weighs against fraud: root, USB debugging, no SIM, VPN, proxy.
 */
object DeviceChecker {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su"
    )

    /**
     * True as soon as one listed path exists; an su binary anywhere else reads as not rooted.
     */
    fun isRooted(): Boolean = suPaths.any { File(it).exists() }

    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    fun hasSimCard(context: Context): Boolean {
        // A missing telephony service gives null, which the next line reads as no SIM.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephony?.simState == TelephonyManager.SIM_STATE_READY
    }

    fun hasVpn(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as no VPN.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    fun hasProxy(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.defaultProxy != null || !System.getProperty("http.proxyHost").isNullOrEmpty()
    }
}
