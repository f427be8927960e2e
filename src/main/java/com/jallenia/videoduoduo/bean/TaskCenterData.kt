/*
 * Serializable holder for task-center state: sign-in flags, a consecutive sign-in day count,
 * current points, a money string and two nested task lists. The outer toString embeds both lists,
 * so logging one object also prints each task through its own toString.
 */
package com.jallenia.videoduoduo.bean

import java.io.Serializable

class TaskCenterData : Serializable {
    var signed:Int = 0
    var doubleSigned:Int = 0
    var doubleSignedSecret:String = ""
    var continuityDays:Int = 0 // 连续签到天数
    var point:Int = 0 // 用户当前金币
    var money:String? = null
    /**
     * Defaults to an empty list, while signTaskList defaults to null, so only the latter needs a
     * null check before use.
     */
    var pointDailyTaskList:ArrayList<PointDailyTask> = arrayListOf()
    var signTaskList:ArrayList<SignTask>? = null

    /**
     * One daily task, where completeNumber and total are separate counters and received is a plain
     * flag.
     */
    class PointDailyTask:Serializable{
        var type:Int = 0
        var point:Int = 0
        var total:Int = 0
        var completeNumber:Int = 0
        var title:String? = null
        var desc:String? = null
        var received:Boolean = false

        override fun toString(): String {
            return "PointDailyTask(type=$type, point=$point, total=$total, completeNumber=$completeNumber, title=$title, desc=$desc, received=$received)"
        }

    }
    class SignTask:Serializable{
        var days:Int = 0
        var point:Int = 0

        override fun toString(): String {
            return "SignTask(days=$days, point=$point)"
        }

    }

    override fun toString(): String {
        return "TaskCenterData(signed=$signed, doubleSigned=$doubleSigned, doubleSignedSecret='$doubleSignedSecret', continuityDays=$continuityDays, point=$point, money=$money, pointDailyTaskList=$pointDailyTaskList, signTaskList=$signTaskList)"
    }
}
