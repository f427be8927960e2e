/*
 * Plain holder of an avatar image address and a name, both empty by default.
 */
package com.jallenia.videoduoduo.bean

class GuaGuaUserBean {
    var headImageUrl: String = ""
    var userName: String = ""
}
