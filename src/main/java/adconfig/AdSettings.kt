package adconfig

/**
 * The app's settings for the ad layer. reportUrl is the report server's base URL, read from
 * ad.properties so that it is a setting and not fixed in code.
 */
class AdSettings(
    val appInfo: AppInfo,
    val urlConfig: UrlConfig,
    val tipView: TipView,
    var reportUrl: String
)
