package adconfig

/**
 * Pages the ad layer links to (agreements and lists), supplied by the app.
 */
interface UrlConfig {
    val userAgreementUrl: String
    val privacyPolicyUrl: String
    val childProtectionUrl: String
    val thirdPartyListUrl: String
    val functionListUrl: String
    val permissionUrl: String
}
