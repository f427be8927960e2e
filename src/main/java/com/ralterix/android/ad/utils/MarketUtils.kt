package com.ralterix.android.ad.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens an app's page in a phone maker's app market.
 */
class MarketUtils {
    companion object {
        @JvmStatic
        var instance: MarketUtils? = null

        /** Shows packageName in marketPackage, or in any market when marketPackage is empty. */
        @JvmStatic
        fun openMarket(context: Context, packageName: String?, marketPackage: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            if (marketPackage.isNotEmpty()) {
                intent.setPackage(marketPackage)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** brand is upper case (Build.BRAND); "" when the maker has no market here. */
        @JvmStatic
        fun getMarketPackage(brand: String): String = when (brand) {
            "OPPO", "REALME", "ONEPLUS" -> "com.oppo.market"
            "VIVO" -> "com.bbk.appstore"
            "XIAOMI", "REDMI" -> "com.xiaomi.market"
            "HUAWEI" -> "com.huawei.appmarket"
            "HONOR" -> "com.hihonor.appmarket"
            else -> ""
        }

        @JvmStatic
        fun isInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
