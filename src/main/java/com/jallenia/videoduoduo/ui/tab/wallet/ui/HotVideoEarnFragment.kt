/*
 * Drives the earn tab: a login header, the point and money balance, a seven-day sign-in row, a
 * daily task list and three floating reward packages. lazyLoadData starts the requests, and
 * initDataObserver renders what arrives through the view model's LiveData. EventBus handlers react
 * to events posted elsewhere. Most of them refetch data, while the task-progress handlers edit the
 * current task-center value in place and post it again, which re-runs the observer. Each floating
 * package's label is derived from a cooldown stored in MMKV. The exact label "点击领取" marks a
 * package as claimable, and three methods compare against that text, so it acts as shared state.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideoBinding
import com.jallenia.videoduoduo.ui.earn.activity.EarnPageClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RewardSignActivity
import com.jallenia.videoduoduo.ui.earn.activity.SettingClickListener
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.ActionClickListener
import com.jallenia.videoduoduo.ui.other.activity.ViewClickDispatcher
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.EarnTaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import session.UserSession.LoginInfoTypeToken
import event.DoubleSignEvent
import event.FloatVideoRewardEvent
import event.GuaCardsUpdateEvent
import event.LoginSuccessEvent
import event.NewsTaskEvent
import event.NovelTaskEvent
import event.RefreshEvent
import event.SignSuccessEvent
import event.UpdateGoldEvent
import event.WatchVideo6Event
import event.WatchVideo6MinuteEvent
import event.WatchVideoMinuteEvent
import event.WechatAuthEvent
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

class HotVideoEarnFragment : BaseLazyFragment<WalletViewModel, FragmentEarnHotVideoBinding>() {
    /**
     * Bound to the main looper and handled by WalletCountdownHandler; doubleSignSuccessEvent is
     * the only code here that queues messages on it, always with what = 1.
     */
    private val handler = Handler(Looper.getMainLooper(), WalletCountdownHandler(0, this))

    private val gson by lazy { Gson() }
    /**
     * Replaced by a new adapter on every task-center emission, so it is only assigned once the
     * first emission has arrived.
     */
    private lateinit var taskAdapter: EarnTaskAdapter

    override fun getLayoutId(): Int = R.layout.fragment_earn_hot_video

    /**
     * Holds the seven sign-day item views in day order, so a view's position is its zero-based day
     * index. initView fills it, and both the task-center observer and checkSignInStatus rely on
     * that order.
     */
    private val clickViews = arrayListOf<android.view.View>()

    /**
     * When the bind_wx flag is anything but 1, it shows the default avatar and the login prompt
     * and returns without reading login_info. Otherwise it parses the stored JSON. An empty string
     * yields null, which leaves the header untouched.
     */
    private fun updateLoginInfo() {
        val bindWx = MMKVUtil.get("bind_wx", 0)
        if (bindWx != 1) {
            mDataBinding.ivAvatar.setImageResource(R.mipmap.icon_wechat_login)
            mDataBinding.tvNickname.text = "立即登录"
            return
        }

        val userJson = MMKVUtil.get("login_info", "") as String
        val userInfo: LoginInfoBean? = if (userJson.isNotEmpty()) {
            Gson().fromJson<LoginInfoBean>(userJson, LoginInfoTypeToken().type)
                .also {
                    // Side effect: this sets UserSession.userId, which onWatchVideoMinuteEvent
                    // builds its per-user MMKV key from.
                    UserSession.userId = it.id
                }
        } else {
            null
        }

        // 更新UI显示
        userInfo?.let {
            mDataBinding.tvNickname.text = it.nickname
            Glide.with(requireContext()).load(it.headimgurl)
                .placeholder(R.mipmap.icon_wechat_login)
                .into(mDataBinding.ivAvatar)

        }
        LogUtil.log("用户信息----->$userInfo")
    }

    /**
     * Each request reports back asynchronously through the LiveData observed in initDataObserver;
     * no results are handled here.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adView)
        // 获取用户金币信息
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        mViewModel.getNewUserWelfareInfo()
    }

    override fun onResume() {
        super.onResume()
        // Cooldown values in MMKV can change while the tab is hidden, so the package labels are
        // recomputed each time it becomes visible.
        updateFloatTexts()
    }

    // 根据冷却时间更新三个悬浮包的文本
    private fun updateFloatTexts() {
        // A missing key falls back to CoolDownUtils.cooldownA, CoolDownUtils.cooldownB, or 600 for
        // package C. This is why clearing the keys on logout resets the labels to those defaults.
        val aMs = MMKVUtil.get(
            "float_package_cool_down_time_a",
            CoolDownUtils.cooldownA
        ) as Long
        val bMs = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtils.cooldownB)
                as Long

        val cMs = MMKVUtil.get(
            "float_package_cool_down_time_c",
            600L
        ) as Long

        // 浮点包A的逻辑
        mDataBinding.tvFloatA.text = if (aMs > 0) "看视频${DateTimeHelper.DurationFormatter.formatDuration(aMs)}" else "点击领取"

        // 浮点包B的逻辑
        mDataBinding.tvFloatB.text = if (bMs > 0) "看视频${DateTimeHelper.DurationFormatter.formatDuration(bMs)}" else "点击领取"

        // 浮点包C的逻辑
        mDataBinding.tvFloatC.text = if (cMs > 0) "看视频${DateTimeHelper.DurationFormatter.formatDuration(cMs)}" else "点击领取"
    }


    override fun onDestroy() {
        super.onDestroy()
        // 停止所有动画，防止内存泄漏
        AnimUtil.cancelAnimation(mDataBinding.tvFloatA)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatB)
        AnimUtil.cancelAnimation(mDataBinding.tvFloatC)
    }

    override fun initView() {
        updateLoginInfo()
        clickViews.apply {
            // Clearing first stops a repeated initView from appending duplicates, which would
            // shift indexOf results and the indexes given to EarnPageClickListener.
            clear()
            add(mDataBinding.includeSignDay1.clSignItem)
            add(mDataBinding.includeSignDay2.clSignItem)
            add(mDataBinding.includeSignDay3.clSignItem)
            add(mDataBinding.includeSignDay4.clSignItem)
            add(mDataBinding.includeSignDay5.clSignItem)
            add(mDataBinding.includeSignDay6.clSignItem)
            add(mDataBinding.includeSignDay7.clSignItem)
        }

        // 登录布局适配状态栏
        ImmersionBar.with(this)
            .statusBarView(R.id.ll_login) // 设置状态栏占位View
            .titleBar(R.id.ll_login)
            .init()

        // 达到上限时隐藏悬浮包
        val isLimitReached = mViewModel.isFloatPackageLimitReached()
        // Once the limit is reached, all three packages are hidden and no bounce animation is
        // started for them.
        mDataBinding.tvFloatA.isVisible = !isLimitReached
        mDataBinding.tvFloatB.isVisible = !isLimitReached
        mDataBinding.tvFloatC.isVisible = !isLimitReached

        // 启动悬浮包晃动动画
        if (!isLimitReached) {
            AnimUtil.startBounce(mDataBinding.tvFloatA, -10f, 10f)
            AnimUtil.startBounce(mDataBinding.tvFloatB, -10f, 10f)
            // Package C gets its range in the reverse order from A and B.
            AnimUtil.startBounce(mDataBinding.tvFloatC, 10f, -10f)
        }

        mDataBinding.btnSetting.setOnClickListener(SettingClickListener(2, this))
        mDataBinding.btnAction.setOnClickListener(ActionClickListener(2, this))
        // 统一处理三个悬浮包的点击事件
        mDataBinding.tvFloatA.setClickDelay(2000) { handleReceiveFloatPackage(mDataBinding.tvFloatA) }
        mDataBinding.tvFloatB.setClickDelay(2000) { handleReceiveFloatPackage(mDataBinding.tvFloatB) }
        mDataBinding.tvFloatC.setClickDelay(2000) { handleReceiveFloatPackage(mDataBinding.tvFloatC) }
        mDataBinding.btnDispatch.setOnClickListener(ViewClickDispatcher(2, this))
    }

    /**
     * 订阅LiveData
     */
    override fun initDataObserver() {
        // 获取用户金币信息
        mViewModel.pointInfoLiveData.observe(this) {
            // 使用MMKV保存积分信息
            val userInfoJson = gson.toJson(it)
            // The emitted value is serialized and stored before the it!! dereference below.
            MMKVUtil.put("point_info_data", userInfoJson)
            mDataBinding.apply {
                tvPoint.text = it!!.point.toString()
                tvMoney.text = it.money.toString()
            }
        }
        // 观察任务中心数据
        mViewModel.taskCenterLiveData.observe(this) { data ->
            Log.e("TAG", "initDataObserver:$data ")

            // If the shared PointHolder already has a positive balance, it is copied into
            // TaskCenterHolder. Otherwise a fresh point request is made, and its result arrives
            // through pointInfoLiveData.
            PointHolder.pendingPoint = data.continuityDays
            if (PointHolder.pointInfo.point > 0) {
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            } else {
                mViewModel.getPointInfo()
            }

            // 读取今日签到可获得的积分，越界时忽略
            runCatching {
                // The modulo wraps the streak onto the seven-day list; for example, 9 days reads
                // index 2. runCatching absorbs a null list or an index past a shorter list.
                data.signTaskList!![data.continuityDays % 7].point
            }
            LogUtil.log("签到数据-》》》" + data.continuityDays)
            LogUtil.log("签到数据-》》》" + data.doubleSigned)
            when (data.continuityDays) {
                1 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                }

                2 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                    mDataBinding.vSignLine2.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine2)
                    }
                }

                3 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                    mDataBinding.vSignLine2.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine2)
                    }
                    mDataBinding.vSignLine3.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine3)
                    }
                }

                4 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                    mDataBinding.vSignLine2.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine2)
                    }
                    mDataBinding.vSignLine3.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine3)
                    }
                    mDataBinding.vSignLine4.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine4)
                    }
                }

                5 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                    mDataBinding.vSignLine2.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine2)
                    }
                    mDataBinding.vSignLine3.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine3)
                    }
                    mDataBinding.vSignLine4.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine4)
                    }
                    mDataBinding.vSignLine5.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine5)
                    }
                }

                6 -> {
                    mDataBinding.vSignLine1.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine1)
                    }
                    mDataBinding.vSignLine2.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine2)
                    }
                    mDataBinding.vSignLine3.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine3)
                    }
                    mDataBinding.vSignLine4.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine4)
                    }
                    mDataBinding.vSignLine5.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine5)
                    }
                    mDataBinding.vSignLine6.shapeBuilder?.let {
                        it.color = Color.parseColor("#FF172E")
                        it.applyTo(mDataBinding.vSignLine6)
                    }
                }
            }

            // Each day item gets a listener carrying its zero-based index (0 to 6), and the
            // listeners are reattached on every emission.
            clickViews.forEachIndexed { index,it->
                it.setOnClickListener(EarnPageClickListener(this, index))

            }
            SignItemRenderer.renderSignItems(
                clickViews,
                data
            )
            // The adapter gets its own list object but holds the same task objects as the LiveData
            // value. The in-place completeNumber edits in the event handlers therefore reach these
            // tasks too.
            taskAdapter = EarnTaskAdapter(ArrayList<TaskCenterData.PointDailyTask>().apply {
                addAll(data.pointDailyTaskList)
            })
            // Only taps on tv_action inside a row are forwarded to DayTaskClickListener.
            taskAdapter.addChildClickViewIds(R.id.tv_action)
            taskAdapter.setOnItemChildClickListener(DayTaskClickListener(this))
            mDataBinding.rvTask.apply {
                // A new vertical layout manager and adapter are attached on every emission, so the
                // list is rebuilt each time the task-center data changes.
                layoutManager = LinearLayoutManager(this@HotVideoEarnFragment.requireActivity()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = taskAdapter
            }
        }
    }

    /**
     * 监听金币变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGold(updateGoldEvent: UpdateGoldEvent) {
        // Any gold change triggers a refetch of the balance, which updates the labels through
        // pointInfoLiveData.
        mViewModel.getPointInfo()
    }

    /**
     * 微信登录确认事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty code is ignored. onWxSuccessEvent also subscribes to WechatAuthEvent, so one
        // event can log in and report task 102.
        if(code.isNotEmpty()){
            mViewModel.loginByWeChat(code) { }
        }
    }

    /**
     * 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Status -1 clears the stored receive times and cooldowns of all three packages and
        // recomputes the labels. With the keys gone, updateFloatTexts falls back to its defaults.
        // Every status, -1 included, then reloads the header, the balance and the task center.
        when (event.status) {
            -1 -> {
                MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
                MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
                MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
                CoolDownUtils.refreshCoolDown()
                updateFloatTexts()
            }
        }
        updateLoginInfo()
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * 签到成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        // Refetching the task center re-runs the observer, which redraws the sign row, its
        // connector lines and the task list.
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * 双倍签到成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Removing queued messages first means several events within 200 ms leave a single pending
        // message, which is delivered 200 ms after the last event.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 200)
    }

    /**
     * 检查签到状态
     */
    fun checkSignInStatus(day: android.view.View? = null) {
        // The secondary listener constructors drop the day's index: the tapped view tells it.
        if (day != null && !SignItemRenderer.isToday(clickViews.indexOf(day), mViewModel.taskCenterLiveData.value)) return
        // A day that is passed in is resolved to its index by its position in clickViews, and
        // indexOf returns -1 for a view not in the list. A null day skips the today check. The
        // sign check runs only when doubleSignedLiveData holds true; false or null does nothing.
        LogUtil.log("是否签到${mViewModel.doubleSignedLiveData.value.toString()}")
        if (mViewModel.doubleSignedLiveData.value == true) {
            (requireActivity() as MainActivity).runSignCheck(null, false, true)
        }
    }

    /**
     * 观看视频事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6Event(event: WatchVideo6Event) {
        Log.e("TAG", "onWatchVideo6Event: ")
        // This reports hot task 2 and then requests the task center again, so the list can show
        // the new progress.
        mViewModel.completeDayTaskHot(2)
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * 观看视频一分钟
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6MinuteEvent(event: WatchVideo6MinuteEvent) {
        // Same pattern as onWatchVideo6Event, but with task 100.
        mViewModel.completeDayTaskHot(100)
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * 查看微信授权
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        Log.e("TAG", "onWxSuccessEvent: $event")
        event.code.apply {
            if (isNotEmpty()) {
                // Task 102 is reported only for a non-empty code, the same condition
                // onWechatAuthEvent uses before logging in.
                mViewModel.completeDayTaskHot(102)
                mViewModel.getEarnPointInfoV2()
            }
        }
    }

    /**
     * 观看视频计时事件，累计新人福利的观看分钟数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // The counter is keyed by user id and grows by one per event; a missing key counts as 0,
        // so the first event stores 1. Counting stops once the welfare has been received.
        if (!mViewModel.isNewUserWelfareReceived()) {
            MMKVUtil.put(
                "newUserWelfareWatchVideoMinute:${UserSession.userId}",
                (MMKVUtil.get("newUserWelfareWatchVideoMinute:${UserSession.userId}", 0) as Int) + 1
            )
        }
    }

    /**
     * 观看视频奖励悬浮包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        // Only the first claimable package is claimed per event, in the order A, B, C, by
        // simulating a click. If A and C both read "点击领取", only A is claimed. When none is
        // claimable, a RefreshEvent is posted instead.
        when {
            mDataBinding.tvFloatA.text == "点击领取" -> {
                mDataBinding.tvFloatA.callOnClick()
            }

            mDataBinding.tvFloatB.text == "点击领取" -> {
                mDataBinding.tvFloatB.callOnClick()
            }

            mDataBinding.tvFloatC.text == "点击领取" -> {
                mDataBinding.tvFloatC.callOnClick()
            }

            else -> {
                // 更新数据
                EventBus.getDefault().post(RefreshEvent())

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        // Tasks of type 3 gain one completion, capped at their total: total 5 with 4 done becomes
        // 5, and 5 stays 5. A count already above the total is clamped down to it. A null value
        // does nothing. Posting the same object re-runs the observer, which rebuilds the list.
        mViewModel.taskCenterLiveData.value.apply {
            this?.let { earnPointV2 ->
                earnPointV2.pointDailyTaskList.forEach { task ->
                    if (task.type == 3) {
                        // 自增 1
                        if (task.completeNumber >= task.total) {
                            task.completeNumber = task.total
                        } else {
                            task.completeNumber += 1
                        }
                    }
                }
                mViewModel.taskCenterLiveData.postValue(this)
            }
        }


    }

    /**
     * 更新新闻任务事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        // Same capped increment and repost as onGuaCardsUpdateEvent, applied to tasks of type 4.
        mViewModel.taskCenterLiveData.value.apply {
            this?.let {
                it.pointDailyTaskList.forEach { task ->
                    if (task.type == 4) {
                        // 自增 1
                        if (task.completeNumber >= task.total) {
                            task.completeNumber = task.total
                        } else {
                            task.completeNumber += 1
                        }
                    }
                }
                mViewModel.taskCenterLiveData.postValue(this)
            }
        }

    }

    /**
     * 更新小说任务事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        // Same capped increment and repost, applied to tasks of type 5.
        mViewModel.taskCenterLiveData.value.apply {
            this?.let {
                it.pointDailyTaskList.forEach { task ->
                    if (task.type == 5) {
                        // 自增 1
                        if (task.completeNumber >= task.total) {
                            task.completeNumber = task.total
                        } else {
                            task.completeNumber += 1
                        }
                    }
                }
                mViewModel.taskCenterLiveData.postValue(this)
            }
        }


    }

    override fun regEvent(): Boolean = true

    /**
     * 悬浮包点击事件
     */
    private fun handleReceiveFloatPackage(btn: TextView) {
        // A package that is not yet claimable switches MainActivity to the video tab; if the
        // fragment has no activity, nothing happens. A claimable package is claimed only after the
        // reward ad's callback fires.
        if (btn.text != "点击领取") {
            // 跳转到视频页面
            val homeActivity = activity as MainActivity?
            homeActivity?.selectVideoTab()
        } else {
            // 观看视频后领取
            seeVideoRewardAD {
                // The action object built for this fragment and button runs through its invoke
                // operator. The labels and the balance are refreshed afterwards, in the same
                // callback.
                HotVideoReceiveFloatPackageAction(this, btn)()
                updateFloatTexts()
                mViewModel.getPointInfo()
            }
        }
    }

    fun showGetGoldDialog(data: ReceiveGoldData) {
        // Both callbacks passed to the dialog refetch the balance, so either outcome leads to
        // updated point labels.
        DialogHelper.showReceiveGoldDialog(
            requireActivity() as AdBaseActivity<*, *>, data,
            {
                mViewModel.getPointInfo()
            },
            {
                mViewModel.getPointInfo()
            }
        )
    }

    //观看奖励视频
    fun seeVideoRewardAD(callback: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>)
            .startRewardVideoAd(callback = { callback() })
    }

    /** The sign-in task (99) of the task list: signing happens on the reward sign page. */
    fun doSign() {
        startActivity(Intent(requireContext(), RewardSignActivity::class.java))
    }

    /**
     * Delegates unchanged to seeVideoRewardAD, so both names start the same reward ad with the
     * same callback.
     */
    fun watchRewardVideo(callback: () -> Unit) = seeVideoRewardAD(callback)

    companion object {
        // Delegates to the given instance, so a caller holding the fragment can open the dialog
        // through the companion.
        fun showGetGoldDialog(data: ReceiveGoldData, fragment: HotVideoEarnFragment) = fragment.showGetGoldDialog(data)
    }
}
