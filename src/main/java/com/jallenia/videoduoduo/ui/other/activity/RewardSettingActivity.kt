/*
 * Builds the settings screen from config and stored state: version and channel from DouyinConfig,
 * the invite code in the uid row, and the youth-mode status. Logout and unregister rows are shown
 * only when a phone or WeChat binding flag is stored. The activity registers itself with
 * TeenageModeController in initView and removes itself in onDestroy; between those calls, mode
 * changes update the status text through onTeenageModeChanged. A true value from loggedOut closes
 * the page, and the unregister confirm action calls mViewModel.unregister(). An optional
 * ExtraInfoLayout is attached to the lifecycle scope and opens any non-null link in
 * WebViewActivity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySettingRewardBinding
import com.jallenia.videoduoduo.teenage.TeenageCallback
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.ActivityClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import session.UserSession

/***设置页*/
class RewardSettingActivity : BaseActivity<SettingViewModel, ActivitySettingRewardBinding>(),
    TeenageCallback {

    /**
     * Required by TeenageCallback; a mode reset changes nothing on this page.
     */
    override fun onModeReset() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_reward
    }

    override fun onTeenageModeChanged(enabled: Boolean) {
        // The safe call leaves nothing updated, rather than throwing, when the layout has no
        // tv_status.
        findViewById<TextView>(R.id.tv_status)?.text = if (enabled) "已开启" else "未开启"
    }

    override fun initDataObserver() {
        // False emissions are ignored; only true closes the page.
        mViewModel.loggedOut.observe(this) { success ->
            if (success) {
                finish()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
// 沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        val color = ContextCompat.getColor(this, R.color.white)
        immersionBar.statusBarColorInt(color)
        immersionBar.navigationBarColorInt(color)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
      
        findViewById<TextView>(R.id.tv_title).text = "设置"
        val userInfo = UserSession.getLoginInfo()
        val inviteCode = userInfo?.inviteCode
        // Two config values joined by a single space form the version text.
        val version = "${DouyinConfig.sdkVersion} ${DouyinConfig.adSdkTag}"
        mDataBinding.tvVersion.text = version
        val channel = DouyinConfig.channel
        mDataBinding.tvChannel.text = channel
        // With no login info, inviteCode is null, and Kotlin's toString() on null gives the text
        // "null", which is what the row then shows.
        var uid=inviteCode.toString()
        mDataBinding.tvUid.text =uid
        // Both rows start hidden and become visible together when either flag equals 1:
        // bind_mobile=0 with bind_wx=1 shows them, while neither key stored (default 0) keeps them
        // hidden.
        mDataBinding.llLogout.visibility=View.GONE
        mDataBinding.llUnregister.visibility=View.GONE
        val phoneState= MMKVUtil.get("bind_mobile", 0)==1
        val wxState= MMKVUtil.get("bind_wx", 0)==1
        if(phoneState||wxState){
            mDataBinding.llLogout.visibility=View.VISIBLE
            mDataBinding.llUnregister.visibility=View.VISIBLE
        }

        mDataBinding.titleBar.let { title ->
            title.root.findViewById<ImageView>(R.id.iv_back).setOnClickListener{
                finish()
            }
        }
        var activityClick = ActivityClickListener(1, this)
        mDataBinding.llLogout.setOnClickListener(activityClick)
        var rewardActivityClick = RewardSettingClickListener(this)
        mDataBinding.llUnregister.setOnClickListener(rewardActivityClick)
        findViewById<View>(R.id.ll_young)?.setOnClickListener(ViewActionClickListener(this, 0))
        // 展示额外信息
        mDataBinding.root.findViewById<ExtraInfoLayout?>(R.id.extraInfoLayout)?.let {
            ExtraInfoLayoutMediator(it).attach(
                lifecycleScope,
                DouyinConfig.projectId,
                DouyinConfig.appClient
            ) { link ->
                link.link?.let {
                    // Links with a null URL are skipped; others open under the "url" extra, the
                    // same key the agreement links use on the login page.
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", it)
                    this.startActivity(intent)
                }
            }
        }
        // 同步青少年模式开关状态显示
        TeenageModeController.addListener(this)
        // Sets the initial text from the current state, using the same wording as
        // onTeenageModeChanged.
        findViewById<TextView>(R.id.tv_status)?.text = if (TeenageModeController.manager.isOpen) "已开启" else "未开启"
    }

    /** Confirm and cancel of the unregister dialog. */
    val unregisterConfirmAction: () -> Unit = { mViewModel.unregister() }

    /**
     * Returns a new no-op lambda on each call, so cancelling unregister triggers no action here.
     */
    fun unregisterCancelAction(): () -> Unit = {}

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in initView, so this activity stops receiving mode changes once
        // it is destroyed.
        TeenageModeController.removeListener(this)
    }


}
