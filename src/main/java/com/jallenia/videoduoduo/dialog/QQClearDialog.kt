/*
 * Base for full-screen dialog fragments that subclasses customise only through initView, since
 * every lifecycle hook here is final. onCreateView inflates the layout id, onStart stretches the
 * window over the screen with a transparent background, and onViewCreated sets up the immersive
 * status bar before handing the view to initView. Showing and dismissing both tolerate a saved
 * host state.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.csxa.freevideo.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 描述：全屏弹窗基类，布局由构造参数或 ID_LAYOUT_SAVE_KEY 参数指定
 */
open class QQClearDialog : DialogFragment {

    /**
     * 获取当前布局
     *
     * @return 返回当前布局
     */
    var contentView: View? = null

    /**
     * 子布局
     */
    var layoutResId = 0
    /**
     * This is always true, so onStart always applies the Animation_InputMethod window animation.
     */
    val animationEnabled = true

    constructor()
    constructor(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    /**
     * 布局创建完成后调用，子类在此初始化视图
     */
    open fun initView(viewLayout: View) {}

    final override fun dismiss() {
        // Because state loss is allowed, dismissing after the host has saved its state does not
        // throw.
        super.dismissAllowingStateLoss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        val corrected = resources.configuration
        if (corrected.fontScale != 1f) {
            // Forcing fontScale to 1 keeps text at its design size whatever the system font
            // setting is, and the change is written into the host's Resources configuration.
            corrected.fontScale = 1f
            resources.updateConfiguration(corrected, resources.displayMetrics)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isCancelable) {
                    dismiss()
                    return@setOnKeyListener true
                }
            }
            false
        }
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        if (contentView == null) {
            if (layoutResId == 0) {
                // Arguments survive recreation through the no-arg constructor, while a
                // constructor-set id does not, so this key still yields the layout.
                val save = arguments?.getInt("ID_LAYOUT_SAVE_KEY", 0)
                if (save != null) {
                    layoutResId = save
                }
            }
            // If no id is found, the method returns null, and then onViewCreated and initView
            // never run.
            if (layoutResId != 0) {
                contentView = inflater.inflate(layoutResId, container, false)
            }
        }
        return contentView
    }

    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // 如果需要占满全屏
            val window = dialog.window
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                //设置背景色
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = attributes
                //占满屏幕宽度
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                //占满屏幕高度
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.TOP
                lp.windowAnimations = if (animationEnabled) android.R.style.Animation_InputMethod else -1
                attributes = lp
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fullScreen(true)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.init() // 沉浸式状态栏
        // contentView is the view onCreateView returned, so it is non-null whenever this runs, and
        // initView comes after the status bar setup.
        initView(contentView!!)
    }

    /**
     * 显示弹窗
     *
     * @param manager       FragmentManager
     * @param tag           Tag
     */
    final override fun show(manager: FragmentManager, tag: String?) {

        // Sets the same two private flags the base show() sets, mDismissed to false and mShownByMe
        // to true, so later dismissal behaves as after a normal show. A missing field only prints
        // a stack trace.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state,
        // where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss()
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }
}
