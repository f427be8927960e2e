/*
 * Process-wide, replaceable holder for task-center data, starting from a default TaskCenterData.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.TaskCenterData

object TaskCenterHolder {
    var taskCenterData = TaskCenterData()
}
