/*
 * Serves the ad SDK's app identity fields. Most are read from DouyinConfig on each access, and the
 * app name comes from the string resources through the context.
 */
package app.ui

import adconfig.AppInfo
import android.content.Context
import com.jallenia.videoduoduo.util.DouyinConfig
import com.csxa.freevideo.R

class AppInfoProvider(@JvmField val context: Context) : AppInfo {


    override val appKey: String
        get() = DouyinConfig.projectId
    override val appId: String
        get() = DouyinConfig.appClient
    override val appName: String
        get() = context.getString(R.string.app_name)
    override val version: String
        get() = DouyinConfig.sdkVersion

}
