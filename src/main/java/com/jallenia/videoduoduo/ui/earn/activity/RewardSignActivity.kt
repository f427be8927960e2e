/*
 * Shows a seven-day sign-in grid. loadData requests the task-center data and a feed ad, and the
 * observer stores the streak length and renders the seven item views from it. Taps on the sign
 * button are handed to SignButtonClickListener. After a successful sign-in the same request runs
 * again, so the grid is always redrawn by that single observer.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityRewardSignBinding
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SignItemRenderer.renderSignItems
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.gyf.immersionbar.ImmersionBar
import event.SignSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

class RewardSignActivity : AdBaseActivity<WalletViewModel, ActivityRewardSignBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reward_sign
    }

    // onSignSuccessEvent reloads the grid.
    override fun regEvent() = true

    // 用于存储签到项UI引用
    private val signItemViews = ArrayList<View>()

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.title_bar))
            .statusBarDarkFont(true)
            .init()

        findViewById<TextView>(R.id.tv_title).text =
            "红包签到"

        // This must run before any data arrives, since renderSignItems reads signItemViews.
        initSignItemViews()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            ActivityClickListener(
                0,
                this,
            )
        )

        // Both buttons take their actions through setClickDelay with a 2000 ms interval. The sign
        // logic lives in SignButtonClickListener, which reads this activity's view model.
        mDataBinding.btnDrawRecord.setClickDelay(2000L, DrawRecordClickAction(this))
        mDataBinding.btnSign.setClickDelay(2000L, SignButtonClickListener(this))
    }

    override fun initDataObserver() {
        // Reuses RemoveRedActivity's observer adapter; the value is cast to TaskCenterData, so any
        // other type throws ClassCastException.
        mViewModel.taskCenterLiveData.observe(this, RemoveRedActivity.LiveDataObserver {
            Log.e("TAG", "initDataObserver:$it ")
            val taskCenterData = it as TaskCenterData
            PointHolder.pendingPoint = taskCenterData.continuityDays
            // When no balance is known yet (0 or less) it is fetched; otherwise the known balance
            // is copied into TaskCenterHolder.
            if (PointHolder.pointInfo.point <= 0) {
                mViewModel.getPointInfo()
            } else {
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            }
            try {
                val signTaskList = taskCenterData.signTaskList
                val signTaskEntity = signTaskList!![taskCenterData.continuityDays % 7]
                val point = signTaskEntity.point
            } catch (_: Throwable) {
            }
            // 渲染签到列表
            LogUtil.log("签到数据-》》》${taskCenterData.continuityDays}")
            LogUtil.log("签到数据-》》》${taskCenterData.doubleSigned}")
            renderSignItems(signItemViews, taskCenterData)
        })
    }

    override fun loadData() {
        mViewModel.getEarnPointInfoV2()
        startFeedAd(this, mDataBinding.adView)
    }

    /**
     * 初始化签到项视图引用
     */
    private fun initSignItemViews() {
        // Cleared first so that re-initialising keeps exactly seven entries, listed in day order
        // from item 1 to item 7.
        signItemViews.clear()
        signItemViews.addAll(
            listOf(
                mDataBinding.signItem1.clSignItem,
                mDataBinding.signItem2.clSignItem,
                mDataBinding.signItem3.clSignItem,
                mDataBinding.signItem4.clSignItem,
                mDataBinding.signItem5.clSignItem,
                mDataBinding.signItem6.clSignItem,
                mDataBinding.signItem7.clSignItem
            )
        )
    }


    /**
     * Delivered on the main thread, the same thread the observer that redraws the grid runs on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        mViewModel.getEarnPointInfoV2()
    }
}
