/*
 * Binds medal rows, each with a coin reward, a medal icon, and either a claim button or a progress
 * bar depending on whether the medal was received, is claimable or is still locked. mode picks
 * where progress comes from: 1 reads today's short-video counters from MMKVUtil, and 2 reads
 * PointHolder.pendingPoint. Mode 3 counts every medal as unlocked, and any other mode counts it as
 * locked. Claimable rows get a pulse on their bottom frame, and those views are collected so
 * stopAnimations can cancel them. convert also cancels a row's earlier pulse before rebinding it.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.PointUtils
import com.csxa.freevideo.R
import com.ralterix.android.tools.common.ext.setDrawableLeft
import com.jallenia.videoduoduo.util.AnimUtil

class MedalAdapter(list: MutableList<MedalBean>, private val mode: Int, private val firstItemEnabled: Boolean) :
    BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.medal_item_layout, list) {

    /**
     * A set, so a recycled view that is pulsed again is kept once; entries are only added, never
     * removed.
     */
    private val animatedViews = HashSet<View>()

    init {
        // Lets the adapter's child-click listener receive taps on the claim button.
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: MedalBean) {
        val tvReceive = holder.getView<TextView>(R.id.tv_receive)
        // A recycled row stops the pulse of the medal it showed before.
        AnimUtil.cancelAnimation(holder.getView(R.id.fl_bottom))
        holder.setText(R.id.tv_title, item.title)
        // The displayed coins come from PointUtils.applyPointDiscount with rewardPoint and 6, not
        // from rewardPoint directly.
        holder.setText(
            R.id.tv_reward_point, "+" + "${
                PointUtils.applyPointDiscount(
                    item.rewardPoint,
                    6
                )
            }金币"
        )
        // receiveStatus 1 means received: a colour icon, no progress, and a disabled button, so
        // the registered click on it does not fire.
        if (item.receiveStatus == 1) {
            Glide.with(context)
                .load(item.icon)
                .into(holder.getView<ImageView>(R.id.iv_medal))

            holder.getView<View>(R.id.fl_progress).visibility = View.GONE
            tvReceive.visibility = View.VISIBLE
            holder.setEnabled(R.id.tv_receive, false)
            holder.setTextColorRes(R.id.tv_receive, R.color.white)
            holder.setText(R.id.tv_receive, "已领取")

        } else {
            // A null maxProgress becomes 0, so any non-negative progress is not below it and the
            // medal counts as unlocked.
            val maxProgress = item.maxProgress ?: 0
            val rowPosition = holder.layoutPosition
            val isLocked = when (mode) {
                1 -> {
                    // Rows at layout positions 0 to 6 track today's video count, and later rows
                    // track the watch duration; e.g. row 3 with 4 videos and maxProgress 5 stays
                    // locked.
                    if (rowPosition <= 6) {
                        val progress = MMKVUtil.get("today_watch_short_video_num", 0) as Int
                        progress < maxProgress
                    } else {
                        val progress =
                            MMKVUtil.get("today_watch_short_video_duration", 0) as Int
                        progress < maxProgress
                    }
                }

                2 -> {
                    PointHolder.pendingPoint < maxProgress
                }

                3 -> false

                else -> true
            }
            if (!isLocked) {//可领取
                Glide.with(context)
                    .load(item.icon)
                    .into(holder.getView<ImageView>(R.id.iv_medal))

                holder.getView<View>(R.id.fl_progress).visibility = View.GONE
                tvReceive.visibility = View.VISIBLE
                holder.setEnabled(R.id.tv_receive, true)
                holder.setTextColor(R.id.tv_receive, Color.parseColor("#7A5D00"))
                holder.setText(R.id.tv_receive, "可领取")
                holder.getView<TextView>(R.id.tv_receive)
                    .setDrawableLeft(R.mipmap.icon_main_ad)

                when (mode) {
                    3 -> {
                        when (rowPosition) {
                            0 -> {
                                // In mode 3 the first row pulses only when firstItemEnabled, the
                                // second only when bind_wx is stored as 1, and every other
                                // claimable row always pulses.
                                if (firstItemEnabled) {
                                    animatedViews.add(holder.getView(R.id.fl_bottom))
                                    AnimUtil.startPulse(holder.getView(R.id.fl_bottom))
                                }
                            }
                            //绑定微信
                            1 -> {
                                if (MMKVUtil.get("bind_wx", 0) == 1) {
                                    animatedViews.add(holder.getView(R.id.fl_bottom))
                                    AnimUtil.startPulse(holder.getView(R.id.fl_bottom))
                                }
                            }
                            else -> {
                                animatedViews.add(holder.getView(R.id.fl_bottom))
                                AnimUtil.startPulse(holder.getView(R.id.fl_bottom))
                            }
                        }
                    }

                    else -> {
                        animatedViews.add(holder.getView(R.id.fl_bottom))
                        AnimUtil.startPulse(holder.getView(R.id.fl_bottom))
                    }
                }

            } else { //未解锁
                Glide.with(context)
                    .load(item.iconGrey)
                    .into(holder.getView<ImageView>(R.id.iv_medal))

                holder.getView<View>(R.id.fl_progress).visibility = View.VISIBLE
                tvReceive.visibility = View.GONE

                // Reads the same source used for isLocked, so the bar matches the lock decision;
                // modes other than 1 and 2 show 0, e.g. "0/8" for maxProgress 8.
                val progress = when (mode) {
                    1 -> {
                        val progress = if (holder.layoutPosition <= 6) {
                            val progress = MMKVUtil.get("today_watch_short_video_num", 0) as Int
                            progress
                        } else {
                            val progress =
                                MMKVUtil.get("today_watch_short_video_duration", 0) as Int
                            progress
                        }
                        progress
                    }

                    2 -> {
                        PointHolder.pendingPoint
                    }

                    else -> {
                        0
                    }
                }
                val max = item.maxProgress ?: 0
                holder.getView<ProgressBar>(R.id.pb_medal).apply {
                    this.max = max
                    this.progress = progress
                }
                // ProgressBar clamps a progress above max, while this label still shows the raw
                // count, e.g. "7/5".
                holder.setText(R.id.tv_progress, "${progress}/${max}")

            }
        }
    }

    /**
     * Cancels every animation started while binding rows. The recorded list is kept, not cleared.
     */
    fun stopAnimations() {
        for (view in animatedViews) {
            AnimUtil.cancelAnimation(view)
        }
    }

}
