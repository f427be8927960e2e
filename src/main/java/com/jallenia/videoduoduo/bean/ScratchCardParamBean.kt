package com.jallenia.videoduoduo.bean

/**
 * One scratch card: rewardType 1 is gold, otherwise yuan; status 0 is not yet scratched, -1 is
 * used up.
 */
class ScratchCardParamBean {
    var id: Int = 0
    var img: String = ""
    var rewardType: Int = 0
    var rewardPoint: Int = 0
    var status: Int = 0
    var extraRewardRandomInterval: ArrayList<Int> = arrayListOf()
}
