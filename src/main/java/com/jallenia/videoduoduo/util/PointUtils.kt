/*
 * Discounts a point award by the bracket that the stored PointHolder.pointInfo.point falls in,
 * using the same bounds and ratios as PointCalc.filterPoints but without doubling and with a floor
 * of 1; with the isFilterPoint flag off the award is returned unchanged, and getPointDiscount
 * passes straight through to it.
 */
package com.jallenia.videoduoduo.util

object PointUtils {
     @JvmStatic
     fun applyPointDiscount(fullPoint : Int, flag : Int) : Int{
         var income = fullPoint
         if ((flag and 2) != 0) {
             // Reads the current point value; the result is not used.
             PointHolder.pointInfo.point
         }
         val isFilter = MMKVUtil.get("isFilterPoint", true) as Boolean
         if (isFilter) {
             var index = 0
             if (income == 0)  {
                 income = 0
             } else {
                 val items = arrayOf<Long>(
                     0, 800000, 830000, 850000, 870000, 890000, 900000, 910000, 915000, 920000,
                     925000, 930000, 933000, 936000, 939000, 941000, 943000, 945000, 946000, 100000000
                 )
                 // 定义对应的浮点数（从1.0到0.0递减）
                 val discounts = arrayOf(
                     1.0, 0.8, 0.6, 0.45, 0.3, 0.2, 0.15, 0.1, 0.07, 0.04,
                     0.025, 0.015, 0.01, 0.005, 0.002, 0.001, 0.0005, 0.0003, 0.0001, 0.0
                 )
                 // The bracket comes from this stored point, not from an argument; a point of 0 or
                 // less keeps index 0 and the full award. Example: fullPoint 50 with point 820000
                 // gets 0.8, so 40.
                 val point = PointHolder.pointInfo.point
                 if (point > 0L) {
                     // Above the last bound is the last bracket.
                     index = 19
                     for (i in 0 until 20) {
                         if (point <= items[i]) {
                             index = i - 1
                             break
                         }
                     }
                 }
                 // toInt truncates, so any non-positive result, including from the 0.0 bracket or
                 // a negative fullPoint, becomes 1.
                 income = (income * discounts[index]).toInt()
                 if (income <= 0) income = 1
             }
         }
         return income
     }

    @JvmStatic
    fun getPointDiscount(point: Int, flag: Int): Int = applyPointDiscount(point, flag)
}
