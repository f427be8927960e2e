package com.jallenia.videoduoduo.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayout
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import event.DoubleSignEvent
import event.FloatVideoRewardEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen: one tab per section of the app, each a fragment made when its tab is first
 * chosen and kept (hidden) afterwards. Only the shown tab is resumed, so each tab refreshes in its
 * onResume when it is chosen again.
 */
class MainActivity : AdBaseActivity<MainViewModel, ActivityMainBinding>() {

    private var current: Fragment? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun regEvent(): Boolean = true

    override fun initView() {
        val tabLayout = mDataBinding.tabLayout
        TABS.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        switchToTab(0)
        // Once a day, while teenage mode is off, the guardian is asked whether to turn it on.
        TeenageModeController.showTeenageDialog({}, this)
    }

    override fun initDataObserver() {
        // After a withdrawal the next one waits out the server's countdown; AppConfig's timer
        // ticks it down and the withdraw page shows it.
        mViewModel.launch(request = { getWithdrawCountDown() }, onSuccess = { result ->
            if (result is Result.Success && result.data > 0) AppConfig.instance.startTimer(result.data)
        })
    }

    fun switchToTab(index: Int) {
        mDataBinding.tabLayout.getTabAt(index)?.select()
    }

    fun selectVideoTab() = switchToTab(VIDEO_TAB)

    fun selectGuaGuaTab() = switchToTab(GUAGUA_TAB)

    /**
     * The home float badge's reward is the earn tab's packet: that tab is shown first (made, or
     * resumed with its labels current), so that it takes the event, posted again when it was new.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onFloatVideoReward(event: FloatVideoRewardEvent) = switchToTab(EARN_TAB)

    private fun showTab(index: Int) {
        val tag = TABS[index].second
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
            ?: supportFragmentManager.fragmentFactory.instantiate(classLoader, tag).also {
                transaction.add(R.id.fl_container, it, tag)
            }
        transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNowAllowingStateLoss()
        current = fragment
    }

    /**
     * Called every second while a video plays: the earn tab shows when the next float red packet
     * is ready, or that one can be taken now.
     */
    fun updateFloatPackageLabel(from: String) {
        val left = minOf(
            MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long,
            MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long,
            MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
        )
        mDataBinding.tabLayout.getTabAt(EARN_TAB)?.text =
            if (left > 0) DateTimeHelper.DurationFormatter.formatDuration(left) else "领红包"
    }

    /**
     * Signs in for today. The gold dialog offers to double it through a reward video; when today
     * was already signed, showSigned says so.
     */
    fun runSignCheck(data: Any?, showSigned: Boolean = false, fromUser: Boolean = false) {
        mViewModel.signIn(onSuccess = {
            DialogHelper.showReceiveDialog(this@MainActivity, true, 1, point, money.toFloatOrNull() ?: 0f, receivePoint,
                onDouble = { startRewardVideoAd { receiveDoubleSign() } })
        }, onFailure = {
            if (showSigned || fromUser) DialogHelper.showTipDialog(this@MainActivity, "今天已经签到啦，请明天再来吧！")
        })
    }

    private fun receiveDoubleSign() {
        mViewModel.launch(request = { receiveDoubleSignPoint() }, onSuccess = { result ->
            onReceiveDoubleSignPoint(result, {
                EventBus.getDefault().post(DoubleSignEvent())
                DialogHelper.showReceiveDialog(this@MainActivity, false, 1, point, money.toFloatOrNull() ?: 0f, receivePoint)
            }, { doubleSignFailed() })
        }, onFail = { doubleSignFailed() })
    }

    private fun doubleSignFailed() {
        DialogHelper.showTipDialog(this, "双倍奖励领取失败，请稍后再试")
    }

    companion object {
        const val VIDEO_TAB = 0
        const val EARN_TAB = 1
        const val GUAGUA_TAB = 3

        /** Tab titles and their fragments' classes, in tab order. */
        val TABS = listOf(
            "首页" to "com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment",
            "赚钱" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.EarnFragment",
            "钱包" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment",
            "刮刮卡" to "com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaFragment",
            "摇一摇" to "com.jallenia.videoduoduo.ui.tab.HotShakeFragment",
            "热门" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment",
            "福利" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment2",
            "金币" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment",
            "日历" to "com.jallenia.videoduoduo.ui.tab.util.TabCalendarFragment",
            "我的" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment",
            "账户" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment",
            "设置" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet2Fragment",
            "更多" to "com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment",
        )
    }
}
