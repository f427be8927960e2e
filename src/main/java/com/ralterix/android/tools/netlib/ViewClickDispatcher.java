/*
 * Dispatches view clicks by a mode fixed at construction, keeping an untyped target for the
 * handler.
 */
package com.ralterix.android.tools.netlib;

import android.app.Dialog;
import android.view.View;

import com.ralterix.android.tools.redenvelope.RewardDialogUtils;

public final class ViewClickDispatcher implements android.view.View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            // Mode 2 casts target to Dialog, so a non-Dialog target throws ClassCastException
            // here; every other mode leaves the click unhandled.
            case 2:
                RewardDialogUtils.onDialogClick((Dialog) target, view);
                break;
        }
    }
}
