package server

import java.util.UUID

/*
 * Stands in for the account endpoints of the app's backend that AppRoutes.kt lacks: logout (the
 * session ends and a new guest session is handed back), unregister (the account and its data are
 * deleted; unregistered records them), the server clock teenage mode keeps its day by, and the rows
 * of the maker's extra-information module (plain JSON, as the maker's server answers).
 */

/** Ids of the accounts deleted, in order. */
val unregistered = ArrayList<Int>()

/** Accounts whose session ended with a logout. */
val signedOut = ArrayList<User>()

/** Every account ever made keeps its id: live, signed out or deleted. */
fun nextUserId() = users.size + signedOut.size + unregistered.size + 1

fun accountRoutes() = with(BackendServer) {
    route("user/logout") { c ->
        signedOut += user(c)
        users.remove(c.token)
        val guest = User(nextUserId(), UUID.randomUUID().toString())
        users[guest.token] = guest
        loginInfo(guest)
    }
    route("user/unregister") { c ->
        val u = user(c)
        users.remove(u.token)
        unregistered += u.id
        null
    }
    route("common/serverTime") { System.currentTimeMillis() }
    route("extrainfo/list", encrypted = false) { c ->
        listOf(
            mapOf("title" to "个人信息收集清单", "link" to c.baseUrl + "page/personalInfo"),
            mapOf("title" to "第三方信息共享清单", "link" to c.baseUrl + "page/thirdParty"),
        )
    }
}
