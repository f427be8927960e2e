/*
 * Writes logcat lines whose tag names the code location. The untagged log overloads and error
 * build the tag from the first stack frame outside LogUtil and the thread classes. The tagged
 * overloads, errorWithTag and logLifecycle instead read a frame at a fixed depth and append the
 * given tag.
 */
package com.jallenia.videoduoduo.util

import android.util.Log

object LogUtil {

    fun log(msg: String) {
        printWithCaller(Log.DEBUG, msg)
    }

    fun log(tag: String?, msg: String) {
        printWithStack(Log.DEBUG, tag, msg)
    }

    fun log(level: Int, msg: String) {
        printWithCaller(level, msg)
    }

    fun log(level: Int, tag: String?, msg: String) {
        printWithStack(level, tag, msg)
    }

    fun errorWithTag(tag: String?, content: String) {
        printWithStack(Log.ERROR, tag, content);
    }

    fun error(content: String) {
        printWithCaller(Log.ERROR, content);
    }

    fun logLifecycle(lifecycle: String?) {
        printWithStack(Log.INFO, "ProcessLifecycleObserver", lifecycle)
    }

    fun printWithCaller(level: Int, content: String?) {
        val logUtilClass: String = LogUtil::class.java.canonicalName;
        val threadClass: String = Thread::class.java.canonicalName;
        val stackTrace = Thread.currentThread().stackTrace;
        // If every frame is skipped, the first frame stays as the caller.
        var caller: java.lang.StackTraceElement = stackTrace[0];
        for (element in stackTrace) {
            val className = element.className;
            if (className.contains(logUtilClass) ||
                className.contains(threadClass) ||
                className.contains("dalvik.system.VMStack")
            ) {
                continue;
            } else {
                caller = element;
                break;
            }
        }
        var callerClassName = caller.className;
        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        Log.println(level, "$callerClassName-${caller.lineNumber}", content);
    }

    fun printWithStack(level: Int, tag: String?, content: String?) {
        val TAG = "$tag";
        val sWrapperTag = StringBuilder()
        val ste = Thread.currentThread().stackTrace;
        // Index 3 is a fixed depth, not a search, so the frame reported depends on how many calls
        // sit between the caller and this method. Shorter stacks keep the Unknown defaults.
        val stackDeep = 3;
        var fileName = "Unknown-File";
        var methodName = "Unknown";
        var lineNumber = -1;
        if (ste.size > stackDeep) {
            fileName = ste[stackDeep].fileName ?: fileName;
            methodName = ste[stackDeep].methodName ?: methodName;
            lineNumber = ste[stackDeep].lineNumber;
        }
        // A filled star marks the thread named main and a hollow star any other thread, giving
        // tags like "★onCreate(MainActivity.kt:42) Net". A null tag appears as "null".
        sWrapperTag.append(if ("main" == Thread.currentThread().name) '\u2605' else '\u2606');//★☆
        sWrapperTag.append(methodName);
        sWrapperTag.append('(');
        sWrapperTag.append(fileName);
        sWrapperTag.append(":");
        sWrapperTag.append(lineNumber);
        sWrapperTag.append(")");
        sWrapperTag.append(" $TAG");
        val message = sWrapperTag.toString();
        Log.println(
            level,
            message,
            content
        );
    }

}
