/*
 * Runs the wallet tab: the point balance, a seven-day sign-in row, five new-user welfare packets,
 * three floating reward bubbles with cooldowns, and a filtered list of daily tasks. initView
 * builds the view lists and wires listeners, and lazyLoadData starts a feed ad and asks the view
 * model for point, earn-point and welfare data. The LiveData observers in initDataObserver render
 * whatever arrives. EventBus handlers run on the main thread and either change the cached
 * task-center data in place and re-post it, or update per-user MMKV counters and cooldown keys,
 * then re-render. PointHolder, TaskCenterHolder, UserSession and MMKV keys hold the state that
 * this fragment shares with other classes.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.FragmentWalletBinding
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.dialog.ToolClickListener
import com.jallenia.videoduoduo.ui.earn.activity.EarnDialogClickListener
import com.jallenia.videoduoduo.ui.earn.activity.MenuActionClickListener
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.TaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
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
import com.google.gson.reflect.TypeToken
import dialogs.LoadingDialog
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import event.DoubleSignEvent
import event.FloatVideoRewardEvent
import event.GuaCardsUpdateEvent
import event.LoginSuccessEvent
import event.NewsTaskEvent
import event.NovelTaskEvent
import event.SignSuccessEvent
import event.WatchVideoMinuteEvent
import event.WechatAuthEvent
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil
import com.jallenia.videoduoduo.util.DouyinConfig

/**
 * Acts as the TaskHost for the task listeners, which use showSeeVideoAd, completeDayTask and
 * receiveDayTask.
 */
class WalletFragment : BaseLazyFragment<WalletViewModel, FragmentWalletBinding>(), TaskHost {

    /**
     * One-based position of the first unclaimed welfare packet whose watch-minute target is met,
     * set by updateWatchVideoButton; 0 means nothing is claimable, and receiveVideoReward sends it
     * as a string.
     */
    private var receiveIndex = 0
    /**
     * True only after updateWatchVideoButton finds a claimable packet; every run of that method
     * first resets it to false.
     */
    var canReceive = false
    lateinit var taskAdapter: TaskAdapter

    override fun getLayoutId(): Int
        = R.layout.fragment_wallet

    /**
     * Dismissed in onDestroy if set; the new-user tip dialog in initSafeClick uses its own local
     * variable, not this field.
     */
    var dialog: LoadingDialog? = null
    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Holds the seven day items in day order, so a list index is the day position that the click
     * listeners, SignItemRenderer and checkSignState use.
     */
    private val signViews = ArrayList<View>()
    /**
     * Holds the five packet views; the welfare observer pairs each index with the same index in
     * the welfare list.
     */
    private val welfareViews = ArrayList<View>()

    /**
     * Order matters: both view lists must be filled before setupClickListeners and initSafeClick,
     * because initSafeClick attaches a listener to each entry of signViews.
     */
    override fun initView() {
        // 初始化签到视图列表
        initSignViews()
        
        // 初始化浮动视图列表
        initWelfareViews()
        
        // 初始化登录状态
        updateLoginState()
        
        // 初始化按钮边距
        initButtonMargins()
        
        // 初始化状态栏
        initStatusBar()
        
        // 初始化浮动包状态
        initFloatPackageState()
        
        // 初始化设置按钮点击事件
        setupClickListeners()

        initSafeClick()
    }

    /**
     * 初始化签到视图列表
     */
    private fun initSignViews() {
        // Clearing first keeps the list at exactly seven entries if this runs again.
        signViews.clear()
        signViews.add(mDataBinding.signDay1.llItem)
        signViews.add(mDataBinding.signDay2.llItem)
        signViews.add(mDataBinding.signDay3.llItem)
        signViews.add(mDataBinding.signDay4.llItem)
        signViews.add(mDataBinding.signDay5.llItem)
        signViews.add(mDataBinding.signDay6.llItem)
        signViews.add(mDataBinding.signDay7.llItem)
    }

    /**
     * 初始化浮动视图列表
     */
    private fun initWelfareViews() {
        welfareViews.add(mDataBinding.welfarePackage1.llItem)
        welfareViews.add(mDataBinding.welfarePackage2.llItem)
        welfareViews.add(mDataBinding.welfarePackage3.llItem)
        welfareViews.add(mDataBinding.welfarePackage4.llItem)
        welfareViews.add(mDataBinding.welfarePackage5.llItem)
    }

    private fun initSafeClick(){
        // 初始化新人专享福利弹窗
        ViewClickUtil.setClickDelay(mDataBinding.butNewUserTip, 2_000) {
            // 显示新人专享福利弹窗
            val activity = requireActivity()
            // A fresh dialog is built on each tap; with setCancelable(false), only the close
            // icon's listener, which gets this dialog as its target, is left to close it.
            val dialog = LoadingDialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user, null)
            view.findViewById<View>(R.id.iv_close).setOnClickListener(
                ToolClickListener(
                    type = 2,
                    target = dialog
                )
            );
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.show()
        }

        // All three bubbles share onFloatViewClick, which decides from the label whether to claim
        // or to switch tabs.
        ViewClickUtil.setClickDelay(mDataBinding.tvFloatA, 2_000) {
            onFloatViewClick(mDataBinding.tvFloatA)
        }

        ViewClickUtil.setClickDelay(mDataBinding.tvFloatB, 2_000) {
            onFloatViewClick(mDataBinding.tvFloatB)
        }

        ViewClickUtil.setClickDelay(mDataBinding.tvFloatC, 2_000) {
            onFloatViewClick(mDataBinding.tvFloatC)
        }

        // These listeners are temporary: the task-center observer replaces them with
        // MenuActionClickListener once data arrives.
        signViews.forEachIndexed { index, signView ->
            signView.setOnClickListener(MenuClickListener(this, index))
        }
    }

    fun onFloatViewClick(view: TextView) {
        // A label other than the claim text means the bubble is still cooling down, so the tap
        // switches to the video tab. If the host is not a MainActivity, the tap does nothing.
        if (view.text != "点击领取") {
            val activity = activity as MainActivity? ?: return
            activity.selectVideoTab()
            return
        }
        // When the bubble is claimable, a rewarded video plays and FloatPackageReceiveCallback
        // gets the tapped bubble so it can handle the reward for that one.
        showSeeVideoAd(FloatPackageReceiveCallback(this, view))
    }

    /**
     * 初始化按钮边距
     */
    private fun initButtonMargins() {
        val dp = 10 // 所需的边距值，单位：dp

        // 获取设备的屏幕密度
        val density = Resources.getSystem().displayMetrics.density
        // Rounds dp to pixels with the system density: at density 2.75, 10 * 2.75 + 0.5 = 28.0, so
        // the margin is 28 px.
        val value = (dp * density + 0.5f).toInt()

        val btn: View = mDataBinding.llButton

        // 获取按钮的 LayoutParams
        val layoutParams = btn.layoutParams
        // 判断父布局类型
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.topMargin = value // 直接设置上边距
            btn.layoutParams = layoutParams
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = value // 设置上边距
            btn.layoutParams = layoutParams
        }
    }

    /**
     * Read once on first use; it falls back to 0 when the platform has no status_bar_height
     * dimension, and then initStatusBar collapses the spacer.
     */
    private val statusBarHeight: Int by lazy {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 初始化浮动包状态
     */
    private fun initFloatPackageState() {
        val isFloatPackageLimitReached = mViewModel.isFloatPackageLimitReached()

        // When the limit is reached, all three bubbles are hidden and no bounce starts, so
        // onDestroy cancels animations that were never started.
        if (isFloatPackageLimitReached) {
            mDataBinding.tvFloatA.visibility = View.GONE
            mDataBinding.tvFloatB.visibility = View.GONE
            mDataBinding.tvFloatC.visibility = View.GONE
        } else {
            mDataBinding.tvFloatA.visibility = View.VISIBLE
            mDataBinding.tvFloatB.visibility = View.VISIBLE
            mDataBinding.tvFloatC.visibility = View.VISIBLE

            // 启动抖动动画
            AnimUtil.startBounce(mDataBinding.tvFloatA, -10f, 10f)
            AnimUtil.startBounce(mDataBinding.tvFloatB, -10f, 10f)
            // Bubble C gets the reversed range, so it moves against A and B.
            AnimUtil.startBounce(mDataBinding.tvFloatC, 10f, -10f)
        }
    }

    /**
     * 设置各种点击事件
     */
    private fun setupClickListeners() {
        // Listener classes tell actions apart by an integer code; the fragment is passed so they
        // can call back into it.
        mDataBinding.llLogin.setOnClickListener(EarnDialogClickListener(5, this))

        mDataBinding.llGold.setOnClickListener(SettingSwitchClickListener(this, 1))

        // The watch-video row gets a listener only when the app's package name equals one specific
        // value.
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.root.findViewById<View>(R.id.ll_watch_video)
                .setOnClickListener(LogoutOrWalletClickListener(this, 1));
        }

        mDataBinding.tvReceive.setOnClickListener(WalletActionClickListener(this, 0))

        mDataBinding.ivSetting.setOnClickListener(NavigationClickListener(this, 4));
    }

    fun showGetGoldDialog(data: ReceiveGoldData) {
        // Needs the host to be an AdBaseActivity, or the cast throws; WalletDoubleGoldCallback
        // receives the same data so the reward can be doubled.
        DialogHelper.showReceiveDialog(
            activity = requireActivity() as AdBaseActivity<*, *>,
            data = data,
            callback = WalletDoubleGoldCallback(this, data),
            cancelCallback = ShowGetGoldDialogCancelCallback
        )
    }

    /**
     * Also called from onLoginSuccessEvent, so a login reloads all three data sets and starts the
     * feed ad again.
     */
    override fun lazyLoadData() {
        val activity = requireActivity() as AdBaseActivity<*, *>
        activity.startFeedAd(mDataBinding.adView)

        mViewModel.getPointInfo()

        mViewModel.getEarnPointInfo()

        mViewModel.getNewUserWelfareInfo()
    }

    private val gson: Gson by lazy { Gson() }
    /**
     * Message 1 reloads earn-point info; doubleSignSuccessEvent uses it as a debounce.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) {
            mViewModel.getEarnPointInfo()
        }
        true
    }


    override fun initDataObserver() {
        mViewModel.newUserWelfareLiveData.observe(this, Observer {
            // Counts entries whose receiveStatus is 0, the packets still unopened; status 1 marks
            // an opened one throughout this observer.
            val receivedCount = it.count { welfare -> welfare.receiveStatus == 0 }
            // The section is hidden before branching and shown again only while packets are
            // left for a user under 800000 points.
            mDataBinding.llNewUserWelfare.visibility = View.GONE
            if (receivedCount > 0) {
                val pointInfo = PointHolder.pointInfo
                // The threshold is checked against the cached PointHolder balance, not a fresh
                // request, and the section then stays hidden until the next emission.
                if (pointInfo.point >= 800000) {
                    //积分达到80万时隐藏
                    mDataBinding.llNewUserWelfare.visibility = View.GONE
                    return@Observer;
                }
                mDataBinding.llNewUserWelfare.visibility = View.VISIBLE
                // Runs before the loop, so the button reads the welfare list that was just emitted
                // and is already the LiveData value.
                updateWatchVideoButton();
                // Makes sure only the first unopened packet sets the tip text; later unopened ones
                // are skipped.
                var shouldStop = false
                // Indexes the welfare list by view position, so the list needs at least five
                // entries or it[index] throws.
                welfareViews.forEachIndexed { index, floatView ->
                    val welfare = it[index]
                    val llMainView = floatView.findViewById<ViewGroup>(R.id.ll_main)
                    val unopenNumView = floatView.findViewById<TextView>(R.id.tv_unopen_num)
                    val received = floatView.findViewById<TextView>(R.id.tv_received)
                    val openedNumView = floatView.findViewById<TextView>(R.id.tv_opened_num)

                    val rewardBigDecimal = BigDecimal(PointUtils.applyPointDiscount(welfare.rewardPoint, 6))
                    // Divides the discounted points by 10000 and rounds to two decimals, half up:
                    // 12345 becomes 1.2345, then 1.23.
                    val goldCoin = rewardBigDecimal.divide(BigDecimal(10000), 2, RoundingMode.HALF_UP)
                    val goldCoinText = if (BigDecimal(goldCoin.toInt()).compareTo(goldCoin) != 0) {
                        goldCoin.toDouble().toString()
                    } else {
                        goldCoin.toInt().toString()
                    }
                    unopenNumView.text = goldCoinText + "元"
                    openedNumView.text = goldCoinText + "元"
                    llMainView.setBackgroundResource(
                        if (welfare.receiveStatus == 1 && requireContext().packageName!="com.csxm.lovemoney") {
                            R.mipmap.bg_new_user_welfare_package_opened
                        } else {
                            R.mipmap.bg_new_user_welfare_package_unopen
                        }
                    )
                    unopenNumView.visibility = if (welfare.receiveStatus == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // For one package name the received label stays visible and is only re-texted
                    // and recolored for claimed packets; every other package toggles its
                    // visibility.
                    if(requireContext().packageName=="com.csxc.gainmoney"){
                        if(welfare.receiveStatus==1){
                            received.text="已领取"
                            received.setTextColor(Color.WHITE)
                        }
                    }else{
                        received.visibility = if (welfare.receiveStatus == 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    openedNumView.visibility = if (welfare.receiveStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (welfare.receiveStatus == 0 && !shouldStop) {
                        if(requireContext().packageName=="com.csxx.earnmoney"){
                            // The tip shows the watch-minute target of the first unopened packet;
                            // two package names use an HTML string resource, and the rest use
                            // plain text.
                            mDataBinding.tvWelfareTip.text = Html.fromHtml(activity?.getString(R.string.tv_welfare_tip,welfare.seeVideoTime.toString()))
                        }else if(requireContext().packageName=="com.csxc.gainmoney"){
                            mDataBinding.tvWelfareTip.text = Html.fromHtml(activity?.getString(R.string.tv_welfare_tip_gainmoney,welfare.seeVideoTime.toString()))
                        }else{
                            mDataBinding.tvWelfareTip.text = "观看${welfare.seeVideoTime}分钟视频即可领取"
                        }
                        shouldStop = true
                    }
                }
            } else {
                mDataBinding.llNewUserWelfare.visibility = View.GONE
                // When no packet is left unopened, a per-user flag is stored, keyed with the
                // current UserSession.userId.
                MMKVUtil.put("newUserWelfareReceived:${UserSession.userId}", true)
            }
        });

        // Point
        mViewModel.pointInfoLiveData.observe(this, Observer { data ->
            val jsonPoint = gson.toJson(data)
            // The balance is cached as JSON; refreshPointInfo then draws from
            // PointHolder.pointInfo rather than from this emission.
            MMKVUtil.put("point_info_data", jsonPoint)
            // 设置最终数据
            refreshPointInfo()
        })

        // 每日数据
        mViewModel.taskCenterLiveData.observe(this, Observer { data ->
            PointHolder.pendingPoint = data.continuityDays
            // With no positive cached balance, it requests point info, and that observer refreshes
            // the display. Otherwise it redraws now and mirrors the balance into TaskCenterHolder.
            if (PointHolder.pointInfo.point<=0) {
                mViewModel.getPointInfo()
            }else{
                refreshPointInfo()
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            }

            // An unsigned day makes MainActivity run its sign check; the cast needs MainActivity
            // as the host.
            if(data.signed==0){
                val activity=requireActivity() as MainActivity
                activity.runSignCheck(null)
            }

            // 设置已获取天数
            val totalDays = 7

            // 安全获取 todayPoint
            val todayPoint = try {
                // Takes the reward of the day after the streak: 3 days gives index 3, the fourth
                // entry, and 7 wraps to index 0. A null list, or an index past a short list, gives
                // 0.
                data.signTaskList?.get(data.continuityDays % 7)?.point ?: 0
            } catch (e: Throwable) {
                0
            }
            LogUtil.log("签到数据-》》》" + data.continuityDays)
            LogUtil.log("签到数据-》》》" + "2" + data.doubleSigned)
            // Day one shows as done only after the double sign: (1, 0) shows "0/7", (1, 1) shows
            // "1/7", and any other streak shows as it is.
            val continuityDays =if (data.continuityDays == 1 && data.doubleSigned == 0) 0 else data.continuityDays
            mDataBinding.tvSignState.text = Html.fromHtml(activity?.getString(
                R.string.wallet_text_sign_in_state_2,
                "$continuityDays/$totalDays",
                PointUtils.applyPointDiscount(todayPoint, 6).toString()
            ))

            // Replaces the listeners from initSafeClick on every emission; each one keeps its day
            // index.
            signViews.forEachIndexed { index, signView ->
                signView.setOnClickListener(MenuActionClickListener(this, index))
            }
            
            SignItemRenderer.renderSignItems(signViews, data)

            val dailyTasks = data.pointDailyTaskList
            val channel = DouyinConfig.channel

            // 定义任务类型常量
            val taskTypeReadNews = 4 // 阅读资讯任务类型
            val taskTypeReadNovel = 5 // 阅读小说任务类型
            val taskTypeGuaCard = 3 // 刮刮卡任务类型
            val taskTypeInviteFriends = 2

            // Each emission builds the list anew, so event handlers that re-post the same data
            // rebuild the list with the changed counts.
            val filteredTasks = mutableListOf<TaskCenterData.PointDailyTask>()

            // 根据渠道过滤任务（单一循环：过滤 + 限制数量）
            for (task in dailyTasks) {
                // 检查是否应该过滤该任务
                val shouldFilter = when {
                    // 渠道001、005、011：过滤掉资讯、小说、刮刮卡任务
                    channel == "001" || channel == "005" || channel == "011" ->
                        task.type == taskTypeReadNews || task.type == taskTypeReadNovel || task.type == taskTypeGuaCard

                    // 渠道003：过滤掉资讯、小说、刮刮卡任务
                    channel == "003" ->
                        task.type == taskTypeReadNews ||
                                task.type == taskTypeReadNovel ||
                                task.type == taskTypeGuaCard

                    // 其他渠道：
                    else ->
                        // 如果未绑定微信，过滤掉类型为 2 的任务
                        // 同时过滤掉资讯和小说任务
                        (MMKVUtil.get("bind_wx", 0) != 1 && task.type == taskTypeInviteFriends) ||
                                task.type == taskTypeReadNews ||
                                task.type == taskTypeReadNovel
                }

                // 如果该任务应该被过滤，使用 continue 跳过它
                if (shouldFilter) {
                    continue // 跳过该任务，不加入 filteredTasks 集合
                }

                //最多5个任务
                if (filteredTasks.size < 5) {
                    filteredTasks.add(task)
                }
            }

            // 从列表末尾开始遍历，移除所有类型为 3 的任务
            for (i in filteredTasks.size - 1 downTo 0) {
                if (filteredTasks[i].type == taskTypeGuaCard) {
                    filteredTasks.removeAt(i)
                }
            }

            // 3. 初始化适配器和事件监听器
            taskAdapter = TaskAdapter(R.layout.task_item_layout, filteredTasks).apply {
                addChildClickViewIds(R.id.tv_action)
                setOnItemChildClickListener(TaskItemClickListener(this@WalletFragment))
            }

            // 4. 设置 RecyclerView
            mDataBinding.rvTask.apply {
                layoutManager = LinearLayoutManager(requireActivity()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = taskAdapter
            }
        });
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the bubble labels and balance on each return to the fragment, because
        // cooldowns and points can change elsewhere meanwhile.
        updateFloatDateText()
        refreshPointInfo()
    }

    fun updateFloatDateText() {
        // Each cooldown is read from MMKV with a default: A and B from CoolDownUtils, C from a
        // literal. The as Long cast needs the stored values to be Long.
        var floatPackageCoolDownTime_a = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtils.cooldownA) as Long
        var floatPackageCoolDownTime_b = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB) as Long
        var floatPackageCoolDownTime_c = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long

        // A positive cooldown shows the watch-video prefix and the formatted remaining time; zero
        // or less shows the claim text, which onFloatViewClick and onReceiveFloatVideoReward
        // compare against.
        mDataBinding.tvFloatA.text = if (floatPackageCoolDownTime_a > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(floatPackageCoolDownTime_a)}"
        } else {
            "点击领取"
        }
        mDataBinding.tvFloatB.text = if (floatPackageCoolDownTime_b > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(floatPackageCoolDownTime_b)}"
        } else {
            "点击领取"
        }

        mDataBinding.tvFloatC.text = if (floatPackageCoolDownTime_c > 0) {
            "看视频${DateTimeHelper.DurationFormatter.formatDuration(floatPackageCoolDownTime_c)}"
        } else {
            "点击领取"
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        val layoutParams = mDataBinding.viewStatusBar.layoutParams
        // 设置新的高度
        if (layoutParams.height != statusBarHeight) {
            layoutParams.height = statusBarHeight
            mDataBinding.viewStatusBar.layoutParams = layoutParams
        }
    }

    fun checkSignState(day: View? = null) {
        // The secondary listener constructors drop the day's index: the tapped view tells it.
        if (day != null && !SignItemRenderer.isToday(signViews.indexOf(day), mViewModel.taskCenterLiveData.value)) return
        LogUtil.log("是否签到" + mViewModel.doubleSignedLiveData.value.toString())
        // Goes on only when the double-sign flag is true; false or a null value stops here.
        if (mViewModel.doubleSignedLiveData.value != true) {
            return
        }
        (requireActivity() as MainActivity).runSignCheck(null, true)
    }

    override fun showSeeVideoAd(callback: () -> Unit) {
        val activity = requireActivity() as AdBaseActivity<*, *>
        // Wraps the lambda in SeeVideoRewardCallback, which receives it for when the rewarded
        // video finishes.
        activity.startRewardVideoAd(callback = SeeVideoRewardCallback(callback))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // Adds one minute per event to a per-user counter, only while the welfare is not marked
        // received, then rechecks whether a packet became claimable.
        if(WalletViewModel.isNewUserWelfareReceived().not()){
            val userId = UserSession.userId
            val key = "newUserWelfareWatchVideoMinute:${userId}"
            val new = (MMKVUtil.get(key, 0) as Int) + 1
            MMKVUtil.put(key, new)
            updateWatchVideoButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // After login: reload data and the header, remove stored bubble receive times and
        // cooldowns, let CoolDownUtils recompute, then relabel the bubbles from the new values.
        lazyLoadData();
        updateLoginState();
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtils.refreshCoolDown()
        updateFloatDateText()
    }

    // Event handling methods
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        // Ignored until task-center data has loaded.
        val currentData = mViewModel.taskCenterLiveData.value ?: return;

        // Each news task gains one completion, capped at its total: 2 of 3 becomes 3, and 3 of 3
        // stays 3. postValue then re-runs the observer with the same changed object.
        currentData.pointDailyTaskList.forEach { data ->
            if (data.type ==4) {
                if (data.completeNumber >= data.total) {
                    data.completeNumber = data.total
                } else {
                    data.completeNumber += 1
                }
            }
        }
        mViewModel.taskCenterLiveData.postValue(currentData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        val currentData = mViewModel.taskCenterLiveData.value ?: return;

        // Same as the news handler, for novel tasks (type 5).
        currentData.pointDailyTaskList.forEach { data ->
            if (data.type ==5) {
                if (data.completeNumber >= data.total) {
                    data.completeNumber = data.total
                } else {
                    data.completeNumber += 1
                }
            }
        }
        mViewModel.taskCenterLiveData.postValue(currentData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        val currentData = mViewModel.taskCenterLiveData.value ?: return;

        // Same as the news handler, for scratch-card tasks (type 3), even though the task list
        // view drops that type.
        currentData.pointDailyTaskList.forEach { data ->
            if (data.type ==3) {
                if (data.completeNumber >= data.total) {
                    data.completeNumber = data.total
                } else {
                    data.completeNumber += 1
                }
            }
        }
        mViewModel.taskCenterLiveData.postValue(currentData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // 使用Handler延迟执行，避免频繁调用
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        // Only the first claimable bubble in A, B, C order is clicked, so one event claims at most
        // one bubble.
        when {
            mDataBinding.tvFloatA.text == "点击领取" -> mDataBinding.tvFloatA.callOnClick()
            mDataBinding.tvFloatB.text == "点击领取" -> mDataBinding.tvFloatB.callOnClick()
            mDataBinding.tvFloatC.text == "点击领取" ->  mDataBinding.tvFloatC.callOnClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        //获取到微信code
        if (code.isNotEmpty()) {
            // An empty code is ignored; otherwise the code goes to the view model with
            // WechatAuthCallback.
            mViewModel.loginByWeChat(code, WechatAuthCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        // 取消动画
        AnimUtil.cancelAnimation(mDataBinding.tvFloatA)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatB)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatC)
    }

    fun updateWatchVideoButton() {
        val userId = UserSession.userId
        val key = "newUserWelfareWatchVideoMinute:${userId}"
        val videoMinute = MMKVUtil.get(key, 0) as Int

        // 默认设置为不可领取
        canReceive = false
        // The button is reset to not-claimable first, so it stays that way if data is missing or
        // no packet qualifies.
        receiveIndex = 0
        mDataBinding.tvReceive.text = "看视频"
        // Text and background are restyled only for package names outside the listed ones.
        if(requireContext().packageName!="com.csxx.earnmoney"&&
            requireContext().packageName!="com.cssg.makemoney"&&
            requireContext().packageName!="com.csxc.gainmoney"
        ){
            mDataBinding.tvReceive.setTextColor(resources.getColor(R.color.white))
        }

        if(requireContext().packageName!="com.cssg.makemoney"&&requireContext().packageName!="com.csxc.gainmoney"&&requireContext().packageName!="com.csxm.lovemoney"){
            mDataBinding.tvReceive.setBackgroundResource(R.drawable.wallet_btn_bg_shape)
        }

        // 确保新人福利数据已加载
        if (mViewModel.newUserWelfareLiveData.value == null) {
            // Welfare data not loaded yet: the button stays in its reset state.
            return
        }

        val welfareData = mViewModel.newUserWelfareLiveData.value!!

        // 查找第一个未领取的福利项
        var firstNotReceived: NewUserWelfareBean? = null
        var firstNotReceivedIndex = 0

        // Finds the first packet with receiveStatus 0; later unclaimed packets are not checked.
        for ((index, welfare) in welfareData.withIndex()) {
            if (welfare.receiveStatus == 0) {
                firstNotReceived = welfare
                firstNotReceivedIndex = index
                break
            }
        }

        // 如果找到未领取的福利，检查是否可以领取
        firstNotReceived?.let { welfare ->
            if (videoMinute >= welfare.seeVideoTime) {
                canReceive = true
                receiveIndex = firstNotReceivedIndex + 1
                mDataBinding.tvReceive.text = "可领取"
                if(requireContext().packageName!="com.csxx.earnmoney"&&requireContext().packageName!="com.cssg.makemoney"&&requireContext().packageName!="com.csxc.gainmoney"){
                    mDataBinding.tvReceive.setTextColor(resources.getColor(R.color.white))
                }

            }
        }
    }

    fun updateLoginState() {


        // A stored bind_wx of 1 counts as logged in; any other value shows the login entry and
        // hides the header.
        if (MMKVUtil.get("bind_wx",0)== 1) { // 已登录状态
            mDataBinding.clTop.visibility = View.VISIBLE
            mDataBinding.llLogin.visibility = View.GONE
            mDataBinding.ivHead.visibility = View.VISIBLE
            mDataBinding.llGold.visibility = View.VISIBLE

            val loginInfoJson = MMKVUtil.get("login_info", "") as String
            val loginInfo: LoginInfoBean? = if (loginInfoJson.isEmpty()) {
                null
            } else {
                // 使用 Gson 转换为 LoginInfoBean 对象
                Gson().fromJson<LoginInfoBean>(
                    loginInfoJson,
                    object : TypeToken<LoginInfoBean>() {}.type
                ).also { user ->
                    // 设置 userId 到 UserSession
                    UserSession.userId = user.id;
                }
            }
            LogUtil.log("用户信息----->${loginInfo}")

            loginInfo?.let { data ->
                if (!TextUtils.isEmpty(data.headimgurl)) {
                    Glide.with(requireContext())
                        .load(data.headimgurl)
                        .into(mDataBinding.ivHead)
                } else {
                    Glide.with(requireContext())
                        .load(R.mipmap.default_headimg)
                        .into(mDataBinding.ivHead)
                }
            }
        } else { // 未登录状态
            mDataBinding.clTop.visibility = View.GONE
            mDataBinding.llGold.visibility = View.GONE
            mDataBinding.llLogin.visibility = View.VISIBLE
            mDataBinding.ivHead.visibility = View.GONE
        }
    }


    // ==================== UI 更新方法 ====================

    @SuppressLint("SetTextI18n")
    fun refreshPointInfo() {
        // Reads only the cached PointHolder.pointInfo; the money text turns red for one package
        // name.
        if(requireContext().packageName=="com.cssg.makemoney"){
            mDataBinding.tvMoney.setTextColor(Color.parseColor("#FF0000"))
        }
        // 获取积分信息
        val pointInfo = PointHolder.pointInfo
        // 设置最终数据

        mDataBinding.tvPoint.text = pointInfo.point.toString()
        mDataBinding.tvMoney.text = "≈ ${pointInfo.money}元"
    }

    /** After the reward video: the first unclaimed new-user welfare packet is claimed. */
    fun receiveVideoReward() {
        // receiveIndex is 0 when updateWatchVideoButton found nothing claimable; the callback
        // receives this fragment.
        mViewModel.receiveNewCustomerWelfare(receiveIndex.toString(), NewUserWelfareReceiveCallback(this))
    }

    override fun completeDayTask(task: TaskCenterData.PointDailyTask) {
        // The view model completes the task and passes the result to the lambda, which opens the
        // reward dialog for it.
        mViewModel.completeDayTask(task) { showGetGoldDialog(it) }
    }

    /**
     * Receiving a day task goes through the same path as completing it.
     */
    override fun receiveDayTask(task: TaskCenterData.PointDailyTask) = completeDayTask(task)
}
