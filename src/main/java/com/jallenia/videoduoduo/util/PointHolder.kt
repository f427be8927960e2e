package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.PointInfoBean

/**
 * Process-wide mutable state: 0 and an empty PointInfoBean until something assigns them.
 */
object PointHolder {
    @JvmField
    var point: Int = 0
    @JvmField
    var pointInfo: PointInfoBean = PointInfoBean()
    /** Days signed in a row, as the task centre last told it. */
    @JvmField
    var pendingPoint: Int = 0

    /** The streak under the name the sign screens use. */
    var continuityDays: Int
        get() = pendingPoint
        set(value) {
            pendingPoint = value
        }
}
