package com.jallenia.videoduoduo.bean

/**
 * The day's scratch cards and the winners the scratch-card tab scrolls through.
 */
class ScratchCardDataBean {
    var scratchCardParams: ArrayList<ScratchCardParamBean> = arrayListOf()
    var userList: ArrayList<GuaGuaUserBean> = arrayListOf()
}
