package com.jallenia.videoduoduo.util

object AppUtils {
    /**
     * Gold a wheel cell of number coins shows. Once the balance has reached startDoublePoint (when
     * the account has one), prizes shrink by the same discount as other rewards.
     */
    @JvmStatic
    fun calcLuckGold(point: Int, startDoublePoint: Int, number: Int): Int =
        if (startDoublePoint in 1..point) PointUtils.applyPointDiscount(number, 6) else number
}
