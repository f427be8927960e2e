/*
 * Shows the check-in rules screen. It draws an immersive title bar with dark status-bar text, sets
 * the title to 活动规则 and closes on the back icon. It loads no data and observes nothing from its
 * view model.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySignRuleBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.SignViewModel
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar

/**
 * description 活动规则
 */
class SignRuleActivity : BaseActivity<SignViewModel, ActivitySignRuleBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_sign_rule
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.title_bar).statusBarDarkFont(true).init()
        findViewById<TextView>(R.id.tv_title).text = "活动规则"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initDataObserver() {
    }


}
