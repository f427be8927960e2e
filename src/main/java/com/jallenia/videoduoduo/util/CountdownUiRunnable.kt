package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.csxa.freevideo.R
import java.util.Timer

class CountdownUiRunnable(
    newFunc1: kotlin.jvm.internal.Ref.IntRef,
    newFunc2: TextView,
    newFunc3: TextView,
    newFunc4: ConstraintLayout,
    newFunc5: ImageView,
    newFunc6: ReceiveCountdownTask,
    newFunc7: Timer
) : Runnable {

    private val func1: kotlin.jvm.internal.Ref.IntRef = newFunc1
    private val func2: TextView = newFunc2
    private val func3: TextView = newFunc3
    private val func4: ConstraintLayout = newFunc4
    private val func5: ImageView = newFunc5
    private val func6: ReceiveCountdownTask = newFunc6
    private val func7: Timer = newFunc7
    override fun run() {
        // The count is decremented before it is shown, so 5 displays 4 and the button reads
        // 开心收下(4).
        func2.text = (--func1.element).toString()
        func3.text = "开心收下(${func1.element})"
        // At zero the button drops its count, gets the gold background and is enabled. The number
        // is swapped for the image, and the task and timer stop, so no further ticks run.
        if (func1.element == 0) {
            func3.text = "开心收下"
            func4.setBackgroundResource(R.drawable.get_gold_btn_bg_shape)
            func4.isEnabled = true
            func2.visibility = View.GONE
            func5.visibility = View.VISIBLE
            func6.cancel()
            func7.cancel()
        }
    }
}
