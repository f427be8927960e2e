/*
 * Binds each daily point task to a row: title, description, point reward and an action button. The
 * button's label, icon and background show whether the task is still to do, ready to claim or
 * already claimed. convert first resets the recycled row to the to-do state, then lets the task's
 * type pick a branch. Types 2 and 100 always stay to do, 102 depends on a stored bind_wx flag, and
 * 103 shows an open-ended reward. Every other type compares completeNumber with total and checks
 * received.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R

class EarnTaskAdapter(list: MutableList<TaskCenterData.PointDailyTask>) :
    BaseQuickAdapter<TaskCenterData.PointDailyTask, BaseViewHolder>(R.layout.task_item_layout, list) {

    override fun convert(holder: BaseViewHolder, item: TaskCenterData.PointDailyTask) {
        // Re-shown on every bind because a zero-point task hides it, and the recycled row would
        // otherwise stay hidden for the next task.
        holder.setVisible(R.id.ll_gold, true)
        holder.setText(R.id.tv_action, "去完成")
        // A claimed task's background and a claim's icon go with the holder to its next task.
        holder.setBackgroundResource(R.id.tv_action, R.drawable.wallet_btn_bg_shape)
        holder.getView<TextView>(R.id.tv_action).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        holder.setText(R.id.tv_name, "${item.title} ${item.completeNumber}/${item.total}")
            .setText(R.id.tv_intro, item.desc)
        holder.setText(
            R.id.tv_reward_point,
            "最高" + "${item.point}"
        )
        holder.setText(R.id.tv_reward_point, "+${item.point}")
        holder.setText(R.id.tv_name, "${item.title}")
        holder.setText(R.id.tv_intro, "${item.desc}")
        // A zero reward hides the gold badge; type 103 below shows it again with its own label, so
        // that type ignores point.
        if(item.point==0){
            holder.setGone(R.id.ll_gold, true)
        }else{
            holder.setText(R.id.tv_reward_point, "+${item.point}")
        }
        when(item.type){
            // These types never offer a claim here; only the progress is appended, e.g.
            // completeNumber 2 and total 5 turn the intro into "desc (2/5)".
            2, 100 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    text ="去完成"
                }
                holder.setText(
                    R.id.tv_intro, "${item.desc}" +
                            " (${item.completeNumber}" +
                            "/${item.total})"
                )
            }
            //绑定微信
            102 -> {
                // Only a stored value of exactly 1 counts as bound; a missing key reads as the
                // default 0 and keeps the to-do label.
                if (MMKVUtil.get("bind_wx", 0) == 1) {
                    // received is nullable, so null is treated like false and the row offers the
                    // claim.
                    if (item.received != true) {
                        holder.setText(R.id.tv_intro, "${item.desc}")
                        holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                            setCompoundDrawablesWithIntrinsicBounds(
                                context.getDrawable(R.mipmap.ic_play_task_hot), null, null, null
                            )
                            text = "领取"
                        }
                    } else {
                        holder.setText(R.id.tv_intro, "${item.desc}")
                        holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            text = "已领取"
                            setBackgroundResource(R.drawable.wallet_title_bg_shape)
                        }
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        text = "去完成"
                    }
                    holder.setText(R.id.tv_intro, "${item.desc}")
                }

            }
            103 -> {
                holder.setVisible(R.id.ll_gold, true)
                holder.setText(R.id.tv_reward_point,"海量金币")
                holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    text = "去完成"
                }
                holder.setText(R.id.tv_intro, "${item.desc}")

            }
            else -> {
                // A finished task, e.g. 3 of 3, shows the claim label with the hot icon until
                // received is true, then the claimed state; progress stays in the intro either
                // way.
                if (item.completeNumber == item.total) {
                    if (item.received != true){
                        holder.setText(R.id.tv_intro, "${item.desc}" +
                                " (${item.completeNumber}" +
                                "/${item.total})")
                        holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_play_task_hot), null, null, null)
                            text = "领取"
                        }
                    }else{
                        holder.setText(R.id.tv_intro, "${item.desc}" +
                                " (${item.completeNumber}" +
                                "/${item.total})")
                        holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            text = "已领取"
                            setBackgroundResource(R.drawable.wallet_title_bg_shape)
                        }
                    }
                } else {
                    //去完成
                    if (item.received == true) {
                        // Reached when completeNumber differs from total; a received flag still
                        // wins here and shows the claimed state.
                        holder.setText(R.id.tv_intro, "${item.desc}" +
                                " (${item.completeNumber}" +
                                "/${item.total})")
                        holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            text = "已领取"
                            setBackgroundResource(R.drawable.wallet_title_bg_shape)
                        }
                    }else{
                        // When completeNumber exceeds total and nothing was received, no branch
                        // matches, so the intro keeps the bare description and the button keeps
                        // the to-do reset.
                        if(item.completeNumber < item.total){
                            holder.setText(R.id.tv_intro, "${item.desc}" +
                                    " (${item.completeNumber}" +
                                    "/${item.total})")
                            when (item.type) {
                                // For 99 and 101 this sets the label the reset already applied;
                                // other types rely on that reset.
                                99, 101 -> {
                                    holder.itemView.findViewById<TextView>(R.id.tv_action)?.apply {
                                        text = "去完成"
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
