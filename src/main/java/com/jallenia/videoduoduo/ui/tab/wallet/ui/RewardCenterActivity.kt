/*
 * Drives the reward center screen: three float-package slots with cooldowns, a seven-day sign-in
 * strip, the sign and double-sign dialogs, and reward video ads. loadData fills signDayViews from
 * the binding and asks the view model for point, earn-point and welfare data. The task-center
 * LiveData observer then renders the strip and the sign-in state text. A float-slot tap plays a
 * reward video, then claims points and stores that slot's receive time and cooldown in MMKV.
 * EventBus events on the main thread either restart a delayed handler refresh or click the first
 * claimable float slot.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityRewardCenterBinding
import com.jallenia.videoduoduo.ui.earn.activity.SettingClickListener
import com.jallenia.videoduoduo.ui.other.activity.ActionClickListener
import com.jallenia.videoduoduo.ui.other.activity.ActivityClickHandler
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.MultiActionClickListener
import com.jallenia.videoduoduo.util.MultiTargetClickListener
import event.NotSignedEvent
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.PointUtils
import com.jallenia.videoduoduo.util.SignCountdownTask
import com.jallenia.videoduoduo.util.SingleActionClickListener
import com.jallenia.videoduoduo.util.TimerCancelOnDismiss
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.jallenia.videoduoduo.util.ShowViewRunnable
import toast.ToastUtil
import com.ralterix.android.tools.bmi.BMILibActivity
import event.DoubleSignEvent
import event.FloatVideoRewardEvent
import event.SignInEvent
import event.SignSuccessEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import com.gyf.immersionbar.ImmersionBar
import dialogs.LoadingDialog
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.core.AdSdk
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

class RewardCenterActivity : AdBaseActivity<WalletViewModel, ActivityRewardCenterBinding>() {
    /**
     * Holds the gold dialog currently shown, so ReceiveDoubleSignPointCallback can dismiss it
     * before showing the next one.
     */
    var signDialog: LoadingDialog? = null

    /**
     * The seven sign-in day views in day order. Each list index is the day position passed to the
     * click handlers and to SignItemRenderer.
     */
    val signDayViews = ArrayList<View>()

    /**
     * Main-thread handler whose message 1 is handled by WalletRefreshCallback;
     * doubleSignSuccessEvent debounces that message.
     */
    val handler = Handler(Looper.getMainLooper(), WalletRefreshCallback(this))
    companion object{
        // Shared click path for the three float slots. The label text is the slot's state: only
        // the exact label 点击领取 means claimable, and any other text shows a toast and returns.
        fun onFloatViewClick(
            activity: RewardCenterActivity,
            textView: TextView
        ) {
                if (textView.text != "点击领取") {
                    ToastUtil.show("未达到领取时长~")
                    return
                }
                // The amount is a random base from 1500 up to 1999 (for example 1500 + 232 =
                // 1732), passed through applyPointDiscount with 6.
                val handleReceiveFloatPackage: () -> Unit = {
                    val point = PointUtils.applyPointDiscount((1500 + Math.random() * 500).toInt(), 6)
                    val onReceiveLimit = FloatPackageLimitCallback(activity)
                    activity.mViewModel.receiveFloatPackagePoint(point,
                        ReceiveLimitErrorCallback(
                            onReceiveLimit
                        )
                    ) { bean: LimitReceivePointBean ->
                        // 记录领取时间并重置冷却时长
                        when (textView) {
                            // Each slot has its own MMKV keys for last receive time and cooldown,
                            // and the cooldown is reset to 600 on every successful claim.
                            activity.mDataBinding.tvFloatA -> {
                                MMKVUtil.put("float_package_last_receive_time_a", System.currentTimeMillis())
                                MMKVUtil.put("float_package_cool_down_time_a", 600L)
                            }
                            activity.mDataBinding.tvFloatB -> {
                                MMKVUtil.put("float_package_last_receive_time_b", System.currentTimeMillis())
                                MMKVUtil.put("float_package_cool_down_time_b", 600L)
                            }
                            activity.mDataBinding.tvFloatC -> {
                                MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", System.currentTimeMillis())
                                MMKVUtil.put("float_package_cool_down_time_c", 600L)
                            }
                        }
                        // After this, the label no longer equals 点击领取, so later taps on this slot
                        // get the toast until something restores the label.
                        textView.text = "看视频" + DateTimeHelper.DurationFormatter.formatDuration(600L)
                        val pointInfo = bean.pointInfo
                        DialogHelper.showGetGoldDialog(activity, pointInfo,
                            GoldDialogDoubleCallback(activity, pointInfo),
                            GoldDialogCloseCallback
                        )
                        // When the server reports that no further receive is allowed, the limit
                        // callback runs after the gold dialog has been shown.
                        if (!bean.nextReceive) {
                            onReceiveLimit()
                        }
                    }

                }
                // The claim lambda is not run here. It is handed to SeeVideoRewardCallback, which
                // is passed to the reward video ad.
                activity.startRewardVideoAd(callback = SeeVideoRewardCallback(
                    handleReceiveFloatPackage))

        }

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_reward_center
    }

    // The sign-in and float-packet events refresh this page.
    override fun regEvent() = true

    /**
     * Sets up the immersive title bar, the title and back button, the float-slot labels and icons,
     * and the throttled click handlers.
     */
    override fun initView() {
        // 设置沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDataBinding.titleBar.titleBarView)
        immersionBar.init()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "福利中心"
        val tvRight = findViewById<TextView>(R.id.tv_right)
        tvRight.visibility = View.GONE
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(SettingClickListener(3, this))

        // Stored cooldowns fall back to the CoolDownUtils values for slots A and B, and to 600 for
        // slot C.
        val cooldownA = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long
        val cooldownB = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long
        val cooldownC = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long

        // A cooldown above zero is shown as a formatted duration. Zero or less shows the claimable
        // label, which onFloatViewClick tests for.
        mDataBinding.tvFloatA.text = if(cooldownA>0) DateTimeHelper.DurationFormatter.formatDuration(cooldownA) else "点击领取"
        mDataBinding.tvFloatB.text = if(cooldownB>0) DateTimeHelper.DurationFormatter.formatDuration(cooldownB) else "点击领取"
        mDataBinding.tvFloatC.text = if(cooldownC>0) DateTimeHelper.DurationFormatter.formatDuration(cooldownC) else "点击领取"
        // Only claimable slots get the double-sign icon on the left; slots still cooling down keep
        // the drawable from the layout.
        if (mDataBinding.tvFloatA.text.toString() == "点击领取") {
            mDataBinding.tvFloatA.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),null,null,null)
        }
        if (mDataBinding.tvFloatB.text.toString() == "点击领取") {
            mDataBinding.tvFloatB.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),null,null,null)
        }
        if (mDataBinding.tvFloatC.text.toString() == "点击领取") {
            mDataBinding.tvFloatC.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),null,null,null)
        }
        // Each float slot and the BMI button are wrapped in setClickDelay with 2000 ms, so
        // repeated taps go through that delay.
        ViewClickUtil.setClickDelay(mDataBinding.tvFloatA, 2000L) { onFloatViewClick(this, mDataBinding.tvFloatA) }
        ViewClickUtil.setClickDelay(mDataBinding.tvFloatB, 2000L) { onFloatViewClick(this, mDataBinding.tvFloatB) }
        ViewClickUtil.setClickDelay(mDataBinding.tvFloatC, 2000L) { onFloatViewClick(this, mDataBinding.tvFloatC) }
        ViewClickUtil.setClickDelay(mDataBinding.butWatchBmi, 2000L) { BMILibActivity.startActivity(this, R.layout.activity_watch_bmi) }

        // Attaches click handlers to whatever signDayViews holds at this point; loadData fills the
        // list.
        for ((index, view) in signDayViews.withIndex()) {
            view.setOnClickListener(ActionClickListener(this,index))
        }

    }

    override fun initDataObserver() {
        // Runs on every TaskCenterData emission. It syncs the point totals, posts NotSignedEvent
        // when needed, formats the state text and re-renders the strip.
        mViewModel.taskCenterLiveData.observe(this) { data: TaskCenterData ->
            PointHolder.pendingPoint = data.continuityDays
            // A point total of zero or less triggers a fresh fetch instead of copying it into
            // TaskCenterHolder.
            if (PointHolder.pointInfo.point <= 0) {
                mViewModel.getPointInfo()
            } else {
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            }
            // When signed is 0, a NotSignedEvent is posted for other subscribers.
            if (data.signed == 0) {
                EventBus.getDefault().post(NotSignedEvent())
            }
            var todayPoint = 0
            // runCatching leaves todayPoint at 0 when signTaskList is null or too short for the
            // index. The index wraps every 7 days, so continuityDays 9 reads entry 2.
            runCatching {
                todayPoint = data.signTaskList!![data.continuityDays % 7].point
            }
            LogUtil.log("签到数据-》》》${data.continuityDays}")
            LogUtil.log("签到数据-》》》2${data.doubleSigned}")
            // A streak of exactly 1 without a double sign is shown as 0 days. For example,
            // continuityDays 1 with doubleSigned 0 shows 0, while doubleSigned 1 shows 1.
            val shownDays = if (data.continuityDays == 1 && data.doubleSigned == 0) 0 else data.continuityDays
            mDataBinding.tvSignInState.text = Html.fromHtml(
                getString(
                    R.string.wallet_text_sign_in_state_watch,
                    shownDays.toString(),
                    PointUtils.applyPointDiscount(todayPoint, 6).toString()
                )
            )
            // Replaces any listeners set earlier on the day views with ActivityClickHandler, keyed
            // by the same index.
            signDayViews.forEachIndexed { index, view ->
                view.setOnClickListener(ActivityClickHandler(this, index))
            }
            // Rendering runs last, after the listeners are attached, and uses the same seven views
            // in order.
            SignItemRenderer.renderSignItems(signDayViews, data)
        }
    }

    /**
     * Clears the list first, so a repeated call does not duplicate the seven entries, then adds
     * the views in day order.
     */
    override fun loadData() {
        signDayViews.clear()
        signDayViews.add(mDataBinding.signItem1.clSignItem)
        signDayViews.add(mDataBinding.signItem2.clSignItem)
        signDayViews.add(mDataBinding.signItem3.clSignItem)
        signDayViews.add(mDataBinding.signItem4.clSignItem)
        signDayViews.add(mDataBinding.signItem5.clSignItem)
        signDayViews.add(mDataBinding.signItem6.clSignItem)
        signDayViews.add(mDataBinding.signItem7.clSignItem)

        // These requests drive the LiveData observers, including the task-center observer
        // registered in initDataObserver.
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfo()

        mViewModel.getNewUserWelfareInfo()
    }

    override fun initVar() {
    }

    /** A tap on a sign-in day. */
    fun onRewardClick() = trySignIn()

    /**
     * 触发签到操作
     */
    fun trySignIn() {
        LogUtil.log("是否签到${mViewModel.doubleSignedLiveData.value}")
        // Nothing happens unless doubleSignedLiveData holds true; null and false are both ignored.
        // The inner check passes when the activity is not finishing or the ad SDK is ready.
        if (mViewModel.doubleSignedLiveData.value == true) {
            SignInEvent().let { signInEvent ->
                if (!isFinishing || AdSdk.isReady()) {
                    // 检查当天是否已经签到
                    val signInTime = MMKVUtil.get("last_sign_in_time", 0L) as Long
                    // last_sign_in_time defaults to 0 when it was never stored.
                    // ReceiveDoubleSignPointCallback writes it after a double sign.
                    if (!DateTimeHelper.DurationFormatter.isToday(signInTime)) {
                        // 执行签到
                        mViewModel.signIn(
                            SignInSuccessCallback(this, signInEvent),
                            SignInFailureCallback(this, signInEvent)
                        )
                    }
                }
            }
        }
    }



    /**
     * 显示签到弹窗
     * @param todaySigned 用户今日是否已签到
     */
    fun showSignDialog(todaySigned: Boolean, data: ReceiveGoldData) {
        // 如果已签到直接调用连续签到双倍
        if (todaySigned) {
            receiveDoubleSignPoint()
            return
        }
        // onSign and onClose are attached to the dialog controls below. With a compliant ad
        // config, no dialog is built or shown and onClose runs at once.
        val onSign = SignDialogSignCallback(this)

        val onClose = SignDialogCloseCallback()

        // 创建弹窗
        val alertDialog = LoadingDialog(this)
        // 加载自定义布局
        val customView =
            LayoutInflater.from(this).inflate(R.layout.dialog_sign, null)

        if (AdConfigCache.isCompliant()) {
            onClose()
        }else{
            // 获取按钮和关闭图标
            val btnTopSign = customView.findViewById<FrameLayout>(R.id.fl_top_sign)
            val btnBottomSign = customView.findViewById<FrameLayout>(R.id.fl_bottom_sign)
            val ivClose = customView.findViewById<ImageView>(R.id.iv_close)
            val tvGoldBalance = customView.findViewById<TextView>(R.id.tv_gold_balance)
            val tvCountdown = customView.findViewById<TextView>(R.id.tv_countdownNum)
            // The balance line shows data.point and data.money as given, for example
            // 金币余额1200≈0.12元.
            tvGoldBalance.text = "金币余额${data.point}≈${data.money}元"
            // 加载广告
            val adContainer = customView.findViewById<FrameLayout>(R.id.ad_view)
            // The feed ad is loaded into the dialog's ad container before the dialog is shown.
            startFeedAd(adContainer)
            // 设置按钮动画
            AnimUtil.startPulse(btnTopSign)
            // The close icon is handed to ShowViewRunnable after 4000 ms, matching the 4-second
            // countdown below.
            ivClose.postDelayed(ShowViewRunnable(ivClose, 0), 4000)
            // The close icon and both sign buttons each get a listener that holds the dialog and
            // the callback it should run.
            ivClose.setOnClickListener(SingleActionClickListener(0, onClose, alertDialog))
            btnTopSign.setOnClickListener(MultiTargetClickListener(0, alertDialog, onSign))
            btnBottomSign.setOnClickListener(MultiActionClickListener(0, onSign, alertDialog))
            // Ref.IntRef lets SignCountdownTask share the 4-second counter, since the Timer runs
            // the task on its own thread.
            val secondsRemaining = Ref.IntRef()
            secondsRemaining.element = 4
            // 设置倒计时
            val timer = Timer()
            val countdownTask = SignCountdownTask(this, secondsRemaining, tvCountdown, ivClose, timer)
            // Runs at once and then every 1000 ms. The dismiss listener cancels the task and the
            // timer so they do not outlive the dialog.
            timer.schedule(countdownTask, 0, 1000)
            alertDialog.setOnDismissListener(TimerCancelOnDismiss(countdownTask, timer))
            // 显示弹窗
            alertDialog.setContentView(customView)
            // The dialog can only be closed through its own controls, not by the back key or a
            // touch outside it.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }



    /**
     * 领取双倍签到金币
     */
    fun receiveDoubleSignPoint(
        startAgreement: (() -> Unit)? = null,
        onSuccess: () -> Unit = DoubleSignSuccessCallback,
        dialog: Dialog? = null
    ) {
        // Plays a reward video ad. DoubleSignRewardCallback receives the optional dialog, this
        // activity, the success action (DoubleSignSuccessCallback by default) and the optional
        // agreement step.
        startRewardVideoAd(callback = DoubleSignRewardCallback(dialog, this, onSuccess, startAgreement))
    }






    /**
     * 处理签到成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
    }
    /**
     * Debounces double-sign events: removing any pending message 1 before posting a new one 200 ms
     * later means a burst of events yields a single WalletRefreshCallback run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        handler.apply {
            // 先移除任何已存在的消息
            removeMessages(1)
            // 发送新的延迟消息
            sendEmptyMessageDelayed(1, 200)
        }
    }

    /**
     * Claims the first float slot, checked in order A, B, C, whose label equals 点击领取 by triggering
     * its click listener. If no slot is claimable, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        if (mDataBinding.tvFloatA.text == "点击领取") {
            mDataBinding.tvFloatA.callOnClick()
            return
        }

        if (mDataBinding.tvFloatB.text == "点击领取") {
            mDataBinding.tvFloatB.callOnClick()
            return
        }

        if (mDataBinding.tvFloatC.text == "点击领取") {
            mDataBinding.tvFloatC.callOnClick()
            return
        }


    }
}
