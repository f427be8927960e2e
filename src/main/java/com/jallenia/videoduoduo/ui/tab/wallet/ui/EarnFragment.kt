/*
 * Shows the wallet earn tab: a point and money balance, a seven-day sign-in strip, a short daily
 * task list and three floating reward bubbles. initView wires the views, lazyLoadData starts the
 * feed ad and three view-model requests, and the LiveData observers in initDataObserver render
 * what comes back. The task-center observer also rebuilds the task list and rebinds the day views
 * on every emission. EventBus handlers change task progress in the cached TaskCenterData and
 * repost it, so that same observer redraws the screen. Claiming a bubble or a task first runs a
 * rewarded ad, then the view-model call, then the gold dialog, whose button runs another ad before
 * crediting coins.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.FragmentEarnBinding
import com.jallenia.videoduoduo.ui.earn.activity.MenuActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.NavClickListener
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.EarnTaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.PointUtils
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.google.gson.Gson
import event.DoubleSignEvent
import event.FloatVideoRewardEvent
import event.GuaCardsUpdateEvent
import event.LoginSuccessEvent
import event.NewsTaskEvent
import event.NovelTaskEvent
import event.RefreshEvent
import event.SignSuccessEvent
import event.WatchVideoMinuteEvent
import event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

/**
 * Implements TaskHost through the three overrides near the end of the class, each of which routes
 * into the rewarded-ad and gold-dialog flow defined here.
 */
class EarnFragment : BaseLazyFragment<WalletViewModel, FragmentEarnBinding>(), TaskHost {

    /**
     * Read once, on first use, from the platform's status_bar_height dimen; when the identifier
     * lookup returns 0 the value is 0, so the spacer view collapses.
     */
    private val statusBarHeight by lazy {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    lateinit var taskAdapter: EarnTaskAdapter

    /**
     * The seven sign-in bubbles in day order, index 0 to 6; handleSignInState maps a tapped view
     * back to its index with indexOf, and SignItemRenderer draws from this same order.
     */
    private val signDayViews = ArrayList<View>()

    private val gson: Gson by lazy { Gson() }

    /**
     * Main-looper handler used only to run handleSignInState after a delay; what 1 is the only
     * handled case, and every message is reported as handled.
     */
    private val handler = Handler(
        Looper.getMainLooper(),
        object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when (msg.what) {
                    1 -> {
                        // 更新签到状态
                        handleSignInState()
                    }
                }
                return true
            }
        }
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_earn
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        // Cleared before filling, so the list holds exactly seven entries even if initView runs
        // again on a recreated view.
        signDayViews.apply {
            clear()
            add(mDataBinding.bubble1.root)
            add(mDataBinding.bubble2.root)
            add(mDataBinding.bubble3.root)
            add(mDataBinding.bubble4.root)
            add(mDataBinding.bubble5.root)
            add(mDataBinding.bubble6.root)
            add(mDataBinding.bubble7.root)
        }

        // 从MMKV加载登录信息
        loadLoginInfo()

        // 调整 flowMoney 的顶部外边距
        val flowMoneyLayoutParams = mDataBinding.flowMoney.layoutParams
        if (flowMoneyLayoutParams is LinearLayout.LayoutParams) {
            // 如果当前布局是 LinearLayout，则更新 topMargin
            flowMoneyLayoutParams.topMargin = (Resources.getSystem().displayMetrics.density * 10f + 0.5f).toInt()
            mDataBinding.flowMoney.layoutParams = flowMoneyLayoutParams
        } else if (flowMoneyLayoutParams is ConstraintLayout.LayoutParams) {
            // 如果当前布局是 ConstraintLayout，则更新 topMargin
            flowMoneyLayoutParams.topMargin = (Resources.getSystem().displayMetrics.density * 10f + 0.5f).toInt()
            mDataBinding.flowMoney.layoutParams = flowMoneyLayoutParams
        }

        val layoutParams = mDataBinding.statusBarView.layoutParams

        // Reassigning layoutParams requests a new layout pass, so it is done only when the height
        // actually differs.
        if (layoutParams.height != statusBarHeight) {
            layoutParams.height = statusBarHeight
            mDataBinding.statusBarView.layoutParams = layoutParams
        }

        // 确定显示逻辑
        if (mViewModel.isFloatPackageLimitReached()) {
            mDataBinding.tvFloatA.visibility = View.GONE
            mDataBinding.tvFloatB.visibility = View.GONE
            mDataBinding.tvFloatC.visibility = View.GONE
        } else {
            // 从左向右摇晃
            mDataBinding.tvFloatA.visibility = View.VISIBLE
            AnimUtil.startBounce(mDataBinding.tvFloatA, -10f, 10f);

            // 从左向右摇晃
            mDataBinding.tvFloatB.visibility = View.VISIBLE
            AnimUtil.startBounce(mDataBinding.tvFloatB, -10f, 10f);

            // 从右向左摇晃
            mDataBinding.tvFloatC.visibility = View.VISIBLE
            AnimUtil.startBounce(mDataBinding.tvFloatC, 10f, -10f);
        }

        mDataBinding.flSign.setOnClickListener(WalletClickListener(this@EarnFragment, 0))
        //观看视频
        if (requireContext().packageName == "com.cssg.makemoney") {
            // Only this package name gets the watch-video listener; in every other package this
            // code attaches nothing to the row.
            mDataBinding.root.findViewById<View>(R.id.ll_watch_video)
                .setOnClickListener(MenuActionClickListener(this@EarnFragment, 2))
        }
        // All three bubbles funnel into handleReceiveFloatPackage, which branches on the bubble's
        // current text; setClickDelay is given 2000 ms to space out repeated taps.
        mDataBinding.tvFloatA.setClickDelay(2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatA)
        }
        mDataBinding.tvFloatB.setClickDelay(2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatB)
        }
        mDataBinding.tvFloatC.setClickDelay(2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatC)
        }
        // These listeners only hold until the first task-center emission, because the observer
        // replaces them with NavClickListener.
        signDayViews.forEachIndexed { index, view ->
            view.setOnClickListener(MultiActionClickListener(this@EarnFragment, index))
        }
    }

    /**
     * Runs on the lazy-load trigger and again after login; the three requests answer through
     * LiveData, so rendering happens in initDataObserver rather than here.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adView)
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        mViewModel.getNewUserWelfareInfo()
    }

    fun loadLoginInfo() {
        // 从MMKV加载登录信息
        val jsonStr = MMKVUtil.get("login_info", "") as String
        // An empty stored string means no login: nothing is parsed, UserSession.userId keeps its
        // old value and the balance texts keep what they show.
        val loginInfoBean = if (jsonStr.isEmpty()) null else {
            val data = Gson().fromJson<LoginInfoBean>(
                jsonStr,
                UserSession.LoginInfoTypeToken().type
            )
            // The user id set here is what onWatchVideoMinuteEvent uses to build its per-user MMKV
            // key.
            UserSession.userId = data.id
            data
        }
        // 渲染UI
        loginInfoBean?.let {
            mDataBinding.point.text = it.point.toString()
            mDataBinding.money.text = it.money.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshPointInfo() {
        // 根据包名动态设置金额文字颜色
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.money.setTextColor(Color.parseColor("#FF0000"))  // 红色
        }

        // Reads PointHolder.pointInfo directly, so it shows whatever was last stored there; for
        // example, point 1200 and money 0.12 render as 1200 and ≈ 0.12元.
        PointHolder.pointInfo.also {
            mDataBinding.point.text = "${PointHolder.pointInfo.point}"
            mDataBinding.money.text = "≈ ${PointHolder.pointInfo.money}元"
        }
    }

    /**
     * When a day view is passed, the method goes on only if SignItemRenderer.isToday accepts that
     * view's index; a view not in signDayViews gives index -1. The delayed handler message passes
     * no view and skips this check. In both cases the sign check runs only when
     * doubleSignedLiveData is true.
     */
    fun handleSignInState(day: View? = null) {
        // The secondary listener constructors drop the day's index: the tapped view tells it.
        if (day != null && !SignItemRenderer.isToday(signDayViews.indexOf(day), mViewModel.taskCenterLiveData.value)) return
        // 拼接调试日志并打印当前签到状态
        val logMsg = StringBuilder().apply {
            append("是否签到")
            append(mViewModel.doubleSignedLiveData.value.toString())
        }.toString()
        LogUtil.log(logMsg)

        if (mViewModel.doubleSignedLiveData.value == true) {
            (requireActivity() as MainActivity).runSignCheck(null, true)
        }
    }

    override fun initDataObserver() {
        // Stores every point-info emission as JSON under point_info_data before redrawing;
        // refreshPointInfo itself reads PointHolder, not this data value.
        mViewModel.pointInfoLiveData.observe(this, Observer { data ->
            // 将获取到的新数据序列化为JSON并存入本地
            MMKVUtil.put("point_info_data", gson.toJson(data))
            refreshPointInfo()
        })

        mViewModel.taskCenterLiveData.observe(this, Observer { data ->

            //赋予点数据
            PointHolder.pendingPoint = data.continuityDays
            // A non-positive cached balance triggers a fresh getPointInfo, whose observer then
            // redraws; otherwise the cached balance is drawn now and copied into TaskCenterHolder.
            if(PointHolder.pointInfo.point<=0){
                mViewModel.getPointInfo()
            }else{
                refreshPointInfo()
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            }

            // signed equal to 0 starts MainActivity's sign check straight away, without the
            // double-sign flag.
            if(data.signed==0){
                (requireActivity() as MainActivity).runSignCheck(null)
            }

            //签到奖励
            val todayAmount = try {
                // The reward index wraps weekly, so continuityDays 9 reads entry 2. A null list,
                // or a list too short for the index, falls into the catch and shows 0.
                data.signTaskList!![data.continuityDays % 7].point
            } catch (t: Throwable) {
                0
            }
            // 添加日志查看签到数据
            LogUtil.log("签到数据-》》》${data.continuityDays}")
            LogUtil.log("签到数据-》》》2${data.doubleSigned}")
            // Day one counts as 0 until doubleSigned is set: continuityDays 1 with doubleSigned 0
            // shows 0/7, continuityDays 1 with doubleSigned 1 shows 1/7, and continuityDays 4
            // shows 4/7.
            val signed = if (data.continuityDays == 1 && data.doubleSigned == 0) {
                0
            } else {
                data.continuityDays
            }
            //签到状态
            mDataBinding.signText.text = Html.fromHtml(
                activity?.getString(
                    R.string.wallet_text_sign_in_state_2,
                    "$signed/7",
                    PointUtils.applyPointDiscount(todayAmount, 6)
                        .toString()
                )
            )

            // 绑定每个签到项的点击事件
            signDayViews.forEachIndexed { index, view ->
                view.setOnClickListener(NavClickListener(this@EarnFragment, index))
            }
            // 调用公共方法渲染签到项
            SignItemRenderer.renderSignItems(signDayViews, data)

            // For channels 001, 005, 011 and 003, types 3, 4 and 5 are dropped. For any other
            // channel, types 4 and 5 are dropped, and type 2 as well unless bind_wx is 1. take(5)
            // runs before the type-3 pass below, so five rows that include one type-3 task leave
            // four on screen.
            val list = data.pointDailyTaskList
                .filter { item ->
                    when (DouyinConfig.channel) {
                        "001", "005", "011" -> item.type != 4 && item.type != 5 && item.type != 3
                        "003" -> item.type != 4 && item.type != 5 && item.type != 3
                        else -> !((MMKVUtil.get(
                            "bind_wx",
                            0
                        ) != 1 && item.type == 2) || item.type == 4 || item.type == 5)
                    }
                }
                .take(5)
                .toMutableList()

            // 移除刮卡任务
            for (i in list.size - 1 downTo 0) {
                if (list[i].type == 3) {
                    list.removeAt(i)
                }
            }

            // A new adapter and layout manager are built on every emission, including the
            // emissions reposted by the task-progress event handlers.
            taskAdapter = EarnTaskAdapter(list).apply {
                addChildClickViewIds(R.id.tv_action)
            }
            taskAdapter.setOnItemChildClickListener(TaskItemClickListener(this@EarnFragment))

            mDataBinding.rvTask.run {
                layoutManager = LinearLayoutManager(requireActivity())
                    .apply { orientation = RecyclerView.VERTICAL }
                adapter = taskAdapter
            }
        })
    }

    /**
     * Redraws the bubbles and the balance on every return, so the cool-down texts and the balance
     * match MMKV and PointHolder at that moment.
     */
    override fun onResume() {
        super.onResume()
        refreshFloatPackageTexts()
        refreshPointInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the bounce animations started in initView.
        AnimUtil.cancelAnimation(mDataBinding.tvFloatA)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatB)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatC)
        // A sign check still queued must not reach the destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // An empty code is ignored, and the login callback passed here does nothing.
        if (event.code.isNotEmpty()) {
            mViewModel.loginByWeChat(event.code) { }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {

        // Advances each type-4 task by one, clamped at total: 2 of 3 becomes 3, 3 of 3 stays 3,
        // and a count above total is pulled down to total. Reposting the same object re-runs the
        // task-center observer. A null value means nothing is updated.
        mViewModel.taskCenterLiveData.value?.let { taskCenterData ->
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 4) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {

        // Same clamp-and-repost as onUpdateNewsTaskEvent, applied to type-3 tasks.
        var currentData = mViewModel.taskCenterLiveData.value
        currentData?.let { taskCenterData ->
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 3) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {

        // Same clamp-and-repost as onUpdateNewsTaskEvent, applied to type-5 tasks.
        mViewModel.taskCenterLiveData.value?.let { taskCenterData ->
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 5) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads remote data and the stored login info, then deletes the stored bubble timing
        // keys, so refreshFloatPackageTexts falls back to its defaults: CoolDownUtils.cooldownA,
        // cooldownB, and 600 for C.
        lazyLoadData()
        loadLoginInfo()
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtils.refreshCoolDown()
        // 刷新浮动红包文字
        refreshFloatPackageTexts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Removing the pending message first collapses bursts: three events within 200 ms lead to
        // one handleSignInState call, 200 ms after the last event.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 200L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // 如果新用户福利已领取，不再累计观看视频时长
        if (mViewModel.isNewUserWelfareReceived()) return
        // Adds one per event under a key scoped by UserSession.userId: a stored 4 becomes 5, and a
        // missing key reads as 0 and becomes 1.
        MMKVUtil.put(
            "newUserWelfareWatchVideoMinute:${UserSession.userId}",
            MMKVUtil.get("newUserWelfareWatchVideoMinute:${UserSession.userId}", 0) as Int + 1
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        // Claims at most one bubble: it checks A, then B, then C, and clicks the first whose text
        // is the claim label. When none can be claimed, RefreshEvent is posted instead.
        when {
            mDataBinding.tvFloatA.text == "点击领取" -> mDataBinding.tvFloatA.callOnClick()
            mDataBinding.tvFloatB.text == "点击领取" -> mDataBinding.tvFloatB.callOnClick()
            mDataBinding.tvFloatC.text == "点击领取" -> mDataBinding.tvFloatC.callOnClick()
            else -> {
                EventBus.getDefault().post(RefreshEvent())
            }
        }
    }

    private fun handleReceiveFloatPackage(view: TextView) {
        // The text doubles as state: anything other than the claim label is a cool-down text, so
        // the user is sent to the video tab, and a null activity makes this do nothing. On the
        // claim path the rewarded ad must finish before receiveFloatPackage is sent with the
        // tapped view's id.
        if (view.text != "点击领取") {
            (activity as MainActivity?)?.selectVideoTab()
        } else {
            seeVideoRewardAD {
                mViewModel.receiveFloatPackage(view.id) { data ->
                    showGetGoldDialog(data)
                    refreshFloatPackageTexts()
                }
            }
        }
    }

    private fun showGetGoldDialog(data: ReceiveGoldData) {
        // The first callback runs a second rewarded ad, then getPointCoin for data.taskId, and
        // posts RefreshEvent only on success; the second callback does nothing.
        DialogHelper.showReceiveGoldDialog(
            requireActivity() as AdBaseActivity<*, *>,
            data,
            {
                seeVideoRewardAD {
                    mViewModel.getPointCoin(data.taskId) { success, _ ->
                        if (success) {
                            EventBus.getDefault().post(RefreshEvent())
                        }
                    }
                }
            },
            { }
        )
    }

    /**
     * 观看激励广告
     */
    fun seeVideoRewardAD(block: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAd(callback = { block() })
    }

    /**
     * 刷新浮动红包按钮的显示文本
     */
    fun refreshFloatPackageTexts() {
        // A missing key falls back to its default: cooldownA, cooldownB or 600. A value above 0
        // shows the watch-video label with the formatted remaining time. A value of 0 or below
        // shows the claim label that handleReceiveFloatPackage and onReceiveFloatVideoReward check
        // for.
        val aCooldown = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long
        val bCooldown = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long
        val cCooldown = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
        mDataBinding.tvFloatA.text = if (aCooldown > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(aCooldown)}"
        } else {
            "点击领取"
        }
        mDataBinding.tvFloatB.text = if (bCooldown > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(bCooldown)}"
        } else {
            "点击领取"
        }
        mDataBinding.tvFloatC.text = if (cCooldown > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(cCooldown)}"
        } else {
            "点击领取"
        }
    }

    override fun showSeeVideoAd(callback: () -> Unit) = seeVideoRewardAD(callback)

    override fun completeDayTask(task: TaskCenterData.PointDailyTask) {
        mViewModel.completeDayTask(task) { showGetGoldDialog(it) }
    }

    /**
     * receiveDayTask and completeDayTask share one path: the view-model completes the task, and
     * the returned ReceiveGoldData opens the gold dialog.
     */
    override fun receiveDayTask(task: TaskCenterData.PointDailyTask) = completeDayTask(task)

    companion object {
        // Lets code outside the instance open the private showGetGoldDialog of a given fragment.
        fun showGetGoldDialog(fragment: EarnFragment, data: ReceiveGoldData) = fragment.showGetGoldDialog(data)
    }
}
