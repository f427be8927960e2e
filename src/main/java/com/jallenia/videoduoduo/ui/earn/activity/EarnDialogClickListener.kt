/*
 * Handles clicks for several earn, wallet, settings and ad screens through one listener keyed by
 * index. Each branch casts the untyped target to the activity, fragment or dialog it expects, so
 * the index and target must be paired correctly or the click throws ClassCastException. Most
 * branches just finish a screen or dismiss a dialog. Index 2 turns the short video fragment's
 * scratch card data into extras for the scratch card detail screen. Index 5 builds and shows a
 * login dialog and stores it on the wallet fragment. Index 6 toggles mute on an ad video. Indexes
 * outside 0 to 7 are ignored.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MedalActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.util.DismissOnClickListener
import com.jallenia.videoduoduo.util.PointUtils.applyPointDiscount
import com.csxa.freevideo.R
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import dialogs.LoadingDialog
import toast.ToastUtil

class EarnDialogClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                val activity = target as RedRainActivity
                activity.finish()
            }
            1 -> {
                val activity = target as UserInfoActivity
                activity.finish()
            }
            2 -> {
                val fragment = target as ShortVideoFragment
                val scratchCardParam = fragment.scratchCardParam
                // Without scratch card data, the card icon is hidden and a toast is shown instead
                // of opening the detail screen.
                if (scratchCardParam == null) {
                    fragment.mDataBinding.ivGuaguaCard.visibility = View.GONE
                    ToastUtil.show("暂无可刮，明天再来吧")
                } else {
                    var activeGoldNum = 0
                    val prize: String = if (scratchCardParam.rewardType == 1) { //金币
                        // Only gold rewards set activeGoldNum, so cash rewards send
                        // bigPrizeGoldNum as 0; for example rewardType 2 with rewardPoint 5 gives
                        // the prize text "5元现金" and bigPrizeGoldNum 0.
                        activeGoldNum = applyPointDiscount(scratchCardParam.rewardPoint, 6)
                        "${activeGoldNum}金币"
                    } else { //元
                        "${scratchCardParam.rewardPoint}元现金"
                    }

                    val intent = Intent(fragment.context, GuaGuaDetailActivity::class.java)
                    intent.putExtra("id", scratchCardParam.id)
                    // sceneType is always 1 from this entry point.
                    intent.putExtra("sceneType", 1)
                    intent.putExtra("prize", prize)
                    intent.putExtra("bigPrizeGoldNum", activeGoldNum)
                    intent.putIntegerArrayListExtra("extraRewardInterval", scratchCardParam.extraRewardRandomInterval)
                    fragment.startActivity(intent)
                }
            }
            3 -> {
                val activity = target as MedalActivity
                activity.finish()
            }
            4 -> {
                val fragment = target as SettingFragment
                fragment.mViewModel.logout()
            }
            5 -> {
                val fragment = target as WalletFragment
                val activity = fragment.requireActivity()
                val loadingDialog = LoadingDialog(activity)
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_login, null)

                // The login button gets MenuClickListener index 7 bound to the same dialog, and
                // the close icon dismisses it.
                dialogView.findViewById<TextView>(R.id.tv_login).setOnClickListener(MenuClickListener(loadingDialog, 7))
                dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissOnClickListener(loadingDialog))

                loadingDialog.setContentView(dialogView)
                // Not cancelable, so back presses and outside taps cannot close the dialog.
                loadingDialog.setCancelable(false)
                loadingDialog.show()
                // Every click builds a new dialog and replaces whatever fragment.dialog held.
                fragment.dialog = loadingDialog
            }
            6 -> {
                val activity = target as LocalInsertAdActivity
                // The view's selected flag tracks the mute state: an unselected view mutes the
                // video and becomes selected, and the next click unmutes it and clears the flag.
                val selected = v.isSelected
                activity.videoView.setMute(!selected)
                v.isSelected = !selected
            }
            7 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
        }
    }
}
