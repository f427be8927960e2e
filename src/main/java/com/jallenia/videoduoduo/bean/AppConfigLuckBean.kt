package com.jallenia.videoduoduo.bean

class AppConfigLuckBean {
    /**
     * One wheel slot: type 1 is gold, type 2 phone fragments; number is the amount.
     */
    class TurntableDrawParams {
        var type: Int = 0
        var number: Int = 0
        var weight: Double = 0.0
        var twoWeight: Double = 0.0
    }
}
