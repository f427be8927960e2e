/*
 * Applies a task-center response to shared state. On success it copies the sign flags into
 * TaskCenterHolder, stores continuityDays in PointHolder.pendingPoint and then calls onSuccess.
 * Any other result is ignored and no callback runs.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder

/**
 * 处理任务中心信息请求的结果。
 * 参数：
 *
 * onSuccess: 成功时要执行的回调函数。
 */
fun shortVideoCenterInfoResult(
    it: Result<*>,
    onSuccess: () -> Unit
) {

    when (it) {
        is Result.Success -> {
            val data = it.data as CenterInfoBean
            TaskCenterHolder.taskCenterData.signed = data.signed
            TaskCenterHolder.taskCenterData.doubleSigned = data.doubleSigned
            PointHolder.pendingPoint = data.continuityDays
            onSuccess()
        }
        else -> {}
    }
}
