/*
 * Forwards a dialog's show event to a handler picked by the mode fixed at construction, passing on
 * both the stored dialog and the interface Android hands to onShow.
 */
package com.ralterix.android.tools.loan.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import com.ralterix.android.tools.redenvelope.RewardDialogUtils;

public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final int mode;

    public DialogShowListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                DialogUtils.onDialogShow(dialog, dialogInterface);
                break;
            // Any mode other than 0, negatives included, goes to RewardDialogUtils.onDialogShow.
            default:
                RewardDialogUtils.onDialogShow(dialog, dialogInterface);
                break;
        }
    }
}
