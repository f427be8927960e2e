/*
 * Runs a five-step reward screen where each card shows a cash value once it has been unlocked
 * through a reward video. The view model's stormData supplies how many steps are done
 * (continuityNumber), and showStormData redraws the five cards from that count. A click on a
 * locked card calls seeVideo, whose ad callback asks the view model for the reward. The result
 * arrives on receiveData, which updates the shared PointHolder balance, advances and persists
 * continuityNumber, posts a RefreshEvent and opens a dialog with the amount. initView must fill
 * itemViews before any data arrives, because showStormData indexes it by position.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.databinding.ActivityRemoveRedBinding
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.earn.viewmodel.RemoveRedViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.PointUtils
import com.gyf.immersionbar.ImmersionBar
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat
import kotlin.jvm.internal.FunctionAdapter
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

class RemoveRedActivity : AdBaseActivity<RemoveRedViewModel, ActivityRemoveRedBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_remove_red
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.title_bar)).statusBarDarkFont(true).init()
        findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        findViewById<View>(R.id.tv_withdraw_hot)?.let {
            it.setOnClickListener(NavigationClickListener(this, 1))
        }
        // Cleared first so that running initView again does not append a second set. The cards are
        // added in on-screen order because showStormData pairs itemViews[i] with stormPrices[i].
        itemViews.clear()
        mDataBinding.apply {
            itemViews.add(
                item1Binding.item
            )
            itemViews.add(
                item2Binding.item
            )

            itemViews.add(
                item3Binding.item
            )
            itemViews.add(
                item4Binding.item
            )
            itemViews.add(
                item5Binding.item
            )
        }
        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(
                MenuClickListener(
                    this,
                    1
                )
            )
    }

    /**
     * Holds one base value per card, matched by index with itemViews; five prices need five cards,
     * or showStormData throws IndexOutOfBoundsException.
     */
    internal val stormPrices = arrayOf(
        3000, 5000, 8000, 10000, 20000
    )
    private val itemViews = ArrayList<View>()

    override fun initDataObserver() {
        mViewModel.stormData.observe(this, LiveDataObserver {
            it as StormBean
            continuityNumber = it.continuityNumber
            showStormData()
            // With four or fewer steps done, the reward request is sent right away; a count of 5
            // or more skips it and leaves every card drawn as opened.
            if (continuityNumber <= 4) {
                RemoveRedViewModel.receiveStormReward(mViewModel)
            }
        })
        mViewModel.receiveData.observe(this, LiveDataObserver {
            rewardData = it as ReceiveGoldData
            // A result that arrives while the previous dialog is still showing is dropped
            // entirely, so the balance, the counter and the event are not applied for it.
            if (stormDialog == null || !stormDialog!!.isShowing) {
                if (rewardData == null || rewardData?.status != 1) {
                    PointHolder.pointInfo.point = rewardData?.point ?: 0
                    PointHolder.pointInfo.money = rewardData?.money.toString()
                    PointHolder.pointInfo.receivePoint += rewardData?.receivePoint ?: 0
                }
                refreshPointView()

                val dialog = Dialog(this, R.style.RemoveRedDialog)

                val dialogView =
                    LayoutInflater.from(this) // 获取LayoutInflater实例
                        .inflate(R.layout.dialog_start_play_hot, null) // 加载自定义布局
                val iv_close =
                    dialogView.findViewById<ImageView>(R.id.iv_close)
                val ll_open =
                    dialogView.findViewById<View>(R.id.iv_open)
                val tv_money =
                    dialogView.findViewById<TextView>(R.id.tv_money_hot)
                var numberFormat: NumberFormat = NumberFormat.getNumberInstance()
                numberFormat.maximumFractionDigits = 4
                // The dialog amount is receivePoint divided by 10000 with up to four decimals, so
                // 500 becomes 0.05 because NumberFormat drops trailing zeros; a missing result
                // falls back to 1 and shows 0.0001.
                val moneyNumber =
                    (rewardData?.receivePoint ?: 1).toFloat() / 10000
                numberFormat = NumberFormat.getNumberInstance()
                numberFormat.maximumFractionDigits = 4
                val formattedMoneyNumber: String = numberFormat.format(moneyNumber)
                tv_money.text = formattedMoneyNumber
                iv_close.setOnClickListener(
                    DialogDismissClickListener(dialog, 0)
                )
                ll_open.setOnClickListener(
                    RemoveRedClickListener(0, this, dialog)
                )
                dialog.setContentView(dialogView)
                // Because back presses and outside touches are both disabled, the user has to use
                // the iv_close or iv_open buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                // The dialog is handed to DialogDispatchRunnable after 300 ms on the main looper.
                // It is stored in stormDialog at once so that the isShowing check and onDestroy
                // can reach it.
                mainHandler.postDelayed(
                    DialogDispatchRunnable(0, this, dialog),
                    300
                )
                stormDialog = dialog
                // Because of the pre-increment, the stored RewardVideoTimes is the new count; for
                // example 2 becomes 3, and the following showStormData then draws card index 2 as
                // opened.
                MMKVUtil.put(
                    "RewardVideoTimes",
                    ++continuityNumber
                )
                //更新状态

                EventBus.getDefault()
                    .post(RefreshEvent())
                showStormData()
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun showStormData() {
        stormPrices.forEachIndexed { index, price ->
            val moneyTextView =
                itemViews[index].findViewById<TextView>(R.id.tv_item1)
            // Cards below continuityNumber are opened: they are dimmed to alpha 178 of 255, given
            // an empty click action in place of seeVideo, and labelled with the discounted price
            // over 10000, so a discounted 3000 reads 0.3元. The next card and every later card are
            // drawn the same way as each other, with ?? at full opacity and a click that starts a
            // reward video.
            if (index < continuityNumber) {
                itemViews[index].setBackgroundResource(R.mipmap.bg_remove_red_item_open)
                itemViews[index].background.alpha = 178
                itemViews[index].setClickDelay(2000L) { }
                val moneyNumber =
                    PointUtils.applyPointDiscount(price, 6) / 10000F
                var numberFormat: NumberFormat = NumberFormat.getNumberInstance()
                numberFormat.maximumFractionDigits = 4
                val formattedMoneyNumber: String = numberFormat.format(moneyNumber)
                moneyTextView.text = "${formattedMoneyNumber}元"
                itemViews[index].findViewById<View>(R.id.ll_opened)
                    ?.visibility = View.VISIBLE
                itemViews[index].findViewById<View>(R.id.ll_open)
                    ?.visibility = View.GONE
            } else if (index == continuityNumber) {
                itemViews[index].findViewById<TextView>(R.id.tv_item1).text =
                    "??"
                itemViews[index].background.alpha = 255
                itemViews[index].setClickDelay(2000L) {
                    seeVideo()
                }
                itemViews[index].findViewById<View>(R.id.ll_opened)
                    ?.visibility = View.GONE
                itemViews[index].findViewById<View>(R.id.ll_open)
                    ?.visibility = View.VISIBLE
            } else {
                itemViews[index].findViewById<TextView>(R.id.tv_item1).text =
                    "??"
                itemViews[index].background.alpha = 255
                itemViews[index].setClickDelay(2000L) {
                    seeVideo()
                }
                itemViews[index].findViewById<View>(R.id.ll_opened)
                    ?.visibility = View.GONE
                itemViews[index].findViewById<View>(R.id.ll_open)
                    ?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 刷新积分显示
     */
    private fun refreshPointView() {
        val money = PointHolder.pointInfo.money
        mDataBinding.goldText.text = PointHolder.pointInfo.point.toString()
        mDataBinding.moneyText.text =
            " ≈ $money"
    }


    /**
     * rewardData is cleared before the ad plays. Here the reward request is sent only from the ad
     * callback, and its answer comes back through the receiveData observer.
     */
    internal fun seeVideo() {
        rewardData = null
        startRewardVideoAd(callback = {
            RemoveRedViewModel.receiveStormReward(mViewModel)
        })
    }

    override fun loadData() {
        mViewModel.loadStormData()
        startFeedAd(this, mDataBinding.adContainer)
    }

    override fun onDestroy() {
        super.onDestroy()
        stormDialog?.dismiss()
        itemViews.clear()
        AnimUtil.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        refreshPointView()
    }

    var rewardData: ReceiveGoldData? = null
    /**
     * Counts the steps already taken; it starts at defaultIndex (0) until stormData or a reward
     * updates it.
     */
    var continuityNumber = defaultIndex
    var stormDialog: Dialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer. Because it implements FunctionAdapter, equals
     * compares the wrapped functions, so two wrappers of the same lambda count as one observer,
     * and hashCode follows that function to stay consistent with equals.
     */
    class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }
}
