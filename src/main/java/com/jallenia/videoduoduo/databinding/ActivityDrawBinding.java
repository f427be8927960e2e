/*
 * Holds the withdrawal entry's views, each found once by id with findViewById in the constructor
 * rather than through a mapped slot array. Every id must be in the layout with the declared type.
 * An id absent from the layout leaves its field null.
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
 * The withdrawal entry (activity_draw): balance, the two buttons and a feed ad.
 */
public class ActivityDrawBinding extends StaticBinding {

    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView btnDrawRecord;
    @NonNull
    public final TextView btnDraw;
    @NonNull
    public final FrameLayout adView;

    public ActivityDrawBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        tvMoney = root.findViewById(R.id.tv_money);
        btnDrawRecord = root.findViewById(R.id.btn_draw_record);
        btnDraw = root.findViewById(R.id.btn_draw);
        adView = root.findViewById(R.id.ad_view);
        // Attaches this binding to the root view so it can be looked up from the root later.
        setRootTag(root);
    }
}
