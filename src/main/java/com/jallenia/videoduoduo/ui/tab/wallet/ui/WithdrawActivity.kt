/*
 * Runs the gold-to-cash withdraw screen. The view model's LiveData supplies point info and
 * withdraw tiers; bindWithdrawItems draws the tiers into six fixed item views, and
 * updateWithdrawButton sets the button's label and enabled state from them. A button press passes
 * through checkUsageTimeLimit, then checkDailyWithdrawLimit, which needs three reward videos
 * counted under WITHDRAW_DAY_COUNT. Only then does refreshWithdrawState(true) open the
 * certification dialog that posts the withdrawal. selectedIndex is shared by item clicks, the
 * LiveData observer and the main-thread EventBus handlers, and CertificationDialog callbacks
 * registered in initView report the withdraw method and order status.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TimeEvent
import com.jallenia.videoduoduo.bean.WithdrawItem
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.config.Config
import com.jallenia.videoduoduo.config.StringConfigHelper
import com.jallenia.videoduoduo.databinding.ActivityWithdrawBinding
import com.jallenia.videoduoduo.dialog.CertificationDialog
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.NavigationHelper
import com.jallenia.videoduoduo.util.PhoneMasker
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.RecordHelper
import com.csxa.freevideo.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import dialogs.LoadingDialog
import event.LoginSuccessEvent
import java.util.Calendar
import java.util.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import timer.UsageTimer
import session.UserSession
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 提现页
 */
class WithdrawActivity : AdBaseActivity<WithDrawViewModel, ActivityWithdrawBinding>() {
    /**
     * Holds the six tier views in layout order, so position i shows tier i of the list;
     * bindWithdrawItems walks only these six, so tiers past the sixth are never drawn.
     */
    val itemViews: ArrayList<View> = ArrayList()
    /**
     * Holds HTML, not plain text: initView parses it with Html.fromHtml, so the separators are
     * &nbsp; entities.
     */
    var marqueeText: String = ""

    /**
     * Index into the withdraw tier list; the list observer resets it to DEFAULT_INDEX when the
     * list is empty or shorter than the current selection.
     */
    var selectedIndex = DEFAULT_INDEX
    /**
     * Created on the first call to checkDailyWithdrawLimit and reused after that, so its reward
     * callback stays the same one for the activity's life.
     */
    var noticeDialog: LoadingDialog? = null
    /**
     * Replaced on each showGetGoldDialog call, after the old one is dismissed if it is showing.
     */
    var goldDialog: LoadingDialog? = null

    /**
     * Makes the interstitial ad and RecordHelper.lastRecord run on the first onResume only, not
     * each time the page comes back to the front.
     */
    var adRequested = false
    override fun getLayoutId() = R.layout.activity_withdraw

    override fun initDataObserver() {
        // The emitted value is ignored; refreshPointDisplay reads PointHolder.pointInfo instead.
        mViewModel.pointInfoLiveData.observe(this) { pointInfo ->
            refreshPointDisplay()
        }
        // Binds the item views first, then sets the button from the selected tier; an empty list
        // falls back to a built-in default tier.
        mViewModel.withdrawItemsLiveData.observe(this) { withdrawItems ->
            val receivePoint = mViewModel.receivePointLiveData.value
            bindWithdrawItems(withdrawItems)
            if (withdrawItems.isEmpty()) {
                selectedIndex = DEFAULT_INDEX
                // 没有数据时使用默认档位
                updateWithdrawButton(WithdrawItem(3000000, 0, "", ""))
            } else {
                // withdrawItems[selectedIndex] throws when a new list is shorter than the old
                // selection, e.g. index 4 with a three-item list; the catch then uses index 0,
                // which exists because the list is not empty here.
                try {
                    val withdrawItem = withdrawItems[selectedIndex]
                    updateWithdrawButton(withdrawItem)
                } catch (e: Exception) {
                    selectedIndex = DEFAULT_INDEX
                    updateWithdrawButton(withdrawItems[DEFAULT_INDEX])
                }
            }
        }
    }

    override fun initVar() {
        // Builds 21 entries (0..20 inclusive) with the separator between them and none after the
        // last; each entry joins a random masked phone with an amount taken at a random index
        // below 5.
        val stringBuilder = StringBuffer()
        for (i in 0..20) {
            val random = Random().nextInt(5)
            val randomList =
                arrayListOf("0.3元", "100元", "200元", "0.3元", "100元", "200元")

            stringBuilder.append("用户" + PhoneMasker.randomMaskedPhone() + "成功提现" + randomList[random])
            if (i != 20) {
                // Html.fromHtml collapses runs of normal spaces, so &nbsp; entities keep the gap
                // between entries.
                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
            }
        }
        marqueeText = stringBuilder.toString()
    }

    override fun initView() {
        // Puts the title bar below the status bar and paints the status bar white.
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .fitsSystemWindows(true)
            .statusBarColorInt(ContextCompat.getColor(this, R.color.white))
            .init()
        findViewById<TextView>(R.id.tv_title).text = "金币提现"
        val tvRight = findViewById<TextView>(R.id.tv_right)
        tvRight.visibility = View.VISIBLE
        tvRight.text = "提现记录"
        tvRight.setClickDelay(2000L) {
            startActivity(Intent(this, GoldRecordActivity::class.java))
        }
        // The order matters: withdrawItem1 is index 0, which matches DEFAULT_INDEX.
        itemViews.apply {
            add(mDataBinding.withdrawItem1)
            add(mDataBinding.withdrawItem2)
            add(mDataBinding.withdrawItem3)
            add(mDataBinding.withdrawItem4)
            add(mDataBinding.withdrawItem5)
            add(mDataBinding.withdrawItem6)
        }

        // 设置跑马灯效果
        val spanned = Html.fromHtml(marqueeText)
        mDataBinding.tvMarquee.text = spanned

        // Runs whatever listener withdrawItem1 has at this point; the tier click listener is only
        // set later, by bindWithdrawItems.
        mDataBinding.withdrawItem1.callOnClick()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // If the usage limit still applies, the button is only refreshed (disabled, no toast);
        // otherwise the daily reward-video gate runs.
        mDataBinding.tvWithdraw.setOnClickListener {
            if (checkUsageTimeLimit()) {
                refreshWithdrawState(false)
                return@setOnClickListener
            }
            checkDailyWithdrawLimit()
        }
        // Plays a reward ad, claims the video points, and shows the gold dialog; its retry action
        // clicks this button again, which starts another ad and claim.
        mDataBinding.tvSeeVideoGold.setOnClickListener {
            playRewardAd {
                mViewModel.receiveSeeVideoPoint { data ->
                    showGetGoldDialog(data) {
                        mDataBinding.tvSeeVideoGold.callOnClick()
                    }
                }
            }
        }
        mDataBinding.tvPlayGame.setOnClickListener {
            NavigationHelper.navigateToGame()
        }

        CertificationDialog.withdrawMethod { isSuccess, _, withdrawMethod ->
            // 2 is the WeChat withdrawal this page makes; any other method means this WeChat is
            // shared by several accounts.
            if (!isSuccess || withdrawMethod == 2) return@withdrawMethod
            // A new dialog is built on each callback; its text colours one sentence dark grey and
            // the customer-service line blue.
            val dialog = CertificationDialog(this@WithdrawActivity, R.layout.dialog_certification_layout)
            val tips = SpannableStringBuilder()
                .append("该微信号已绑定过多个账户，")
                .append("请更换微信号提现，", ForegroundColorSpan(Color.parseColor("#FF333333")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("不同账户的提现金额将会瓜分此微信号每日提现额度哦～\n")
                .append("#如有问题，可联系微信客服。", ForegroundColorSpan(Color.parseColor("#FF1A95FF")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            dialog.textProvider = { tips }
            dialog.codeProvider = { "customer_service.jpg" }
            dialog.show(supportFragmentManager, "certification")
        }

        // Handles the result of the withdraw-order query; a failed query or a null order does
        // nothing.
        CertificationDialog.withdrawQueryResult { isSuccess, error, withdrawLogBean ->
            LogUtil.log("查询提现-》$withdrawLogBean")
            if (!isSuccess || withdrawLogBean == null) {
                return@withdrawQueryResult
            }

            val orderId = withdrawLogBean.id
            // Id of the last order already announced as successful. If the same successful order
            // comes back on a later query, it falls into the else branch, where status 1 matches
            // nothing, so no toast repeats.
            val lastOrderId = MMKVUtil.get("WITHDRAW_LAST_ID", -1L) as Long
            val withdrawMoney = withdrawLogBean.withdrawMoney
            val withdrawStatus = withdrawLogBean.withdrawStatus
            val retryStatus = withdrawLogBean.retryStatus

            if (orderId != lastOrderId && withdrawStatus == 1) {
                // 是新的一单并且提现成功
                MMKVUtil.put("WITHDRAW_LAST_ID", orderId)
                ToastUtil.show("提现成功，已打款至微信账户")
            } else {
                // Only a status-2 order with retryStatus 2 gets the failure dialog, which also
                // receives the order through withdrawLogProvider.
                if (withdrawStatus == 2 && retryStatus == 2) {
                    // 提现失败但可重试
                    val certificationDialog = CertificationDialog(this@WithdrawActivity, R.layout.dialog_certification_layout)
                    certificationDialog.tipsProvider = {
                        StringConfigHelper.getWithdrawFailedTips()
                    }
                    certificationDialog.textProvider = {
                        SpannableStringBuilder()
                            .append("你的提现")
                            .append(
                                withdrawLogBean.withdrawMoney, ForegroundColorSpan(
                                    Color.parseColor("#FFFF6D5E")
                                ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            .append("元失败了，风险预警待解除后重试噢~，如金额错误，联系客服小姐姐咨询吧~")
                    }
                    certificationDialog.withdrawLogProvider = { withdrawLogBean }
                    certificationDialog.codeProvider = { Config.CustomerService.QRCODE }
                    certificationDialog.show(supportFragmentManager, "certification")
                } else if (withdrawStatus == 2 && retryStatus == 3 || withdrawStatus == 0) {
                    ToastUtil.show("你的提现${withdrawMoney}元正在受理中...")
                }
            }

        }
    }

    /**
     * Sets the button state before the tiers arrive, then requests tiers and points; a feed ad is
     * added only if adView has no child yet, so reloads do not stack ads.
     */
    override fun loadData() {
        refreshWithdrawState(false)
        mViewModel.loadWithDrawItems()
        mViewModel.loadPointInfo()

        if (mDataBinding.adView.childCount == 0) {
            AdBaseActivity.startFeedAd(this, mDataBinding.adView)
        }

    }

    /**
     * Dismisses both dialogs so they do not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        goldDialog?.dismiss()
        noticeDialog?.dismiss()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    // The login and countdown events update the withdraw button.
    override fun regEvent() = true

    /**
     * Points are redisplayed on every resume, because they may have changed on other pages.
     */
    override fun onResume() {
        super.onResume()

        if (!adRequested) {
            adRequested = true
            startInterstitialAd()
            RecordHelper.lastRecord()
        }
        refreshPointDisplay()
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Returns true only for a logged-in user with hasWithdraw 0 whose stored total_use_time
         * plus time since UsageTimer.startTime is still below UsageTimer.limitMillis(), and whose
         * TIME_WITHDRAW_KEY is unset (-100) or positive. In those cases it also starts the
         * countdown timer. As a side effect it sets UserSession.userId. For example, with limit
         * 900000 ms, stored 600000 and elapsed 120000, the total 720000 is below the limit; if the
         * key is unset, the timer starts at 180 seconds.
         */
        fun checkUsageTimeLimit(): Boolean {
            val loginInfo = MMKVUtil.get("login_info", "") as String
            val loginBean: LoginInfoBean? = if (loginInfo.isEmpty()) {
                null
            } else {
                val bean = Gson().fromJson<LoginInfoBean>(loginInfo, object : TypeToken<LoginInfoBean>() {}.type)
                UserSession.userId = bean.id
                bean
            }
            // 检查还没有提现过的用户是否有使用限制
            if (loginBean != null && loginBean.hasWithdraw == 0) {
                val limitMillis = UsageTimer.limitMillis()
                val elapsed = System.currentTimeMillis() - UsageTimer.startTime
                if ((MMKVUtil.get("total_use_time", 0L) as Long) + elapsed < limitMillis) {
                    // 未达到限制 检查计时器倒计时
                    val value = MMKVUtil.get("TIME_WITHDRAW_KEY", -100L) as Long
                    if (value == -100L) {
                        // 尚未记录倒计时，按剩余时长开始计时
                        val limit = UsageTimer.limitMillis() - ((MMKVUtil.get("total_use_time", 0L) as Long) +
                                (System.currentTimeMillis() - UsageTimer.startTime))
                        AppConfig.instance.startTimer(limit / 1000)
                        return true
                    } else if (value > 0L) {
                        // 还有倒计时时间并且倒计时还没有结束
                        AppConfig.instance.startTimer(value)
                        return true
                    }
                }
            }
            return false
        }
    }

    // 检查当天的看视频次数限制
    fun checkDailyWithdrawLimit() {
        // Three or more videos already counted skips the notice dialog and goes straight to the
        // certification step.
        val times = MMKVUtil.get("WITHDRAW_DAY_COUNT", 0) as Int
        if (times >= 3) {
            noticeDialog?.dismiss()
            // 超过了看视频次数限制
            refreshWithdrawState(true)
            return
        }
        // The times passed here is the count when the dialog is first built; later counts are
        // written into its progress bar and text inside the ad callback.
        if (noticeDialog == null) {
            noticeDialog = DialogHelper.createWithdrawNoticeDialog(this, times) {
                playRewardAd {
                    val newTimes = (MMKVUtil.get("WITHDRAW_DAY_COUNT", 0) as Int) + 1
                    MMKVUtil.put("WITHDRAW_DAY_COUNT", newTimes)
                    // Stores midnight of today in milliseconds under WITHDRAW_DAY: clear() wipes
                    // every field, then the six-value set gives year, month and date with hour,
                    // minute and second all 0.
                    val calendar = Calendar.getInstance()
                    val todayCalendar = Calendar.getInstance()
                    todayCalendar.clear()
                    todayCalendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] =
                        0
                    MMKVUtil.put("WITHDRAW_DAY", todayCalendar.time.time)
                    LogUtil.log("seeVideoRewardAD-----》调用一次 && $newTimes")
                    it.findViewById<ProgressBar>(R.id.pb_withdraw)?.let { pb -> pb.progress = newTimes }
                    it.findViewById<TextView>(R.id.tv_withdraw_count)?.let { tv -> tv.text = "$newTimes/3" }
                    // Calls itself again: after the third video newTimes is 3, so the next pass
                    // dismisses the dialog and opens certification.
                    checkDailyWithdrawLimit()
                }
            }
        }
        // Avoids calling show on a dialog that is already showing.
        if (noticeDialog?.isShowing != true) {
            noticeDialog?.show()
        }
    }

    /**
     * The first lambda replays a reward ad and claims points again; the retry argument goes
     * through to the dialog unchanged.
     */
    fun showGetGoldDialog(data: ReceiveGoldData, retry: () -> Unit = {}) {
        goldDialog?.takeIf { it.isShowing }?.dismiss()
        goldDialog = DialogHelper.createGetGoldDialog(this, data, {
            playRewardAd {
                mViewModel.receiveSeeVideoPoint {
                    // Uses the default empty retry, so only the dialog opened from mDataBinding.tvSeeVideoGold
                    // carries the retry action.
                    showGetGoldDialog(it)
                }
            }
        }, retry)
    }

    /**
     * After login, redraws points and the button, then continues straight to the video gate. This
     * happens only when points cover the selected tier and the accumulated use time has reached
     * the limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // 登录成功刷新金额和按钮文案
        refreshPointDisplay()

        // An empty list stands for the default tier, as its observer has it.
        mViewModel.withdrawItemsLiveData.value?.ifEmpty { listOf(WithdrawItem(3000000, 0, "", "")) }?.let { list ->
            // 更新提现按钮状态
            updateWithdrawButton(list[selectedIndex])
            val point = PointHolder.pointInfo.point
            if (point >= list[selectedIndex].point) {
                val limitMillis = UsageTimer.limitMillis()
                val elapsed = System.currentTimeMillis() - UsageTimer.startTime
                if ((MMKVUtil.get("total_use_time", 0L) as Long) + elapsed >= limitMillis) {
                    checkDailyWithdrawLimit()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(event: TimeEvent) {
        // For example, 3725 seconds gives totalMinutes 62, minute 2, second 5 and hour 1, shown as
        // "01:02:05后可提现"; the hour wraps at 24.
        val totalSeconds = event.totalSeconds
        if (totalSeconds > 0L) {
            val totalMinutes = totalSeconds / 60
            val minute = (totalMinutes % 60).toString()
            val second = (totalSeconds % 60).toString()
            val hour = (totalMinutes / 60 % 24).toString()
            // 倒计时按 时:分:秒 显示
            val text = (if (hour.length == 1) "0$hour" else hour) + ":" +
                    (if (minute.length == 1) "0$minute" else minute) + ":" +
                    (if (second.length == 1) "0$second" else second) + "后可提现"
            mDataBinding.tvWithdraw.isEnabled = false
            mDataBinding.tvWithdraw.text = text
        } else {
            // Zero or less means the countdown ended; the button is rebuilt from the selected
            // item.
            // Before the list loads, or with none, the button is the default tier's.
            val list = mViewModel.withdrawItemsLiveData.value.orEmpty().ifEmpty { listOf(WithdrawItem(3000000, 0, "", "")) }
            updateWithdrawButton(list[selectedIndex])
        }
    }

    /**
     * While checkUsageTimeLimit is true, the button is left as it is, so the countdown text from
     * onTimeEvent stays. Otherwise the checks are, in order: WeChat binding, then balance (e.g.
     * tier 5000 points against 3000 held shows 余额不足), then enabled.
     */
    fun updateWithdrawButton(item: WithdrawItem) {
        if (!checkUsageTimeLimit()) {
            if (MMKVUtil.get("bind_wx", 0) != 1) {
                mDataBinding.tvWithdraw.isEnabled = true
                mDataBinding.tvWithdraw.text = "微信登录提现"
            } else if (item.point > PointHolder.pointInfo.point) {
                mDataBinding.tvWithdraw.isEnabled = false
                mDataBinding.tvWithdraw.text = "余额不足"
            } else {
                mDataBinding.tvWithdraw.isEnabled = true
                mDataBinding.tvWithdraw.text = "立即提现到微信"
            }
        }
    }

    /**
     * Reads the shared PointHolder, not LiveData, so the views match whatever value was set last.
     */
    fun refreshPointDisplay() {
        val pointInfo = PointHolder.pointInfo
        mDataBinding.tvWithdrawPoint.text = "${pointInfo.point}"
        mDataBinding.tvWithdrawMoney.text = "≈ ${pointInfo.money}元"
    }

    /** The withdraw button's step, for the listener that runs it after a reward video. */
    fun withdraw() {
        mDataBinding.tvWithdraw.callOnClick()
    }

    /**
     * Wraps the base class's reward video so that callers pass only the completion action.
     */
    fun playRewardAd(callback: () -> Unit) {
        startRewardVideoAd(callback = { callback() })
    }

    /**
     * When the usage limit does not apply, enables the button and, if asked, opens the
     * certification dialog. When it applies, disables the button and, if asked, shows a toast.
     */
    fun refreshWithdrawState(showCertificationDialog: Boolean) {

        if (!checkUsageTimeLimit()) {
            mDataBinding.tvWithdraw.isEnabled = true
            mDataBinding.tvWithdraw.text = "立即提现到微信"
            if (showCertificationDialog) {
                val certificationDialog = CertificationDialog(this@WithdrawActivity, R.layout.dialog_certification_layout)
                certificationDialog.tipsProvider = {
                    StringConfigHelper.getTipsPostWithdrawal()
                }
                certificationDialog.textProvider = {
                    StringConfigHelper.getTextPostWithdrawal()
                }
                // Points and the usage limit are checked again when certification succeeds, since
                // either can change while the dialog is open; a null tier list does nothing.
                certificationDialog.onSuccessCallback = {
                    // 调用一次提现接口
                    val item = mViewModel.withdrawItemsLiveData.value
                    item?.let {
                        if (PointHolder.pointInfo.point >= it[selectedIndex].point && !checkUsageTimeLimit()) {
                            mViewModel.postWithdraw(it[selectedIndex])
                        } else {
                            refreshWithdrawState(false)
                        }
                    }
                }
                certificationDialog.codeProvider = { Config.CustomerService.QRCODE }
                certificationDialog.show(supportFragmentManager, "certification")
            }
        } else {
            mDataBinding.tvWithdraw.isEnabled = false
            if (showCertificationDialog) {
                ToastUtil.show("需使用本应用时长需累计15分钟方可提现")
            }
        }
    }

    /**
     * A null or empty list hides all six views and returns.
     */
    fun bindWithdrawItems(infoList: ArrayList<WithdrawItem>?) {
        if (infoList.isNullOrEmpty()) {
            // 没有数据
            itemViews.forEach {
                it.visibility = View.GONE
            }
            return
        }

        // 没有对应数据的条目
        val removeList = arrayListOf<View>()

        repeat(itemViews.size) { index ->
            var item: WithdrawItem? = null
            // Indexing past the end of the list throws; the catch marks that view as having no
            // tier, and it is hidden after the loop.
            try {
                item = infoList[index]
            } catch (e: Exception) {
                item = null
            }

            val itemView = itemViews[index]

            if (item == null) {
                // 加入移除列表
                removeList.add(itemView)
            } else {
                itemView.visibility = View.VISIBLE

                val clRoot = itemView.findViewById<LinearLayout>(R.id.cl_root)
                val tvMoney = itemView.findViewById<TextView>(R.id.tv_money)
                val tvGoldCoin = itemView.findViewById<TextView>(R.id.tv_gold)
                val ivWithdrawNewUser = itemView.findViewById<ImageView>(R.id.iv_withdraw_new_user)

                tvMoney.text = "${item.money}"
                tvGoldCoin.text = "${item.point}金币"

                // login_info is parsed again for each bound item, and this sets UserSession.userId
                // as checkUsageTimeLimit does.
                val loginInfo = MMKVUtil.get("login_info", "") as String
                val loginBean: LoginInfoBean? = if (loginInfo.isEmpty()) {
                    null
                } else {
                    val bean = Gson().fromJson<LoginInfoBean>(loginInfo, object : TypeToken<LoginInfoBean>() {}.type)
                    UserSession.userId = bean.id
                    bean
                }

                // A user with hasWithdraw == 1 gets every item view and mDataBinding.tvNewUserTip hidden.
                if (loginBean != null && loginBean.hasWithdraw == 1) {
                    // 用户已提现
                    itemView.visibility = View.GONE
                    mDataBinding.tvNewUserTip.visibility = View.GONE
                } else {
                    // Plain string comparison: only money exactly "0.3" gets the new-user badge
                    // and shows mDataBinding.tvNewUserTip.
                    if (item.money == "0.3") {
                        itemView.visibility = View.VISIBLE
                        mDataBinding.tvNewUserTip.visibility = View.VISIBLE
                        ivWithdrawNewUser.visibility = View.VISIBLE
                    } else {
                        ivWithdrawNewUser.visibility = View.GONE
                    }
                    // 切换item背景和选中状态
                    if (selectedIndex == index) {
                        clRoot.isSelected = true
                        tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                        tvGoldCoin.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                    } else {
                        clRoot.isSelected = false
                        tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                        tvGoldCoin.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                        tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                        tvGoldCoin.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                    }

                    // A click stores the index, rebinds every view to move the highlight, then
                    // sets the button from this tier; item is non-null in this branch.
                    itemView.setOnClickListener {
                        selectedIndex = index
                        bindWithdrawItems(infoList)
                        // 更新当前的提现按钮状态
                        updateWithdrawButton(item!!)
                    }
                }
            }
        }
        // Views are hidden after the loop, once every position has been checked against the list.
        removeList.forEach {
            it.visibility = View.GONE
        }
    }

}
