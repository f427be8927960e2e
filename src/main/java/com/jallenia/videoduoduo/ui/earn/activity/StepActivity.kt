/*
 * Shows today's step count, the coin tier it would earn and a seven-day claim streak, and lets the
 * user claim step coins after watching a rewarded video. initView resets the day's MMKV keys when
 * the stored date differs from the view model's current date, builds the eight streak cells, and
 * registers a step sensor when activity recognition is allowed. onSensorChanged turns each sensor
 * event into the day's count, kept in MMKV and in todaySteps, then redraws the tiers, button text,
 * progress bar and streak cells on the main thread. The claim button goes through permissionMsg to
 * getStepGold, which plays the ad, asks the view model to credit the coins and then advances
 * step_days and step_stamp.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityStepBinding
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.earn.viewmodel.StepViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PermissionResultCallback
import com.jallenia.videoduoduo.util.StepUtils
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastUtil
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

class StepActivity : AdBaseActivity<StepViewModel, ActivityStepBinding>(), SensorEventListener {

    /**
     * Stays -1 until registerStepSensor picks a sensor; 0 means a cumulative step counter and 1
     * means a per-step detector, and in any other mode onSensorChanged changes no count but still
     * rewrites the cache and redraws.
     */
    private var sensorMode = -1

    /**
     * Eight cells in display order: days 1 to 7 at indexes 0 to 6 and the bonus cell at index 7,
     * filled by initView and indexed by updateStepViews.
     */
    private val stepViews = ArrayList<View>()
    /**
     * In-memory copy of today_step_number; getStepGold checks it, so it is loaded in initView
     * before the claim button can be pressed.
     */
    private var todaySteps = 0

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * The cell at index sum gets the 今 label and today's state, and every cell before it shows
         * as done. When today's claim is already counted in step_days, sum is one less so the
         * label stays on the claimed day: step_days 3 with step_today true marks cells 0 and 1
         * done and cell 2 as 今 已完成, while step_today false marks cells 0 to 2 done and cell 3 as
         * 进行中.
         */
        private fun updateStepViews(activity: StepActivity) {
            val weekDays =
                MMKVUtil.get("step_days", DEFAULT_VALUE) as Int
            val today = MMKVUtil.get("step_today", false) as Boolean
            var sum = weekDays

            if (today) {
                sum--
            }
            StepUtils.setStepTopText(activity.stepViews[sum], "今")
            StepUtils.setStepGoldIcon(activity.stepViews[sum])
            StepUtils.setStepGoldText(
                activity.stepViews[sum],
                if (today) "已完成" else "进行中",
                "#FF4C4C"
            )
            for (i in 0 until activity.stepViews.size) {
                if (i < sum) {
                    StepUtils.setStepGoldIcon(activity.stepViews[i])
                    StepUtils.setStepGoldText(activity.stepViews[i], "已完成", "#FF4C4C")
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_step
    }

    override fun initView() {
        //设置沉浸式状态栏
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.title_bar))
            .statusBarDarkFont(true)
            .init()

        val titleText = findViewById<TextView>(R.id.tv_title)
        titleText.text = "走路奖励"

        // The claim flag and the count are the day's: a new day starts both again.
        if (MMKVUtil.get("step_count_date", "") != mViewModel.currentDate()) {
            MMKVUtil.put("step_count_date", mViewModel.currentDate())
            MMKVUtil.put("step_today", false)
            MMKVUtil.put("today_step_number", DEFAULT_VALUE)
        }
        // Read after the reset above, so a new day starts from 0.
        todaySteps = MMKVUtil.get("today_step_number", DEFAULT_VALUE) as Int

        // 连续7天已满且今天未领取时，重新开始计数
        val weekDays = MMKVUtil.get("step_days", DEFAULT_VALUE) as Int
        val stepToday = MMKVUtil.get("step_today", false) as Boolean
        // A full streak of 7 that was claimed today is kept, so the whole row stays shown until
        // the next day.
        if (weekDays == 7 && !stepToday) {
            MMKVUtil.put("step_days", DEFAULT_VALUE)
        }

        val backIcon = findViewById<ImageView>(R.id.iv_back)
        backIcon.setOnClickListener { finish() }

        //领取步数金币奖励
        val getGoldBtn = mDataBinding.btnGetGold
        // Taps pass through setClickDelay with 2000L before reaching permissionMsg, which is the
        // only way into getStepGold.
        getGoldBtn.setClickDelay(2000L) { permissionMsg() }

        // Cleared first so that running initView again does not append a second set of cells and
        // shift the indexes that updateStepViews relies on.
        stepViews.clear()
        stepViews.add(mDataBinding.step1.root)
        stepViews.add(mDataBinding.step2.root)
        stepViews.add(mDataBinding.step3.root)
        stepViews.add(mDataBinding.step4.root)
        stepViews.add(mDataBinding.step5.root)
        stepViews.add(mDataBinding.step6.root)
        stepViews.add(mDataBinding.step7.root)
        stepViews.add(mDataBinding.stepReward.root)

        StepUtils.setStepTopText(mDataBinding.step1.root, "1")
        StepUtils.setStepTopText(mDataBinding.step2.root, "2")
        StepUtils.setStepTopText(mDataBinding.step3.root, "3")
        StepUtils.setStepTopText(mDataBinding.step4.root, "4")
        StepUtils.setStepTopText(mDataBinding.step5.root, "5")
        StepUtils.setStepTopText(mDataBinding.step6.root, "6")
        StepUtils.setStepTopText(mDataBinding.step7.root, "7")
        StepUtils.setStepTopText(mDataBinding.stepReward.root, "奖")
        // The bonus cell keeps a grey +1000 label and a larger coin icon; updateStepViews changes
        // it only when the streak index reaches 7.
        StepUtils.setStepGoldText(mDataBinding.stepReward.root, "+1000", "#999999")
        mDataBinding.stepReward.root.findViewById<ImageView>(R.id.iv_step_gold_icon)
            .setImageResource(R.mipmap.icon_step_coin_big)

        val stepTipFormat = getString(R.string.text_step1)
        // text_step1 is a format string whose placeholder is filled with the app name.
        val finalText = String.format(stepTipFormat, getString(R.string.app_name))
        val stepTip = mDataBinding.tvText1
        stepTip.text = finalText

        // From Android 10 (Q), the step sensors need the ACTIVITY_RECOGNITION runtime permission,
        // so registration waits for it there; earlier versions register at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionX.isGranted(
                    this,
                    "android.permission.ACTIVITY_RECOGNITION"
                )
            ) {
                registerStepSensor()
            }
        } else {
            registerStepSensor()
        }

    }

    /**
     * Nothing is observed or loaded here; all state comes from MMKV and the sensor.
     */
    override fun initDataObserver() {
    }

    override fun loadData() {
    }

    /**
     * On Q and later, a claim first needs ACTIVITY_RECOGNITION: the user sees an explanation
     * dialog, kept in DialogHelper.permissionTip, and getStepGold runs only when the permission is
     * granted. Below Q the claim goes ahead directly.
     */
    private fun permissionMsg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionX.isGranted(
                    this,
                    "android.permission.ACTIVITY_RECOGNITION"
                )
            ) {
                getStepGold()
            } else {
                DialogHelper.permissionTip = DialogHelper.showPermissionTip(
                    "健身运动信息权限说明：",
                    "获取权限是用于获取步数信息",
                    this
                )
                PermissionX.init(this).permissions("android.permission.ACTIVITY_RECOGNITION")
                    .request(PermissionResultCallback { allGranted ->
                        if (allGranted) {
                            // The sensor waited for this permission (initView registers it only when granted).
                            registerStepSensor()
                            getStepGold()
                        } else {
                            ToastUtil.show("对不起，您取消了相关权限的授予！")
                        }
                    })
            }
        } else {
            getStepGold()
        }
    }


    /**
     * Stops with a toast when no steps are counted or step_today is already true, then plays a
     * rewarded video; only a completed video leads to receiveStepGold, and a failed one shows a
     * tip dialog.
     */
    private fun getStepGold() {
        if (todaySteps <= 0) {
            ToastUtil.show("今天的步数还是0，加油吧")
            return
        }
        val todayGetReward = MMKVUtil.get("step_today", false) as Boolean
        if (todayGetReward) {
            ToastUtil.show("今天的步数金币奖励已领取，明天再来吧")
            return
        }
        // Server time from TeenageModeController is used when it is positive and 0L otherwise,
        // both for the continuity check and for the stored stamp.
        startRewardVideoAd(callback = {
            var todaySteps = todaySteps
            val weekDays =
                MMKVUtil.get("step_days", DEFAULT_VALUE) as Int
            val stepStamp = MMKVUtil.get("step_stamp", 0L) as Long
            if (weekDays == 6 && StepUtils.isStepContinuous(
                    stepStamp,
                    if (TeenageModeController.getServerTimeMillis() > 0)
                        TeenageModeController.getServerTimeMillis()
                    else 0L
                )
            ) {
                // On the claim that would be the seventh consecutive day (step_days 6 and
                // continuous since step_stamp), receiveStepGold is given 0 steps instead of the
                // real count.
                todaySteps = 0
            }
            mViewModel.receiveStepGold(this, todaySteps, {
                // Runs only on the view model's success callback, which records the claim date,
                // the new stamp and step_today before recomputing the streak.
                MMKVUtil.put("step_date", mViewModel.currentDate())
                MMKVUtil.put(
                    "step_stamp",
                    if (TeenageModeController.getServerTimeMillis() > 0)
                        TeenageModeController.getServerTimeMillis()
                    else 0L
                )
                MMKVUtil.put("step_today", true)
                // stepStamp holds the stamp read before this callback overwrote it. A value of 0
                // means there was no earlier claim, so the streak starts at 1; otherwise
                // isStepContinuous decides, and step_days 2 becomes 3 when the days are continuous
                // and 1 when they are not.
                if (stepStamp == 0L) {
                    MMKVUtil.put("step_days", 1)
                } else {
                    if (StepUtils.isStepContinuous(
                            stepStamp, if (TeenageModeController.getServerTimeMillis() > 0)
                                TeenageModeController.getServerTimeMillis()
                            else 0L
                        )
                    ) {
                        MMKVUtil.put("step_days", weekDays + 1)
                    } else {
                        MMKVUtil.put("step_days", 1)
                    }
                }
                // Redrawn right after step_days and step_today change, so the new claim shows at
                // once.
                updateStepViews(this)
                DialogHelper.showReceiveDialog(this, false, 0, it.point, it.money.toFloat(), it.receivePoint)
            }, { })
        }, rewardFailCallback = {
            DialogHelper.showTipDialog(
                this,
                "完整观看视频后即可领取走路金币", "确定",
                { }, { }
            )
        })
    }

    /**
     * Unregisters first so that repeated calls, from initView and after a permission grant, leave
     * a single listener. It prefers TYPE_STEP_COUNTER and falls back to TYPE_STEP_DETECTOR; with
     * neither sensor, sensorMode keeps its previous value and no events arrive.
     */
    private fun registerStepSensor() {
        sensorManager?.unregisterListener(this)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counterSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val detectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        if (counterSensor != null) {
            sensorMode = 0
            // 注册传感器
            sensorManager?.registerListener(this, counterSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else if (detectorSensor != null) {
            sensorMode = 1
            sensorManager?.registerListener(
                this,
                detectorSensor, SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    /**
     * Null until registerStepSensor runs; onDestroy unregisters through it.
     */
    private var sensorManager: SensorManager? = null
    override fun onSensorChanged(event: SensorEvent) {
        // cache_history_step keeps the last counter reading across sessions, so each event adds
        // the counter's gain since then to today's count.
        var historyStep = MMKVUtil.get("cache_history_step", DEFAULT_VALUE) as Int
        if (sensorMode == 0) {
            // TYPE_STEP_COUNTER模式
            val counterReading = event.values[0]
            // A stored 0 means there is no baseline yet, so the first reading only sets the
            // baseline and adds nothing.
            if (historyStep == 0) {
                historyStep = counterReading.toInt()
            }
            val cacheStep = historyStep
            // TYPE_STEP_COUNTER counts from boot, so a reading below the baseline means it started
            // again, and today's count drops to 0. Otherwise the gain is added: with a baseline of
            // 5000, a reading of 5120 adds 120 to today_step_number.
            if (counterReading.toInt() < cacheStep) {
                todaySteps = DEFAULT_VALUE
                MMKVUtil.put("today_step_number", DEFAULT_VALUE)
            } else {
                todaySteps =
                    MMKVUtil.get("today_step_number", DEFAULT_VALUE) as Int + (counterReading.toInt() - cacheStep)
                MMKVUtil.put("today_step_number", todaySteps)
            }
            // The latest reading becomes the baseline for the next event.
            historyStep = counterReading.toInt()
        } else if (sensorMode == 1) {
            // TYPE_STEP_DETECTOR模式
            if (event.values[0] == 1.0f) {
                historyStep++
                todaySteps =
                    MMKVUtil.get("today_step_number", DEFAULT_VALUE) as Int
                todaySteps += 1
                MMKVUtil.put("today_step_number", todaySteps)
            }
        }
        MMKVUtil.put("cache_history_step", historyStep)
        // Posted through lifecycleScope on the main thread, so the redraw is cancelled once the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            mDataBinding.tvStepNum.text = todaySteps.toString()
            // The tiers are 0, 1–999, 1000–2999, 3000–4999, 5000–9999 and 10000 or more. Each
            // higher tier hides one more tvN view, shows one more tvP view and raises the button's
            // coin text (0, 18, 20, 38, 115, 160).
            if (todaySteps == 0) {
                mDataBinding.tvN1.visibility = View.VISIBLE
                mDataBinding.tvN2.visibility = View.VISIBLE
                mDataBinding.tvN3.visibility = View.VISIBLE
                mDataBinding.tvN4.visibility = View.VISIBLE
                mDataBinding.tvN5.visibility = View.VISIBLE

                mDataBinding.tvP1.visibility = View.INVISIBLE
                mDataBinding.tvP2.visibility = View.INVISIBLE
                mDataBinding.tvP3.visibility = View.INVISIBLE
                mDataBinding.tvP4.visibility = View.INVISIBLE
                mDataBinding.tvP5.visibility = View.INVISIBLE

                mDataBinding.btnGetGold.text = "领取0金币"

            } else if (todaySteps in 1..999) {
                mDataBinding.tvN1.visibility = View.INVISIBLE
                mDataBinding.tvN2.visibility = View.VISIBLE
                mDataBinding.tvN3.visibility = View.VISIBLE
                mDataBinding.tvN4.visibility = View.VISIBLE
                mDataBinding.tvN5.visibility = View.VISIBLE

                mDataBinding.tvP1.visibility = View.VISIBLE
                mDataBinding.tvP2.visibility = View.INVISIBLE
                mDataBinding.tvP3.visibility = View.INVISIBLE
                mDataBinding.tvP4.visibility = View.INVISIBLE
                mDataBinding.tvP5.visibility = View.INVISIBLE

                mDataBinding.btnGetGold.text = "领取18金币"

            } else if (todaySteps in 1000..2999) {
                mDataBinding.tvN1.visibility = View.INVISIBLE
                mDataBinding.tvN2.visibility = View.INVISIBLE
                mDataBinding.tvN3.visibility = View.VISIBLE
                mDataBinding.tvN4.visibility = View.VISIBLE
                mDataBinding.tvN5.visibility = View.VISIBLE

                mDataBinding.tvP1.visibility = View.VISIBLE
                mDataBinding.tvP2.visibility = View.VISIBLE
                mDataBinding.tvP3.visibility = View.INVISIBLE
                mDataBinding.tvP4.visibility = View.INVISIBLE
                mDataBinding.tvP5.visibility = View.INVISIBLE

                mDataBinding.btnGetGold.text = "领取20金币"

            } else if (todaySteps in 3000..4999) {
                mDataBinding.tvN1.visibility = View.INVISIBLE
                mDataBinding.tvN2.visibility = View.INVISIBLE
                mDataBinding.tvN3.visibility = View.INVISIBLE
                mDataBinding.tvN4.visibility = View.VISIBLE
                mDataBinding.tvN5.visibility = View.VISIBLE

                mDataBinding.tvP1.visibility = View.VISIBLE
                mDataBinding.tvP2.visibility = View.VISIBLE
                mDataBinding.tvP3.visibility = View.VISIBLE
                mDataBinding.tvP4.visibility = View.INVISIBLE
                mDataBinding.tvP5.visibility = View.INVISIBLE

                mDataBinding.btnGetGold.text = "领取38金币"

            } else if (todaySteps in 5000..9999) {
                mDataBinding.tvN1.visibility = View.INVISIBLE
                mDataBinding.tvN2.visibility = View.INVISIBLE
                mDataBinding.tvN3.visibility = View.INVISIBLE
                mDataBinding.tvN4.visibility = View.INVISIBLE
                mDataBinding.tvN5.visibility = View.VISIBLE

                mDataBinding.tvP1.visibility = View.VISIBLE
                mDataBinding.tvP2.visibility = View.VISIBLE
                mDataBinding.tvP3.visibility = View.VISIBLE
                mDataBinding.tvP4.visibility = View.VISIBLE
                mDataBinding.tvP5.visibility = View.INVISIBLE

                mDataBinding.btnGetGold.text = "领取115金币"

            } else {
                mDataBinding.tvN1.visibility = View.INVISIBLE
                mDataBinding.tvN2.visibility = View.INVISIBLE
                mDataBinding.tvN3.visibility = View.INVISIBLE
                mDataBinding.tvN4.visibility = View.INVISIBLE
                mDataBinding.tvN5.visibility = View.INVISIBLE

                mDataBinding.tvP1.visibility = View.VISIBLE
                mDataBinding.tvP2.visibility = View.VISIBLE
                mDataBinding.tvP3.visibility = View.VISIBLE
                mDataBinding.tvP4.visibility = View.VISIBLE
                mDataBinding.tvP5.visibility = View.VISIBLE

                mDataBinding.btnGetGold.text = "领取160金币"

            }

            // One progress point per 100 steps, capped at 100: 4550 steps gives 45 and 12000 gives
            // 100.
            mDataBinding.pbStep.progress = 100.coerceAtMost(todaySteps / 100)

            // The streak row is also redrawn on every sensor event, so it follows MMKV even
            // without a claim.
            updateStepViews(this@StepActivity)

        }

    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Unregisters the listener so events stop reaching a destroyed activity; the catch only prints
     * the stack trace.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            sensorManager?.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
