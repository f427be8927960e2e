package com.jallenia.videoduoduo.bean

/**
 * One new-user welfare package; seeVideoTime is the minutes of video needed before it opens.
 */
class NewUserWelfareBean {
    var receiveStatus: Int = 0
    var rewardPoint: Int = 0
    var seeVideoTime: Int = 0
}
