package com.jallenia.videoduoduo.bean

/**
 * A grant of gold as the server answers it: the new balance (point, money) and what this grant
 * gave (receivePoint). doublePointSecret redeems the same grant once more through doublePoint.
 * accountType is set by the app before the grant is saved as a gold record.
 */
class ReceiveGoldData {
    var accountType: Int = 0
    var point: Int = 0
    var money: String = ""
    var receivePoint: Int = 0
    var doublePointSecret: String = ""
    var status: Int = 0
    var taskId: Int = 0
}
