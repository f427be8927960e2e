package com.ralterix.android.tools.netlib;

import com.ralterix.android.tools.base.BaseLibActivity;

public final class ActivityRunnableTwo implements java.lang.Runnable {
    public final BaseLibActivity activity;
    public final int mode;

    public ActivityRunnableTwo(BaseLibActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both modes ran steps of the network screens (troubleshooting, Wi-Fi), which the app
        // never opens, so no mode is left.
        switch (mode) {
        }
    }
}
