package com.jallenia.videoduoduo.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.videoduoduo.util.MMKVUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One line of the local gold history, kept as a JSON list in MMKV "gold_record" (read by
 * GoldRecordActivity and SignRecordActivity).
 */
class GoldRecordBean {
    var id: Int = 0
    var type: String = ""
    var money: String = ""
    var gold: String = ""
    var date: String = ""

    fun saveGoldRecord(data: ReceiveGoldData) = saveGoldRecordByOther(data.receivePoint, data.accountType)

    /**
     * Appends a record of receivePoint gold; type is the account type the grant was tagged with.
     */
    fun saveGoldRecordByOther(receivePoint: Int, type: Int) {
        val listType = object : TypeToken<MutableList<GoldRecordBean>>() {}.type
        val json = MMKVUtil.get("gold_record", "") as String
        val records: MutableList<GoldRecordBean> = if (json.isEmpty()) mutableListOf() else Gson().fromJson(json, listType)
        id = records.size + 1
        // SignRecordActivity keeps only the sign-in records, by this label.
        this.type = when (type) {
            1 -> "打卡领金币奖励"
            3 -> "悬浮金币奖励"
            4 -> "看视频领金币奖励"
            7 -> "红包雨奖励"
            8 -> "新人福利奖励"
            else -> "任务奖励"
        }
        gold = receivePoint.toString()
        money = BigDecimal(receivePoint).divide(BigDecimal(10000), 2, RoundingMode.DOWN).toPlainString()
        date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        records.add(this)
        MMKVUtil.put("gold_record", Gson().toJson(records))
    }
}
