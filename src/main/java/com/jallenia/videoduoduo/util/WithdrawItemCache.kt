/*
 * Exposes the list of withdraw options. While the backing list is empty, it falls back to three
 * built-in options parsed from JSON.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.WithdrawItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object WithdrawItemCache {
    // 缓存为空时返回内置的默认提现档位
    @JvmStatic
    val withdrawItems: ArrayList<WithdrawItem> = arrayListOf()
        get() {
            // Each read of an empty cache parses the JSON again and returns a new list that is not
            // stored.
            return if (field.isEmpty()) {
                val itemType = object : TypeToken<List<WithdrawItem>>() {}.type
                val defaultItems: ArrayList<WithdrawItem> = Gson().fromJson(
                    """[{"money":"0.3","access":"1","uniqueCode":"withdraw_30","point":"3000"},{"money":"100","access":"0","uniqueCode":"withdraw_10000","point":"1000000"},{"money":"200","access":"0","uniqueCode":"withdraw_20000","point":"2000000"}]""",
                    itemType
                )
                defaultItems
            }else{
                field
            }

        }
}
