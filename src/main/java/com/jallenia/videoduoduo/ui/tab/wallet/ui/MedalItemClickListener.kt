/*
 * Routes taps on the medal list. Rows 0 and 1 can close the screen early with their own action.
 * Every other case plays a rewarded video whose callback grants the tapped row's medal reward.
 * Rows 0 and 1 fall through to that ad path once their condition is already met: double sign-in
 * done, or WeChat bound.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Application
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PackageHintHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.MedalFinishEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil
import com.jallenia.videoduoduo.util.DouyinConfig

/** MedalActivity 列表点击：第 0 项未双倍签到时发事件并关闭，第 1 项未绑定微信时拉起微信授权，其余看激励视频后领取 */
class MedalItemClickListener(val activity: MedalActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                if (!activity.isDoubleSigned) {
                    EventBus.getDefault().post(MedalFinishEvent())
                    activity.finish()
                    return
                }
            }
            1 -> {
                // A stored bind_wx of anything but 1 counts as not yet bound, including the
                // default 0 when the key is unset.
                if (MMKVUtil.get("bind_wx", 0) != 1) {
                    val application: Application = PackageHintHelper.AppHolder.getApplication()
                    val appId = DouyinConfig.wxAppId
                    val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(application, appId, true)
                    Log.e("TAG", "WXWrapper:" + appId)
                    // The app id is registered with the SDK before any auth request is sent.
                    iwxapi.registerApp(appId)
                    if (iwxapi.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "login"
                        iwxapi.sendReq(req)
                    } else {
                        ToastUtil.show("您尚未安装微信")
                    }
                    // The screen closes whether or not the auth request went out.
                    activity.finish()
                    return
                }
            }
        }
        // The adapter is read before the ad starts, so the callback works on this adapter and the
        // tapped position.
        val medalAdapter: MedalAdapter = activity.newUserAdapter
        activity.startRewardVideoAd(callback = { activity.receiveMedalReward(medalAdapter, position) })
    }
}
