package com.csxa.freevideo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jallenia.videoduoduo.util.DouyinConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * What WeChat starts with its answer to the app's login request: WeChat calls back
 * <package>.wxapi.WXEntryActivity of the app's package (com.csxa.freevideo). The authorisation
 * code goes out as WechatAuthEvent, which the screens waiting for the login take to the server.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, DouyinConfig.wxAppId, false)
        // An intent that is not WeChat's answer leaves nothing to do.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(WechatAuthEvent(resp.code.orEmpty()))
                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtil.show("已取消微信登录")
                else -> ToastUtil.show("微信授权失败")
            }
        }
        finish()
    }
}
