/*
 * Finds the withdrawal screen's views by id once, in the constructor, and exposes them as public
 * final fields; there are no variables or observed values to rebind. The six tier slots are kept
 * as the plain root views of their includes, so their inner views must be looked up from those
 * roots. The ad container is a FrameLayout, which can hold an ad view added as a child.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * The withdrawal page (activity_withdraw): balance, six tier slots (include item_withdraw), the
 * withdraw button, the see-video and game buttons, the marquee and a feed ad.
 */
public class ActivityWithdrawBinding extends StaticBinding {

    @NonNull
    public final FrameLayout adView;
    /**
     * Unlike the step cells, these includes are not wrapped in a binding; their children are
     * reached with withdrawItem1.findViewById and the like.
     */
    @NonNull
    public final View withdrawItem1;
    @NonNull
    public final View withdrawItem2;
    @NonNull
    public final View withdrawItem3;
    @NonNull
    public final View withdrawItem4;
    @NonNull
    public final View withdrawItem5;
    @NonNull
    public final View withdrawItem6;
    @NonNull
    public final TextView tvNewUserTip;
    @NonNull
    public final TextView tvSeeVideoGold;
    @NonNull
    public final TextView tvMarquee;
    @NonNull
    public final TextView tvPlayGame;
    @NonNull
    public final TextView tvWithdrawMoney;
    @NonNull
    public final TextView tvWithdrawPoint;
    @NonNull
    public final TextView tvWithdraw;

    public ActivityWithdrawBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        adView = root.findViewById(R.id.ad_view);
        withdrawItem1 = root.findViewById(R.id.withdraw_item1);
        withdrawItem2 = root.findViewById(R.id.withdraw_item2);
        withdrawItem3 = root.findViewById(R.id.withdraw_item3);
        withdrawItem4 = root.findViewById(R.id.withdraw_item4);
        withdrawItem5 = root.findViewById(R.id.withdraw_item5);
        withdrawItem6 = root.findViewById(R.id.withdraw_item6);
        tvNewUserTip = root.findViewById(R.id.tv_new_user_tip);
        tvSeeVideoGold = root.findViewById(R.id.tv_see_video_gold);
        tvMarquee = root.findViewById(R.id.tv_marquee);
        tvPlayGame = root.findViewById(R.id.tv_play_game);
        tvWithdrawMoney = root.findViewById(R.id.tv_withdraw_money);
        tvWithdrawPoint = root.findViewById(R.id.tv_withdraw_point);
        tvWithdraw = root.findViewById(R.id.tv_withdraw);
        // Tags the root only after all fourteen lookups are done.
        setRootTag(root);
    }
}
