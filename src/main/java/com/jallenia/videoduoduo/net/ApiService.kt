package com.jallenia.videoduoduo.net

import com.jallenia.callshow.bean.VideoBean
import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.MedalListBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.ScratchCardDataBean
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.bean.WithdrawInfoBean
import com.jallenia.videoduoduo.bean.WithdrawMethodBean
import com.jallenia.videoduoduo.bean.WithdrawSubmitBean
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.ralterix.android.tools.network.model.ShakeInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's server. Every call is a form POST, so RequestInterceptor can encrypt its fields and
 * add the token and the common parameters; a call without arguments still sends one field for
 * that reason.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("user/registerTourist")
    suspend fun doRegisterTourist(@FieldMap params: HashMap<String, String>): BaseResponse<LoginInfoBean>

    @FormUrlEncoded
    @POST("user/loginByWeChat")
    suspend fun loginByWeChat(@FieldMap params: HashMap<String, String>): BaseResponse<LoginInfoBean>

    @FormUrlEncoded
    @POST("user/feedback")
    suspend fun feedback(@Field("content") content: String, @Field("phone") phone: String): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("point/getPointInfo")
    suspend fun getPointInfo(@Field("type") type: Int): BaseResponse<PointInfoBean>

    @FormUrlEncoded
    @POST("point/getEarnPointInfo")
    suspend fun getEarnPointInfo(@Field("type") type: Int): BaseResponse<TaskCenterData>

    @FormUrlEncoded
    @POST("v4/point/getEarnPointInfo")
    suspend fun getEarnPointInfoV2(@Field("type") type: Int): BaseResponse<TaskCenterData>

    @FormUrlEncoded
    @POST("sign/centerInfo")
    suspend fun getCenterInfo(@Field("type") type: Int = 1): BaseResponse<CenterInfoBean>

    @FormUrlEncoded
    @POST("sign/signIn")
    suspend fun signIn(@Field("type") type: Int): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("sign/signIn")
    suspend fun doSign(@Field("type") type: Int = 1): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("sign/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@Field("type") type: Int): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("sign/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("point/doublePoint")
    suspend fun doublePoint(@Field("doublePointSecret") doublePointSecret: String): BaseResponse<ReceiveGoldData>

    /** The same grant as doublePoint, answered as the account's new balance. */
    @FormUrlEncoded
    @POST("point/receivePoints")
    suspend fun receivePoints(@Field("doublePointSecret") doublePointSecret: String): BaseResponse<LoginInfoBean>

    @FormUrlEncoded
    @POST("point/receiveFloatPackagePoint")
    suspend fun receiveFloatPackagePoint(@Field("type") type: Int): BaseResponse<LimitReceivePointBean>

    @FormUrlEncoded
    @POST("welfare/getNewUserWelfareInfo")
    suspend fun getNewUserWelfareInfo(@Field("type") type: Int): BaseResponse<List<NewUserWelfareBean>>

    @FormUrlEncoded
    @POST("welfare/receiveNewCustomerWelfare")
    suspend fun receiveNewCustomerWelfare(@Field("number") number: String): BaseResponse<ReceiveGoldData>

    /** Counts one completion of the task taskId (the first unfinished task without it) and pays it. */
    @FormUrlEncoded
    @POST("v4/point/receiveDailyTaskPoint")
    suspend fun v4ReceiveDailyTaskPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("storm/getStormInfo")
    suspend fun getStormInfo(@Field("type") type: Int): BaseResponse<StormBean>

    @FormUrlEncoded
    @POST("storm/receiveStormPoint")
    suspend fun receiveStormPoint(@Field("type") type: Int): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("shake/getShakeInfo")
    suspend fun getShakeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<ShakeInfo>

    @FormUrlEncoded
    @POST("shake/receiveShakePoint")
    suspend fun receiveShakePoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("medal/getMedalList")
    suspend fun getMedalList(@Field("type") type: Int = 1): BaseResponse<MedalListBean>

    @FormUrlEncoded
    @POST("medal/receiveMedal")
    suspend fun receiveMedal(@Field("id") id: Int): BaseResponse<ReceiveGoldData>

    /** type 1 is the lucky wheel, 2 the sign-in wheel. */
    @FormUrlEncoded
    @POST("luck/getTurntableData")
    suspend fun getTurntableData(@Field("type") type: Int): BaseResponse<LuckBean>

    @FormUrlEncoded
    @POST("luck/draw")
    suspend fun luckDraw(@Field("type") type: Int): BaseResponse<GetLuckBean>

    /** Seconds until the next withdrawal is allowed. */
    @FormUrlEncoded
    @POST("withdraw/countDown")
    suspend fun getWithdrawCountDown(@FieldMap params: HashMap<String, String>): BaseResponse<Long>

    @FormUrlEncoded
    @POST("withdraw/submit")
    suspend fun withdrawSubmit(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawSubmitBean>

    @FormUrlEncoded
    @POST("withdraw/edit")
    suspend fun withdrawEdit(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("withdraw/queryResult")
    suspend fun withdrawQueryResult(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawLogBean?>

    @FormUrlEncoded
    @POST("withdraw/getWithdrawMethod")
    suspend fun getWithdrawMethod(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawMethodBean>

    @FormUrlEncoded
    @POST("withdraw/getAgreementUrl")
    suspend fun getWithdrawAgreementUrl(@FieldMap params: HashMap<String, String>): BaseResponse<String?>

    @FormUrlEncoded
    @POST("scratch/getCardList")
    suspend fun getScratchCardList(@Field("type") type: Int = 1): BaseResponse<ScratchCardDataBean>

    /** Scratches the card id (once a day); the answer is the gold it paid. */
    @FormUrlEncoded
    @POST("scratch/receive")
    suspend fun receiveScratchCard(@Field("id") id: Int): BaseResponse<ReceiveGoldData>

    /** Today's step reward by its tier; 0 steps asks for the seventh streak day's reward. */
    @FormUrlEncoded
    @POST("step/receiveStepGold")
    suspend fun receiveStepGold(@Field("steps") steps: Int): BaseResponse<ReceiveGoldData>
    /** Signs the user out; the answer is a new guest account. */
    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@Field("type") type: Int = 1): BaseResponse<LoginInfoBean>

    /** Deletes the account. */
    @FormUrlEncoded
    @POST("user/unregister")
    suspend fun unregister(@Field("type") type: Int = 1): BaseResponse<Any?>

    /** The server's clock (ms), which teenage mode keeps its day and curfew by. */
    @FormUrlEncoded
    @POST("common/serverTime")
    suspend fun getServerTime(@Field("type") type: Int = 1): BaseResponse<Long>

    @FormUrlEncoded
    @POST("video/recommendList")
    suspend fun getRecommendVideos(@Field("page") page: Int): BaseResponse<List<VideoBean>>

    /** like is 1 to like the video, 0 to take the like back; the answer is its new like count. */
    @FormUrlEncoded
    @POST("video/like")
    suspend fun likeVideo(@Field("id") id: Int, @Field("like") like: Int): BaseResponse<Int>

    /** type 1: a lap of the watch ring, 2: the big red packet after five laps, 3: the red card. */
    @FormUrlEncoded
    @POST("prize/getPrizePoint")
    suspend fun receiveShortVideoPoint(@Field("type") type: Int): BaseResponse<LimitReceivePointBean>

    /** The one-time tiers already withdrawn, and whether see-video gold is still open today. */
    @FormUrlEncoded
    @POST("withdraw/getWithdrawItems")
    suspend fun getWithdrawItems(@Field("type") type: Int): BaseResponse<WithdrawInfoBean>

    /** Withdraws the tier uniqueCode for the real-name form just submitted; answers the new balance. */
    @FormUrlEncoded
    @POST("withdraw/apply")
    suspend fun postWithdraw(@Field("uniqueCode") uniqueCode: String): BaseResponse<PointInfoBean>

    @FormUrlEncoded
    @POST("point/receiveSeeVideoPoint")
    suspend fun receiveSeeVideoPoint(@Field("type") type: Int): BaseResponse<ReceiveGoldData>
}
