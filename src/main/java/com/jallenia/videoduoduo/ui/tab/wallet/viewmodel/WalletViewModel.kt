/*
 * Backs the wallet tab by turning server replies about sign-in, task rewards, float packets,
 * new-user welfare and login into local state. Most methods send one request through launch and
 * execute, and a result lambda reads the returned Result. A successful payout is copied into the
 * shared PointHolder balance, often saved as a GoldRecordBean, and pushed to LiveData or EventBus
 * for the screen. Claims update the loaded task-center data only after getEarnPointInfo or
 * getEarnPointInfoV2 has filled taskCenterLiveData. Float-packet claims store a double secret in
 * memory, and getPointCoin later spends it once.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.ui.main.onReceiveDoublePoint
import com.jallenia.videoduoduo.ui.main.onReceiveNewUserPackage
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.ui.tab.wallet.ui.FloatPackageStore
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.ralterix.android.tools.network.model.ShakeInfo
import event.SignSuccessEvent
import event.UpdateGoldEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil
import session.UserSession
import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.PointHolder

/**
 * Holds no repository of its own; every request goes through the shared api object.
 */
class WalletViewModel :
    BaseViewModel<BaseRepository<*>>() {
    /**
     * Each LiveData is written only by the method that loads it, and only on a Success result, so
     * a failed load leaves the last value in place.
     */
    val pointInfoLiveData = MutableLiveData<PointInfoBean>()
    val newUserWelfareLiveData = MutableLiveData<List<NewUserWelfareBean>>()
    /**
     * Set to true when the server's doubleSigned flag is 0, so true means the flag is still unset.
     */
    val doubleSignedLiveData = MutableLiveData<Boolean>()
    val taskCenterLiveData = MutableLiveData<TaskCenterData>()
    val stormLiveData = MutableLiveData<StormBean>()
    val shakeInfoLiveData = MutableLiveData<ShakeInfo>()

    fun signIn(
        onSuccess: (ReceiveGoldData) -> Unit,
        onFailure: (ReceiveGoldData) -> Unit
    ) {
        // launch's first lambda makes the call, and execute wraps the reply as a Result for the
        // second lambda.
        launch({
            execute {
                api.signIn(1)
            }
        }, { result ->
            if (result is Result.Success) {
                // Account type 1 tags the saved gold record as a sign-in grant.
                result.data.accountType = 1
                GoldRecordBean().saveGoldRecord(result.data)
                PointHolder.pointInfo.money = result.data.money
                PointHolder.pointInfo.point = result.data.point
                // loginByWeChat seeds this from continuityDays, and each successful sign-in adds
                // one to it.
                PointHolder.pendingPoint++
                onSuccess(result.data)
                // The event is posted after onSuccess, so listeners run after the caller has
                // handled the grant.
                EventBus.getDefault().post(SignSuccessEvent())
            } else if (result is Result.Failure) {
                // 签到失败时用本地积分和双倍密钥构造结果
                val data = ReceiveGoldData()
                data.accountType = 1
                // The stored secret is read with an empty-string default, so the failure path can
                // still offer a double grant.
                data.doublePointSecret = MMKVUtil.get("double_point_secret", "") as String
                val pointInfo = PointHolder.pointInfo
                data.point = pointInfo.point
                data.money = pointInfo.money
                onFailure(data)
            }
        })
    }

    /**
     * 签到2倍奖励
     */
    fun receiveDoubleSignPoint(
        onFailure: () -> Unit,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        // Unlike signIn, this saves no gold record and posts no event. Any result that is not
        // Success calls onFailure.
        launch({
            execute {
                api.receiveDoubleSignPoint(1)
            }
        }, { result ->
            if (result is Result.Success) {
                result.data.accountType = 1
                PointHolder.pointInfo.money = result.data.money
                PointHolder.pointInfo.point = result.data.point
                // Marks the double reward as taken in the held task data. doubleSignedLiveData is
                // not touched and changes only on the next task-center load.
                TaskCenterHolder.taskCenterData.doubleSigned = 1
                onSuccess(result.data)
            } else {
                onFailure()
            }
        })
    }

    fun receiveNewCustomerWelfare(
        number: String,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        launch({ execute { api.receiveNewCustomerWelfare(number) } }, { result ->
            // The balance, and the gold record of the new-user package.
            onReceiveNewUserPackage(result) {}
            if (result is Result.Success) {
                val data = result.data
                // The balance store is updated only when task-center data is already loaded; if
                // the LiveData is empty, PointHolder keeps its old totals.
                taskCenterLiveData.value?.let {
                    it.point = data.point
                    it.money = data.money
                    PointHolder.pointInfo.money = data.money
                    PointHolder.pointInfo.point = data.point
                    // The same object is set again because LiveData notifies observers on every
                    // assignment, even when the instance is unchanged.
                    taskCenterLiveData.value = it
                }
                onSuccess(data)
            }
        })
    }

    fun doublePoint(
        doublePointSecret: String,
        goldType: Int = 0,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        // goldType, 0 by default, is passed to onReceiveDoublePoint so the record carries the
        // grant's kind.
        launch({ execute { api.doublePoint(doublePointSecret) } }, { result ->
            // The balance, and the gold record of the doubled grant, under the grant's type.
            onReceiveDoublePoint(result, goldType) {}
            if (result is Result.Success) {
                val data = result.data
                // As in receiveNewCustomerWelfare, PointHolder changes here only when task-center
                // data is already loaded.
                taskCenterLiveData.value?.let {
                    it.point = data.point
                    it.money = data.money
                    PointHolder.pointInfo.money = data.money
                    PointHolder.pointInfo.point = data.point
                    taskCenterLiveData.value = it
                }
                onSuccess(data)
            }
        })
    }

    /**
     * 悬浮金币
     */
    fun receiveFloatPackagePoint(
        type: Int,
        onReceiveLimit: () -> Unit,
        onSuccess: (LimitReceivePointBean) -> Unit
    ) {
        // The reward and the new balance come nested in data.pointInfo. That same object is passed
        // on to the caller.
        launch({ execute { api.receiveFloatPackagePoint(type) } }, { result ->
            if (result is Result.Success) {
                val data = result.data
                PointHolder.pointInfo.money = data.pointInfo.money
                PointHolder.pointInfo.point = data.pointInfo.point
                // Type 3 is set before saving, so the record is filed as a float-packet grant.
                data.pointInfo.accountType = 3
                GoldRecordBean().saveGoldRecord(data.pointInfo)
                onSuccess(data)
            } else if (result is Result.Failure) {
                // Every Failure is handled as the daily cap: the server's message is shown and
                // onReceiveLimit runs.
                ToastUtil.show(result.errorMsg)
                onReceiveLimit()
            }
        })
    }

    // 今天是否已达到悬浮金币领取上限
    fun isFloatPackageLimitReached(): Boolean {
        // The stored time of the last cap, with 0 when none was saved. The cap counts only if that
        // time falls on today.
        val lastReachedTime = MMKVUtil.get("float_package_reached_max_time", 0L) as Long
        return DateTimeHelper.DurationFormatter.isToday(lastReachedTime)
    }

    fun loadBarrierProgress() {
        launch({
            execute {
                api.getStormInfo(1)
            }
        }, { result ->
            if (result is Result.Success) {
                // Nothing is posted on failure, so observers keep the last storm state.
                stormLiveData.value = result.data
            }
        })
    }

    fun completeDayTaskHot(
        type: Int
    ) {
        // The task list is read again once the claim is answered, so it shows the new count.
        launch({
            execute {
                // The server expects the task id as a string, so the type is sent as text, for
                // example 101 as "101".
                api.v4ReceiveDailyTaskPoint(
                    hashMapOf(
                        "taskId" to type.toString()
                    )
                )
            }
        }, { getEarnPointInfoV2() }, { })
    }

    /**
     * Replaces the shared TaskCenterHolder copy as well as the LiveData, so later claims patch
     * this object.
     */
    fun getEarnPointInfo() {
        launch({ execute { api.getEarnPointInfo(1) } }, { result ->
            if (result is Result.Success) {
                TaskCenterHolder.taskCenterData = result.data
                taskCenterLiveData.value = result.data
                doubleSignedLiveData.value = result.data.doubleSigned == 0
                // Logs the same flag that was just posted.
                val msg = "是否签到2${result.data.doubleSigned == 0}"
                LogUtil.log(msg)
            }
        })
    }

    /**
     * Matches getEarnPointInfo except for the endpoint. completeDayTaskHot and receiveDayTaskPoint
     * reload through this one.
     */
    fun getEarnPointInfoV2() {
        launch({ execute { api.getEarnPointInfoV2(1) } }, { result ->
            if (result is Result.Success) {
                TaskCenterHolder.taskCenterData = result.data
                taskCenterLiveData.value = result.data
                val isFree = result.data.doubleSigned == 0
                doubleSignedLiveData.value = isFree
                val msg = "是否签到2${isFree}"
                LogUtil.log(msg)
            }
        })
    }

    // 加载新人福利信息
    fun getNewUserWelfareInfo() {
        // The received flag is kept per user id, so switching accounts can make the request again.
        if (isNewUserWelfareReceived()) {
            return
        }
        launch({ execute { api.getNewUserWelfareInfo(1) } }, { result ->
            if (result is Result.Success) {
                newUserWelfareLiveData.value = result.data
            }
        })
    }

    fun loginByWeChat(code: String, onSuccess: (() -> Unit)) {
        launch({
            // The code from the WeChat sign-in is sent with the app's channel.
            val hash = hashMapOf(
                "code" to code,
                "realChannel" to DouyinConfig.channel
            )
            execute {
                api.loginByWeChat(
                    hash
                )
            }
        }, { result ->
            if (result is Result.Success) {
                // The session is saved before the flag and the balance are set.
                UserSession.saveLoginInfo(result.data)
                // The tabs tell a WeChat-bound account from a guest by "bind_wx".
                MMKVUtil.put("bind_wx", 1)
                // Only the point total is taken from login. Money stays as it was until the next
                // balance load.
                PointHolder.pendingPoint = result.data.continuityDays
                PointHolder.pointInfo.point = result.data.point
                onSuccess.invoke()
            }
        })
    }

    // 按当前用户记录是否已领取新人福利
    fun isNewUserWelfareReceived(): Boolean =
        MMKVUtil.get("newUserWelfareReceived:${UserSession.userId}", false) as Boolean

    /**
     * Claims by bare type, for callers that hold no task object.
     */
    fun completeDayTaskByType(
        type: Int,
        onSuccess: (ReceiveGoldData) -> Unit,
        onError: () -> Unit = {}
    ) {
        launch({
            execute {
                api.v4ReceiveDailyTaskPoint(hashMapOf("taskId" to type.toString()))
            }
        }, { result ->
            if (result is Result.Success) {
                // Maps the task type to the account type of the gold record. For example, 100
                // gives 3 and 102 gives 8, while any other type, such as 4, gives 99.
                result.data.accountType = when (type) {
                    99 -> 1
                    2 -> 2
                    100 -> 3
                    101 -> 5
                    102 -> 8
                    else -> 99
                }
                GoldRecordBean().saveGoldRecord(result.data)
                onSuccess(result.data)
                // onSuccess and the event come before PointHolder is updated below, so listeners
                // reading PointHolder still see the old totals.
                EventBus.getDefault().post(UpdateGoldEvent())
                taskCenterLiveData.value?.let { task ->
                    task.point = result.data.point
                    task.money = result.data.money
                    PointHolder.pointInfo.money = result.data.money
                    PointHolder.pointInfo.point = result.data.point
                    // A non-success Result passed to this lambda calls nothing. onError runs only
                    // from launch's third lambda.
                    taskCenterLiveData.value = task
                }
            }
        }, { onError() })
    }

    fun completeDayTask(
        task: TaskCenterData.PointDailyTask,
        onSuccess: (ReceiveGoldData) -> Unit,
        onError: () -> Unit = {}
    ) {
        // Shares the claim and the type mapping with completeDayTaskByType, and also advances the
        // task's own counter.
        launch({
            execute { api.v4ReceiveDailyTaskPoint(hashMapOf("taskId" to task.type.toString())) }
        }, { result ->
            if (result is Result.Success) {
                result.data.accountType = when (task.type) {
                    99 -> 1
                    2 -> 2
                    100 -> 3
                    101 -> 5
                    102 -> 8
                    else -> 99
                }
                GoldRecordBean().saveGoldRecord(result.data)
                onSuccess(result.data)
                EventBus.getDefault().post(UpdateGoldEvent())
                // 更新任务状态
                if (task.type == 2 || task.type == 4) {
                    // Changes the caller's task object in place, only for types 2 and 4.
                    task.completeNumber++
                }

                taskCenterLiveData.value?.let { taskCenter ->
                    taskCenter.point = result.data.point
                    taskCenter.money = result.data.money
                    PointHolder.pointInfo.money = result.data.money
                    PointHolder.pointInfo.point = result.data.point
                    taskCenterLiveData.value = taskCenter
                }
            }
        }, { onError() })
    }

    /** completeDayTask for callers that pass only the success action, as a trailing lambda. */
    fun completeDayTask(task: TaskCenterData.PointDailyTask, onSuccess: (ReceiveGoldData) -> Unit) =
        completeDayTask(task, onSuccess, {})

    /**
     * Sends the claim without reading its answer, so no balance, record or event changes. The
     * caller hears back only through onError.
     */
    fun completeVideoTask(
        task: TaskCenterData.PointDailyTask,
        onSuccess: (ReceiveGoldData) -> Unit,
        onError: () -> Unit = {}
    ) {
        launch({
            execute {
                api.v4ReceiveDailyTaskPoint(hashMapOf("taskId" to task.type.toString()))
            }
        }, { }, { onError() })
    }


    fun getPointInfo() {
        // The whole pointInfo object is replaced here, while the claims patch only its point and
        // money fields.
        launch({ execute { api.getPointInfo(1) } }, { result ->
            if (result is Result.Success) {
                PointHolder.pointInfo = result.data
                pointInfoLiveData.value = result.data
            }
        })
    }


    fun initShakeInfo() {
        // Runs outside launch and execute: runCatching absorbs thrown errors, and a reply whose
        // code is not 200 is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val hashMap = HashMap<String, String>()
                api.getShakeInfo(hashMap)
            }.onSuccess { response ->
                if (response.code == 200) {
                    // The LiveData value is set on the main thread, as Android requires for
                    // LiveData.value.
                    withContext(Dispatchers.Main) {
                        shakeInfoLiveData.value = response.data
                    }
                }
            }
        }
    }

    /** Claims a day task's reward by its type, then shows the new task counts. */
    fun receiveDayTaskPoint(taskType: Int) {
        // Only onSuccess is given, so onError keeps its empty default and nothing reloads on
        // failure.
        completeDayTaskByType(taskType, { getEarnPointInfoV2() })
    }

    /**
     * Claims the float packet shown by the view viewId (R.id.tv_float_a/b/c): the packet starts
     * its cool-down, and the last claim of the day hides the packets until tomorrow.
     */
    fun receiveFloatPackage(viewId: Int, onSuccess: (ReceiveGoldData) -> Unit) {
        // Passing FloatPackageStore.reachLimit as the limit action means any failed claim also
        // marks the day's cap.
        receiveFloatPackagePoint(FloatPackageStore.type(viewId), FloatPackageStore::reachLimit) { data ->
            FloatPackageStore.startCoolDown(viewId)
            // Float packets share task id 0, so each claim replaces the previous unspent secret.
            doubleSecrets[data.pointInfo.taskId] = data.pointInfo.doublePointSecret
            onSuccess(data.pointInfo)
            // The caller's onSuccess runs first. The cap is then set when the server reports that
            // no further claim is allowed.
            if (!data.nextReceive) FloatPackageStore.reachLimit()
        }
    }

    /** The double secrets of the grants claimed here, by task id (float packets have 0). */
    private val doubleSecrets = HashMap<Int, String>()

    /** Pays the last grant of task taskId once more; cb gets whether it was paid. */
    fun getPointCoin(taskId: Int, cb: (Boolean, ReceiveGoldData?) -> Unit) {
        // remove takes the secret out before the request, so each secret is tried once, even if
        // the call then fails. With no secret stored, cb gets false at once.
        val secret = doubleSecrets.remove(taskId) ?: return cb(false, null)
        // Uses the same endpoint as doublePoint but saves no gold record and leaves
        // taskCenterLiveData alone.
        launch({ execute { api.doublePoint(secret) } }, { result ->
            if (result is Result.Success) {
                PointHolder.pointInfo.money = result.data.money
                PointHolder.pointInfo.point = result.data.point
                cb(true, result.data)
            } else if (result is Result.Failure) {
                ToastUtil.show(result.errorMsg)
                cb(false, null)
            }
        }, { cb(false, null) })
    }

    /**
     * Reads the same per-user key as the instance method.
     */
    companion object {
        /** The same check for callers that hold no view model. */
        fun isNewUserWelfareReceived(): Boolean =
            MMKVUtil.get("newUserWelfareReceived:${UserSession.userId}", false) as Boolean
    }
}
