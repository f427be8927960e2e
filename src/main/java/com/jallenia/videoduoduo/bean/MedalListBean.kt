package com.jallenia.videoduoduo.bean

/**
 * The medal hall: today's challenges, accumulated sign-in days and new-user challenges.
 */
class MedalListBean {
    var today: MutableList<MedalBean> = mutableListOf()
    var days: MutableList<MedalBean> = mutableListOf()
    var newCustomer: MutableList<MedalBean> = mutableListOf()
}
