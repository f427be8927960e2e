package com.ralterix.android.tools.netlib;

import android.app.Dialog;
import android.view.View;

import com.bytedance.awemeopen.apps.framework.comment.view.widget.CommentLoadingLayout;
import com.ralterix.android.tools.redenvelope.RewardDialogUtils;
import com.ralterix.android.tools.widget.today.TodayGasPriceLibActivity;

public final class ViewClickDispatcher implements android.view.View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each mode expects a target of one fixed type. A mismatched mode and target pair fails
        // with ClassCastException at click time, not at construction.
        switch (mode) {
            case 0:
                ClassFragment.onViewClick((ClassFragment) target, view);
                break;
            case 1:
                SpeedResultActivity.onViewClick((SpeedResultActivity) target, view);
                break;
            case 2:
                RewardDialogUtils.onDialogClick((Dialog) target, view);
                break;
            case 3:
                TodayGasPriceLibActivity.onViewClick((TodayGasPriceLibActivity) target, view);
                break;
            // Any mode other than 0 to 3, including negatives, lands here and needs a
            // CommentLoadingLayout target.
            default:
                CommentLoadingLayout.f((CommentLoadingLayout) target, view);
                break;
        }
    }
}
