package com.ralterix.android.tools.netlib;

import com.ralterix.android.tools.base.BaseLibActivity;

public final class ActivityRunnableOne implements java.lang.Runnable {
    public final BaseLibActivity activity;
    public final int mode;

    public ActivityRunnableOne(BaseLibActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 needs a RemoveObstaclesActivity and any other value a NetWorkLibActivity; a wrong
        // pairing throws ClassCastException only when run executes.
        switch (mode) {
            case 0:
                RemoveObstaclesActivity$startRemoveObstacles$1$1$1$1.runStep((RemoveObstaclesActivity) activity);
                break;
            default:
                NetWorkLibActivity.runPendingTask((NetWorkLibActivity) activity);
                break;
        }
    }
}
