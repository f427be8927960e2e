package com.jallenia.videoduoduo.ui.earn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.bean.GoldRecordBean

/**
 * Rows of the gold and withdrawal histories. isShowItemChildClick marks the withdrawal list,
 * whose rows show the amount in yuan; the gold lists show the gold received.
 */
class GoldRecordAdapter(data: MutableList<GoldRecordBean>, private val isShowItemChildClick: Boolean) :
    BaseQuickAdapter<GoldRecordBean, BaseViewHolder>(R.layout.item_gold_record, data) {

    override fun convert(holder: BaseViewHolder, item: GoldRecordBean) {
        holder.setText(R.id.tv_type, item.type)
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_record_value, if (isShowItemChildClick) "${item.money}元" else "+${item.gold}金币")
    }
}
