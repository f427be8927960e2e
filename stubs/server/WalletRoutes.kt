package server

import com.jallenia.videoduoduo.bean.LoginInfoBean
import java.util.UUID

/*
 * Stands in for the account endpoints of the wallet and mine tabs that AppRoutes lacks: logout
 * (the device goes on as a new guest; the account stays) and unregister (the account and its
 * token are deleted).
 */
fun walletRoutes() = with(BackendServer) {
    route("user/logout") { c ->
        user(c)
        val guest = User(nextUserId(), UUID.randomUUID().toString())
        users[guest.token] = guest
        LoginInfoBean().apply {
            id = guest.id.toString()
            token = guest.token
            nickname = guest.nickname
        }
    }
    route("user/unregister") { c ->
        wechatAccounts.values.remove(user(c))
        users.remove(user(c).token)
        null
    }
}
