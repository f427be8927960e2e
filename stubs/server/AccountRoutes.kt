package server

/*
 * Stands in for what the app's backend and the maker's server answer beyond AppRoutes.kt and
 * WalletRoutes.kt: the WeChat accounts known, the server clock teenage mode keeps its day and
 * curfew by, and the rows of the maker's extra-information module (plain JSON, as the maker's
 * server answers).
 */

private var lastUserId = 0

/** WeChat accounts by the auth code that stands for them (see user/loginByWeChat). */
val wechatAccounts = HashMap<String, User>()

/** Ids are never given twice, though logout and unregister take accounts out of users. */
fun nextUserId() = ++lastUserId

fun accountRoutes() = with(BackendServer) {
    route("common/serverTime") { System.currentTimeMillis() }
    route("extrainfo/list", encrypted = false) { c ->
        listOf(
            mapOf("title" to "个人信息收集清单", "link" to c.baseUrl + "page/personalInfo"),
            mapOf("title" to "第三方信息共享清单", "link" to c.baseUrl + "page/thirdParty"),
        )
    }
}
