/*
 * Runs the shake tab. Shakes are detected with the accelerometer, which is listened to only while
 * the tab is resumed. Shaking, or tapping the picture, plays a reward video. The reward then
 * claims one red packet through the shared RedRainViewModel, and a successful claim records the
 * gold, redraws the balance and shows the reward dialog. The busy flag allows only one video and
 * claim at a time.
 */
package com.jallenia.videoduoduo.ui.tab

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.FragmentHotShakeBinding
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.ui.earn.viewmodel.RedRainViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.PointHolder
import com.ralterix.android.ad.core.AdSdk
import toast.ToastUtil
import kotlin.math.sqrt

/**
 * The shake tab: shaking the phone (or tapping the picture) plays a reward video, then opens one of
 * the day's red packets, the same chances as the red-packet rain.
 */
class HotShakeFragment : BaseLazyFragment<RedRainViewModel, FragmentHotShakeBinding>(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    /**
     * Set when a video starts. It is cleared only in onResume, so a claim that fails leaves
     * shaking blocked until the tab resumes again.
     */
    private var busy = false
    /**
     * Time of the last accepted shake in milliseconds, used to merge one jolt's many sensor
     * events.
     */
    private var lastShake = 0L

    override fun getLayoutId(): Int = R.layout.fragment_hot_shake

    override fun initView() {
        mDataBinding.tvWithdraw.setOnClickListener(MenuClickListener(this, 3))
        mDataBinding.ivShake.setOnClickListener { shake() }
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        showBalance()
    }

    override fun initDataObserver() {
        mViewModel.shakeInfo.observe(viewLifecycleOwner) { mDataBinding.tvCount.text = "今日还剩${it.count}次" }
    }

    override fun lazyLoadData() {
        mViewModel.requestData()
    }

    override fun onResume() {
        super.onResume()
        // Back from the video: a video left before its end reports nothing, so shaking may start again.
        busy = false
        // Listening is registered only while the tab is resumed and removed in onPause, so a
        // hidden tab or a playing video does not count shakes.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    /** A jolt well above gravity counts as a shake; shakes within a second are one. */
    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Measures how far the total acceleration exceeds gravity. For example, (12, 10, 9) gives
        // sqrt(325) ≈ 18.03, and minus 9.81 that is about 8.22, which reaches SHAKE_FORCE and
        // counts. A phone at rest gives about 0 and is ignored.
        if (sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH < SHAKE_FORCE) return
        // A shake within 1000 ms of the last accepted one is dropped, so one jolt starts one
        // video.
        if (System.currentTimeMillis() - lastShake < 1000) return
        lastShake = System.currentTimeMillis()
        shake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun shake() {
        if (busy) return
        // Only a loaded count of 0 blocks. Before requestData has answered the value is null, so
        // shaking is still allowed.
        if (mViewModel.shakeInfo.value?.count == 0) {
            ToastUtil.show("今日红包机会已用完，明天再来吧")
            return
        }
        busy = true
        AdSdk.showRewardVideo(requireActivity()) {
            // The claim's failure action is empty, so busy stays set until onResume.
            mViewModel.receiveRedPacketCoin({}, ::showReward)
        }
    }

    private fun showReward(data: ReceiveGoldData) {
        GoldRecordBean().saveGoldRecordByOther(data.receivePoint, 0)
        // The view model has already written the new totals to PointHolder before calling this, so
        // showBalance reads the amounts after the claim.
        showBalance()
        DialogHelper.showReceiveDialog(
            requireActivity(), false, 0, data.point, data.money.toFloatOrNull() ?: 0f, data.receivePoint
        )
    }

    private fun showBalance() {
        mDataBinding.tvGold.text = "${PointHolder.pointInfo.point}金币"
        // An empty money string is shown as 0.
        mDataBinding.tvMoney.text = "≈${PointHolder.pointInfo.money.ifEmpty { "0" }}元"
    }

    private companion object {
        /**
         * The margin above gravity, in m/s², that one reading must reach to count as a shake.
         */
        const val SHAKE_FORCE = 8f
    }
}
