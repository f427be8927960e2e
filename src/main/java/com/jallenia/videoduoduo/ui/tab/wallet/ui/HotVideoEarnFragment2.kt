/*
 * Drives a wallet task page that turns view-model data into task buttons. lazyLoadData starts a
 * feed ad and four data requests. The LiveData observers set up in initDataObserver restyle each
 * task button and replace its click action when results arrive. EventBus subscribers either bump
 * task-center counts in place and re-post them, or ask the view model for fresh data. Whether the
 * user signed in today is read from MMKV and redrawn by refreshUi.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideo2Binding
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.earn.activity.RewardSignActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.google.gson.Gson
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
import event.WatchVideo6Event
import event.WatchVideo6MinuteEvent
import event.WatchVideoMinuteEvent
import event.WechatAuthEvent
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

//热点视频赚钱任务页面
class HotVideoEarnFragment2 : BaseLazyFragment<WalletViewModel, FragmentEarnHotVideo2Binding>() {

    /**
     * Created on first use; only used to turn each point-info emission into JSON for MMKV.
     */
    private val gson by lazy { Gson() }

    /**
     * Runs on the main looper and handles only message 1, which re-requests point info; other
     * codes are ignored, and returning true marks every message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when(it.what){
            1 ->{
                mViewModel.getPointInfo()
            }
        }
        true
    }

    /**
     * Chooses between two button states from the last sign-in timestamp stored in MMKV; the
     * default 0L is not today, so a user who never signed in sees the active state.
     */
    private fun refreshUi(){
        //需要查询sp值来判断是否签到过了
        val lastSignInTime = MMKVUtil.get("last_sign_in_time", 0L) as Long
        if(DateTimeHelper.DurationFormatter.isToday(lastSignInTime)){
            // If shapeBuilder is null, the color is left as it was while the text and click action
            // still change.
            mDataBinding.tvSign.shapeBuilder?.apply {
                setShapeSolidColor(Color.parseColor("#803D3D3D"))
                into(mDataBinding.tvSign)
            }
            mDataBinding.tvSign.text = "已签到"
            mDataBinding.tvSign.setClickDelay(2000L) {
                DialogHelper.showTipDialog(requireActivity(),  "今日机会已用完\n请明天再来参加哦~", null)
            }
        }else{
            mDataBinding.tvSign.shapeBuilder?.apply {
                setShapeSolidColor(Color.parseColor("#FF4C4C"))
                into(mDataBinding.tvSign)
            }
            mDataBinding.tvSign.text = "去签到"
            mDataBinding.tvSign.setClickDelay(2000L) {
                startActivity(Intent(requireContext(), RewardSignActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_earn_hot_video2

    override fun initView() {
        // Drawn once at view creation, before any task data arrives, so the sign button never
        // starts empty.
        refreshUi()
    }

    /**
     * The cast throws if the host activity is not an AdBaseActivity; the four requests report back
     * through the observers in initDataObserver.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adView)
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        mViewModel.loadBarrierProgress()
        mViewModel.initShakeInfo()
    }

    override fun initDataObserver() {
        mViewModel.pointInfoLiveData.observe(this){
            // Overwrites the same key on every emission, so MMKV holds only the latest point info.
            MMKVUtil.put("point_info_data", gson.toJson(it))
        }
        mViewModel.taskCenterLiveData.observe(this){
            Log.e("TAG", "initDataObserver:$it ")
            // continuityDays from the task center is stored as the pending point value.
            PointHolder.pendingPoint = it.continuityDays
            // A cached balance of zero or less is not copied into the task center; instead, point
            // info is fetched again.
            if(PointHolder.pointInfo.point <= 0){
                mViewModel.getPointInfo()
            } else{
                TaskCenterHolder.taskCenterData.point = PointHolder.pointInfo.point
            }
            //遍历，判断领奖和去完成按钮
            for (pointDailyTask in it.pointDailyTaskList) {
                when (pointDailyTask.type) {
                    101 -> { //看广告领红包
                        mDataBinding.tvAdRedPacketTitle.text = "看广告领红包(${pointDailyTask.completeNumber}/6)"
                        // Counts as done only at exactly 6: with 5 the title reads (5/6) and the
                        // button stays active, and with 6 it is dimmed and shows a tip.
                        val finish = pointDailyTask.completeNumber == 6
                        mDataBinding.tvAdRedPacket.shapeBuilder?.apply {
                            setShapeSolidColor(Color.parseColor(if (finish) "#803D3D3D" else "#FF4C4C"))
                            into(mDataBinding.tvAdRedPacket)
                        }

                        if(finish){
                            mDataBinding.tvAdRedPacket.setClickDelay(2000L) {
                                DialogHelper.showTipDialog(requireActivity(), "看广告最多获得6个红包~", null)
                            }
                        }else{
                            mDataBinding.tvAdRedPacket.setClickDelay(2000L) {
                                // Task 101 is reported only after the reward ad is closed, and the
                                // task list is then reloaded to show the new count.
                                seeVideoRewardAD {
                                    mViewModel.receiveDayTaskPoint(101)
                                }
                            }
                        }
                    }

                    100 -> {
                        // Here finish is true only if the reward is not yet received and
                        // completeNumber is below total. For example, received false at 3/6 gives
                        // true, and received false at 6/6 gives false.
                        val finish = !pointDailyTask.received && (pointDailyTask.completeNumber < pointDailyTask.total)
                        mDataBinding.tvUnlockCash.shapeBuilder?.apply {
                            // The color depends only on received, not on finish.
                            setShapeSolidColor(Color.parseColor(if (pointDailyTask.received) "#803D3D3D" else "#FF4C4C"))
                            into(mDataBinding.tvUnlockCash)
                        }

                        if(finish){
                            mDataBinding.tvUnlockCash.setClickDelay(2000L) {
                                DialogHelper.showUnLockToCashDialog2(requireActivity(),unLockToCashCallback = {
                                    mViewModel.receiveDayTaskPoint(100)
                                })
                            }
                        }else{
                            // Reached either when received is true, or when it is false and
                            // completeNumber has reached total.
                            if (pointDailyTask.received) {
                                //已领取
                                mDataBinding.tvUnlockCash.setClickDelay(2000L) {
                                    DialogHelper.showTipDialog(requireActivity(), "已领取过现金了~", null)
                                }
                            } else {
                                //不能领取-去完成
                                mDataBinding.tvUnlockCash.setClickDelay(2000L) {
                                    DialogHelper.showUnLockToCashDialog2(requireActivity(),unLockToCashCallback = {
                                        mViewModel.receiveDayTaskPoint(100)
                                    })
                                }
                            }
                        }
                    }
                }
            }
            //签到
            refreshUi()
        }

        //关卡激励
        mViewModel.stormLiveData.observe(this){ stormBean ->
            mDataBinding.tvStormTitle.text ="欢乐抽奖赢金币(${stormBean.continuityNumber}/5)"
            // Five draws mark the day as used up; any other count keeps the entry active and opens
            // RemoveRedActivity.
            if(stormBean.continuityNumber == 5){
                //已经完成显示灰色
                mDataBinding.tvStorm.shapeBuilder?.apply {
                    setShapeSolidColor(Color.parseColor("#803D3D3D"))
                    into(mDataBinding.tvStorm)
                }
                mDataBinding.tvStorm.setClickDelay(2000L) {
                    DialogHelper.showTipDialog(requireActivity(), "今日机会已用完\n请明天再来参加哦~", null)
                }
            }else{
                mDataBinding.tvStorm.shapeBuilder?.apply {
                    setShapeSolidColor(Color.parseColor("#FF4C4C"))
                    into(mDataBinding.tvStorm)
                }
                mDataBinding.tvStorm.setClickDelay(2000L) { startActivity(Intent(requireContext(), RemoveRedActivity::class.java)) }
            }
        }

        //红包雨
        mViewModel.shakeInfoLiveData.observe(this) {
            mDataBinding.tvRedRainCount.text = "(剩余${it.count}次机会)"
            // Active only if status is not 2 and count is not 0. For example, status 1 with count
            // 3 is active, while count 0 or status 2 shows the used-up tip and the second
            // background.
            if (it.status != 2 && it.count != 0) {
                //还有次数
                mDataBinding.ivRedRain.setClickDelay(2000L, RedRainEntryClick(this))
                mDataBinding.ivRedRain.setBackgroundResource(R.mipmap.bg_red_rain)
            } else {
                //已经完成显示灰色
                mDataBinding.ivRedRain.setClickDelay(2000L) {
                    DialogHelper.showTipDialog(requireActivity(), "今日红包机会已用完\n请明天再来参加哦~", null)
                }
                mDataBinding.ivRedRain.setBackgroundResource(R.mipmap.bg_red_rain2)
            }
        }
    }

    /**
     * Public entry that lets other callers reach the private reward-ad helper.
     */
    fun seeVideoRewardAd(callback: () -> Unit) = seeVideoRewardAD(callback)

    /**
     * The callback runs only when the host activity's reward-ad flow invokes it.
     */
    private fun seeVideoRewardAD(callback: () -> Unit) {
            (this.requireActivity() as AdBaseActivity<*, *>).startRewardVideoAd(callback = { callback() })
    }

    /**
     * Subscribed, but the event is received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // The per-user minute counter grows only until the new-user welfare is received. The key
        // includes UserSession.userId, so each account counts separately.
        if(!mViewModel.isNewUserWelfareReceived()){
            val minuteKey= "newUserWelfareWatchVideoMinute:${UserSession.userId}"
            MMKVUtil.put(minuteKey, (MMKVUtil.get(minuteKey, 0) as Int) + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        // Does nothing until task-center data has arrived. The list items are changed in place,
        // then the same object is posted again so the observer redraws.
        val pointDailyTaskList = mViewModel.taskCenterLiveData.value ?: return

        for (taskCenterData in pointDailyTaskList.pointDailyTaskList) {
            when (taskCenterData.type) {
                5 -> { // 看小说 +1
                    // The count is capped at total. For example, with total 3, a count of 2
                    // becomes 3, and a count of 3 stays 3.
                    taskCenterData.completeNumber =  if(taskCenterData.completeNumber >= taskCenterData.total ) taskCenterData.total else (taskCenterData.completeNumber + 1)
                }
            }
        }

        mViewModel.taskCenterLiveData.postValue(pointDailyTaskList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        val pointDailyTaskList = mViewModel.taskCenterLiveData.value ?: return

        for (taskCenterData in pointDailyTaskList.pointDailyTaskList) {
            when (taskCenterData.type) {
                4 -> { // 看新闻 +1
                    // Same capped increment, applied to type 4.
                    taskCenterData.completeNumber =  if(taskCenterData.completeNumber >= taskCenterData.total ) taskCenterData.total else (taskCenterData.completeNumber + 1)
                }
            }
        }

        mViewModel.taskCenterLiveData.postValue(pointDailyTaskList)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        val pointDailyTaskList = mViewModel.taskCenterLiveData.value ?: return

        for (taskCenterData in pointDailyTaskList.pointDailyTaskList) {
            when (taskCenterData.type) {
                3 -> { // 刮奖卡 +1
                    // Same capped increment, applied to type 3.
                    taskCenterData.completeNumber =  if(taskCenterData.completeNumber >= taskCenterData.total ) taskCenterData.total else (taskCenterData.completeNumber + 1)
                }
            }
        }

        mViewModel.taskCenterLiveData.postValue(pointDailyTaskList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        // Reloads the task center so the rebuilt buttons show the new sign state.
        mViewModel.getEarnPointInfoV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Status -1 clears the stored float-package receive times and cool-down times before
        // CoolDownUtils recomputes the cool-downs.
        if(event.status == -1){
            MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
            MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")

            MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
            CoolDownUtils.refreshCoolDown()
        }
        // Runs for every login status, including -1.
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * Returning true asks the base class to register this fragment for the subscribers below.
     */
    override fun regEvent(): Boolean = true

    /**
     * Each return to the page re-requests the task center, draw progress and shake info and
     * redraws the sign button; point info itself is not re-requested here.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getEarnPointInfoV2()
        mViewModel.loadBarrierProgress()
        mViewModel.initShakeInfo()
        refreshUi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // Empty codes are ignored, and the login result callback is left empty.
        if(event.code.isNotEmpty()) {
            mViewModel.loginByWeChat(event.code) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        Log.e("TAG", "onWxSuccessEvent: $event", )
        if(event.code.isNotEmpty()) {
            mViewModel.completeDayTaskHot(102)
            mViewModel.getEarnPointInfoV2()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Any pending message is removed before a new one is queued, so several double-sign events
        // within 200 ms lead to a single point-info request.
        handler.removeMessages(1)
        //这里做个延迟
        handler.sendEmptyMessageDelayed(1, 200)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6MinuteEvent(event: WatchVideo6MinuteEvent) {
        // The six-minute watch event completes task 100, then the task center is reloaded to show
        // it.
        mViewModel.completeDayTaskHot(100)
        mViewModel.getEarnPointInfoV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6Event(event: WatchVideo6Event) {
        Log.e("TAG", "onWatchVideo6Event: " )
        // The six-video event completes task 2 and reloads the task center the same way.
        mViewModel.completeDayTaskHot(2)
        mViewModel.getEarnPointInfoV2()
    }

}
