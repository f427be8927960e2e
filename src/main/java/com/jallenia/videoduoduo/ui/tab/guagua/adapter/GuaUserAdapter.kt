/*
 * Feeds a scrolling banner of winner entries. onCreateHolder inflates the item layout and stores
 * the parent's context, which onBindView later uses for Glide, so binding relies on a holder
 * having been created first. Each bind shows the bean's avatar and name. The prize line is drawn
 * at random from rewardTexts and is not read from the bean.
 */
package com.jallenia.videoduoduo.ui.tab.guagua.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.bean.GuaGuaUserBean
import com.csxa.freevideo.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 用户中奖信息滚动
 */
class GuaUserAdapter(datas: List<Any?>) :
    BannerAdapter<Any?, GuaUserAdapter.BannerViewHolder>(datas) {

    /**
     * Assigned only in onCreateHolder; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        context = parent.context
        val view = BannerUtils.getView(parent, R.layout.gua_gua_user_item_layout)
        return BannerViewHolder(view!!)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        item: Any?,
        position: Int,
        size: Int
    ) {

        // Items that are not GuaGuaUserBean throw ClassCastException.
        val bean = item as GuaGuaUserBean
        Glide.with(context)
            .load(bean.headImageUrl)
            .into(holder.avatarView)


        val text = bean.userName

        holder.nameView.text = text

        // Math.random() is in [0, 1), so with 10 entries the index is 0 to 9; for example, 0.73 ×
        // 10 = 7.3 truncates to 7, which is "888金币". A rebind of the same item can show a
        // different prize.
        val randomIndex = (Math.random() * rewardTexts.size).toInt()
        holder.prizeView.text = rewardTexts[randomIndex]

    }


    /**
     * 奖励文本列表
     */

    val rewardTexts = arrayListOf(
        "888金币",
        "1000金币",
        "1元现金",
        "3元现金",
        "666金币",
        "5元现金",
        "50元现金",
        "888金币",
        "1000金币",
        "1元现金"
    )


    /**
     * The three child views are looked up once per holder, not on every bind.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: CircleImageView = itemView.findViewById(R.id.civ_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val prizeView: TextView = itemView.findViewById(R.id.tv_prize)
    }
}
