package com.jallenia.videoduoduo.bean

/**
 * The signed-in account. money is in yuan; token is what RequestInterceptor sends with every
 * request.
 */
class LoginInfoBean {
    var id: String = ""
    var token: String = ""
    var nickname: String = ""
    var headimgurl: String = ""
    var inviteCode: String? = null
    var hasWithdraw: Int = 0
    var continuityDays: Int = 0
    var point: Int = 0
    var money: Float = 0f
    var startDoublePoint: Int = 0
}
