/*
 * Collects feedback text and a phone number, copying each edit into FeedbackViewModel and
 * recolouring the submit button whenever either field changes. Tapping submit calls
 * mViewModel.submit(). Each value emitted by submitResult opens a non-cancelable dialog and starts
 * a Timer that runs a DialogTimerTask immediately and then every 500 ms. That task and the
 * dialog's confirm button both receive the same timer, dialog and a callback that finishes the
 * activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityFeedbackBinding
import com.jallenia.videoduoduo.ui.other.viewmodel.FeedbackViewModel
import com.jallenia.videoduoduo.util.DialogCloseListener
import com.jallenia.videoduoduo.util.DialogTimerTask
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar
import dialogs.LoadingDialog
import kotlin.jvm.internal.Ref
import java.util.Timer
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initDataObserver() {
//监听反馈内容输入
        mDataBinding.etContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                mViewModel.content = content
                // The counter shows the current length against 200, so five typed characters show
                // "5/200"; nothing in this watcher truncates text beyond 200.
                mDataBinding.tvCount.text = content.length.toString() + "/200"
                // Called after edits to either field, so the button always reflects both fields
                // together.
                updateSubmitState(this@FeedbackActivity)
            }

        })
//监听手机号输入
        mDataBinding.etPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
               mViewModel.phone = content
                updateSubmitState(this@FeedbackActivity)
            }
        })
        //提交成功后弹窗，弹窗结束时关闭页面

        mViewModel.submitResult.observe(this) {
            // A new Timer, dialog and task are created on every submitResult emission, not reused
            // between emissions.
            var timer = Timer()



            var dialog  = LoadingDialog(this)
            var closePage: () -> Unit = {
                finish()
            }
            var dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_feedback, null)
            var btnSure = dialogView.findViewById<TextView>(R.id.btn_sure)


            // A mutable Int holder starting at 5, handed to the task so the same instance is
            // shared across its scheduled runs.
            val state = Ref.IntRef()
            state.element = 5
            // 定时器任务
            val task = DialogTimerTask(this, state, timer, dialog, closePage)

            // 启动定时器，每隔 500 毫秒执行一次任务
            timer.schedule(task, 0, 500)

            // The button listener is given the very same task, timer, dialog and closePage
            // instances as the scheduled run.
            btnSure.setOnClickListener(DialogCloseListener(task, timer, dialog, closePage))
            dialog.setContentView(dialogView)
            // With cancel disabled, the back key and touches outside do not dismiss the dialog.
            dialog.setCancelable(false);
            dialog.show()


        }
    }




    companion object{
        /**
         * Lives in the companion and takes the activity explicitly; the TextWatcher objects above
         * call it with this@FeedbackActivity.
         */
        private fun updateSubmitState(activity: FeedbackActivity) {
            // Both fields must be non-empty for the highlighted background. Only the drawable
            // reflects this, because the submit click calls mViewModel.submit() without checking
            // the fields.
            val isContentValid = activity.mDataBinding.etContent.text.isNotEmpty()
            val isPhoneValid = activity.mDataBinding.etPhone.text.isNotEmpty()
            if (isContentValid && isPhoneValid) {
                activity.mDataBinding.tvSubmit.setBackgroundResource(R.drawable.shape_feedback_submit)
            } else {
                activity.mDataBinding.tvSubmit.setBackgroundResource(R.drawable.shape_feedback_submit_grey)
            }
        }

    }

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            titleBar(R.id.title_bar)
            statusBarDarkFont(true)
            init()
        }
        val title: TextView =findViewById(R.id.tv_title)
        title.text = "意见反馈"
        val back = findViewById<ImageView>(R.id.iv_back)
        back.setOnClickListener {  v -> finish() }
        mDataBinding.tvSubmit.setClickDelay(2000L) {

            mViewModel.submit()
        }
    }

}
