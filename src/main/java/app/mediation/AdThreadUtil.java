package app.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * GDT objects are made and driven on the main thread. The task hooks note which adapter task ran,
 * keyed by its class name.
 */
public final class AdThreadUtil {

    public static void recordLoad(Context context, String task) {
        trace("load", task);
    }

    public static void runOnce(Context context, String task) {
        trace("init", task);
    }

    public static void record(Context context, String task) {
        trace("show", task);
    }

    public static void finishTask(Context context, String task) {
        trace("finish", task);
    }

    public static void ensureMainThread(Context context, String task) {
        trace("off main thread", task);
    }

    private static void trace(String what, String task) {
        Log.d("AdThreadUtil", what + " " + task);
    }

    public static void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postOnMainThread(runnable);
        }
    }

    public static Future submit(Callable callable) {
        FutureTask task = new FutureTask(callable);
        runOnMainThread(task);
        return task;
    }
}
