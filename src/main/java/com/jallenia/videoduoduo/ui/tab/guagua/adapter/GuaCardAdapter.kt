/*
 * Binds each scratch-card entry to a card view. It loads the card image with Glide and writes a
 * prize label whose unit depends on rewardType. Recycled holders keep their old state, so every
 * bind first resets the card to its unlocked look. The lock overlay is then applied only for
 * status -1, and the ad view is hidden on every bind.
 */
package com.jallenia.videoduoduo.ui.tab.guagua.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import com.jallenia.videoduoduo.util.PointUtils
import com.csxa.freevideo.R

/**
 * 刮刮乐卡片
 */
class GuaCardAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
    constructor() : super(0)
    constructor(
        layoutResId: Int,
        data: MutableList<Any?>?
    ) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Any item that is not a ScratchCardParamBean, null included, throws ClassCastException
        // here.
        val bean = item as ScratchCardParamBean
        Glide.with(context).load(bean.img)
            .into(holder.getView<ImageView>(R.id.iv_pic))


        // rewardType 1 shows rewardPoint after PointUtils.applyPointDiscount(…, 6) with the coin
        // suffix; every other type shows rewardPoint unchanged with the cash suffix.
        val prizeMoneyText = if (bean.rewardType == 1) {
            "${PointUtils.applyPointDiscount(bean.rewardPoint, 6)}金币"
        } else {
            "${bean.rewardPoint}元现金"
        }

        holder.getView<TextView>(R.id.tv_prize).text = prizeMoneyText
        holder.getView<View>(R.id.tv_prize).visibility = View.VISIBLE
        holder.getView<View>(R.id.v_lock).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_lock).visibility = View.GONE
        holder.getView<TextView>(R.id.tv_state).text = "永久免费"

        // Only status -1 re-shows both lock views and swaps the state label; any other status
        // keeps the defaults set just above.
        if (bean.status == -1) {
            // 等待刷新
            holder.getView<View>(R.id.v_lock).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_state).text = "等待刷新"
        }



        val adView = holder.getView<View>(R.id.ad_view)

        adView.visibility = View.GONE
    }
}
