package com.ralterix.android.tools.bmi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.csxa.freevideo.R
import com.ralterix.android.tools.base.BaseLibActivity

/**
 * The BMI calculator, on a layout the host hands in: height (cm) and weight (kg) give the body
 * mass index and its grade.
 */
class BMILibActivity : BaseLibActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(intent.getIntExtra(EXTRA_LAYOUT, R.layout.activity_watch_bmi))
        for (id in intArrayOf(R.id.iv_back, R.id.btn_bmi_calculate)) {
            findViewById<View>(id).setOnClickListener { onViewClick(this, it) }
        }
    }

    private fun calculate() {
        val height = findViewById<EditText>(R.id.et_height).text.toString().toDoubleOrNull() ?: 0.0
        val weight = findViewById<EditText>(R.id.et_weight).text.toString().toDoubleOrNull() ?: 0.0
        if (height <= 0 || weight <= 0) return showToast("请输入正确的身高和体重")
        val bmi = bmi(height, weight)
        findViewById<TextView>(R.id.tv_bmi_value).text = bmi.toString()
        findViewById<TextView>(R.id.tv_bmi_level).text = grade(bmi)
    }

    companion object {
        private const val EXTRA_LAYOUT = "layoutId"

        @JvmStatic
        fun startActivity(context: Context, @LayoutRes layoutId: Int) {
            val intent = Intent(context, BMILibActivity::class.java).putExtra(EXTRA_LAYOUT, layoutId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun onViewClick(activity: BMILibActivity, view: View) {
            when (view.id) {
                R.id.iv_back -> activity.finish()
                R.id.btn_bmi_calculate -> activity.calculate()
            }
        }

        /** Weight over the square of height in metres, to one decimal as it is shown and graded. */
        fun bmi(heightCm: Double, weightKg: Double): Double =
            Math.round(weightKg / (heightCm / 100 * heightCm / 100) * 10) / 10.0

        /** The grades of China's adult standard (WS/T 428): under 18.5, under 24, under 28, above. */
        fun grade(bmi: Double): String = when {
            bmi < 18.5 -> "偏瘦"
            bmi < 24 -> "正常"
            bmi < 28 -> "超重"
            else -> "肥胖"
        }
    }
}
