/*
 * Screen for entering a four-digit teenage-mode password in one of three modes, chosen by the
 * "type" intent extra. initView sets the title and notice for the mode, focuses the hidden input
 * and shows the keyboard after a delay. It then hands all input handling to a PasswordTextWatcher,
 * which reads modeType and firstPassword from this activity and finishes it when done.
 */
package com.jallenia.videoduoduo.teenage

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenagePasswordBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.csxa.freevideo.R
import com.ralterix.android.tools.common.ext.toColor
import me.gujun.android.span.span
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

class TeenagePasswordActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenagePasswordBinding>() {

    /**
     * Read by PasswordTextWatcher; any value other than 0 and 1 behaves as the close mode.
     */
    var modeType = 0 //模式 0-首次开启，确认密码（开启青少年模式） 1-输入密码（开启青少年模式） 2-输入密码（关闭青少年模式）
    /**
     * Holds the first entry during mode 0: empty means the set step, non-empty means the confirm
     * step.
     */
    var firstPassword = ""

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        val bar: ImmersionBar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        bar.init()
        // A missing extra falls back to DEFAULT_MODE, the set-and-confirm flow.
        modeType = intent.getIntExtra("type", DEFAULT_MODE)
        when (modeType) {
            0 -> {
                mDataBinding.tvTitle.text =  "设置密码"
                mDataBinding.noticeText.visibility = View.VISIBLE
                mDataBinding.noticeText.text = span {
                    span("开启青少年模式，需先设置独立密码，此密码为\n") {
                        textColor = "#666666".toColor()
                    }
                    span("长期密码") {
                        textColor = "#333333".toColor()
                        textStyle = "bold"
                    }
                    span("，设置后请牢记")
                }
            }
            1 -> {
                mDataBinding.tvTitle.text =  "开启青少年模式"
                mDataBinding.noticeText.visibility = View.VISIBLE
                mDataBinding.noticeText.text = "输入密码后即可开启青少年模式"
            }
            else -> {
                mDataBinding.tvTitle.text =  "关闭青少年模式"
                mDataBinding.noticeText.visibility = View.VISIBLE
                mDataBinding.noticeText.text = "输入密码后即可关闭青少年模式"
            }
        }
        // The input takes focus now, and the runnable posted below later asks the
        // InputMethodManager to show the keyboard for it.
        mDataBinding.pwdInput.requestFocus()
        // 延迟弹出软键盘
        mDataBinding.pwdInput.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mDataBinding.pwdInput, InputMethodManager.SHOW_IMPLICIT)
        }, 500L)
        mDataBinding.ivBack.setClickDelay(2000L) {
            finish()
        }
        // The watcher is added last, after modeType is set, because it reads modeType once four
        // characters are entered.
        mDataBinding.pwdInput.addTextChangedListener(PasswordTextWatcher(this))

    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teenage_password
    }

}
