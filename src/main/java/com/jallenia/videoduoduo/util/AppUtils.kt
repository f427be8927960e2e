package com.jallenia.videoduoduo.util

object AppUtils {
    /**
     * A wheel prize as this user gets it: number scaled by the bracket of the balance (point),
     * doubled for an invited agent (startDoublePoint 1); see PointCalc.filterPoints.
     */
    fun filterPoints(point: Int, startDoublePoint: Int, number: Int): Int =
        PointCalc.filterPoints(point.toLong(), startDoublePoint, number.toLong())?.toInt() ?: number
}
