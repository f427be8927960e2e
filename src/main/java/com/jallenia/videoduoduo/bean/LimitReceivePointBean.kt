package com.jallenia.videoduoduo.bean

/**
 * A limited grant (float packet, short-video reward); nextReceive is false once today's limit is
 * reached.
 */
class LimitReceivePointBean {
    var pointInfo: ReceiveGoldData = ReceiveGoldData()
    var nextReceive: Boolean = false
}
