/*
 * Produces a random masked phone number made of a listed three-digit prefix, four asterisks and
 * four digits.
 */
package com.jallenia.videoduoduo.util

/**
 * 随机脱敏手机号生成工具类
 */
object PhoneMasker {

    // 常见手机号前缀（三位）
    @JvmField
    val phonePrefixes = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,186,133,189".split(",").toTypedArray()

    /**
     * 生成脱敏手机号 (格式: 前三位 + **** + 后四位)
     */
    @JvmStatic
    fun randomMaskedPhone(): String {
        // 随机选择一个前缀
        val prefix = phonePrefixes[(Math.random() * phonePrefixes.size).toInt()]

        // Math.random()*9100+1 truncates to 1..9100, and adding 10000 gives 10001..19100; dropping
        // the leading 1 always leaves four digits, so 37 becomes "0037".
        val thirdPart = ((Math.random() * 9100 + 1).toInt() + 10000).toString().substring(1)

        return "$prefix${"****"}$thirdPart"
    }
}
