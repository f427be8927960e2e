package adconfig

/**
 * The host app as the ad layer reports it; the app supplies it through Koin.
 */
interface AppInfo {
    val appKey: String
    val appId: String
    val appName: String
    val version: String
}
