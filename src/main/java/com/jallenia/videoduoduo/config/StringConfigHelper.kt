package com.jallenia.videoduoduo.config

/**
 * The texts of the withdrawal's real-name form (CertificationDialog): its message and the tips
 * under the form, first time and after a rejection.
 */
object StringConfigHelper {
    fun getTextPostWithdrawal(): String = "为保障资金安全，提现需完成实名认证，请填写本人真实信息"

    fun getTipsPostWithdrawal(): String = "提交后1个工作日内完成审核，通过后打款至微信账户"

    fun getWithdrawFailedTips(): String = "请核对姓名、手机号、身份证号是否属于同一人，修改后重新提交"
}
