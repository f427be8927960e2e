/*
 * Looks up the nine views of the second hot-video earn tab once, at construction, and keeps them
 * in public final fields, with nothing to rebind. Four of the action views are typed as
 * ShapeTextView from the shape library, so the layout must declare those views with that class.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeTextView;
import com.csxa.freevideo.R;

/**
 * Second hot-video earn tab (fragment_earn_hot_video2): red-packet rain, sign, ad red packets,
 * unlock-cash and storm rows.
 */
public class FragmentEarnHotVideo2Binding extends StaticBinding {

    @NonNull public final FrameLayout adView;
    @NonNull public final View ivRedRain;
    @NonNull public final TextView tvRedRainCount;
    /**
     * Assigning findViewById's result to a ShapeTextView field throws ClassCastException at run
     * time if the layout declares a different view class for this id.
     */
    @NonNull public final ShapeTextView tvSign;
    @NonNull public final TextView tvAdRedPacketTitle;
    @NonNull public final ShapeTextView tvAdRedPacket;
    @NonNull public final ShapeTextView tvUnlockCash;
    @NonNull public final TextView tvStormTitle;
    @NonNull public final ShapeTextView tvStorm;

    public FragmentEarnHotVideo2Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        adView = root.findViewById(R.id.ad_view);
        ivRedRain = root.findViewById(R.id.iv_red_rain);
        tvRedRainCount = root.findViewById(R.id.tv_red_rain_count);
        tvSign = root.findViewById(R.id.tv_sign);
        tvAdRedPacketTitle = root.findViewById(R.id.tv_ad_red_packet_title);
        tvAdRedPacket = root.findViewById(R.id.tv_ad_red_packet);
        tvUnlockCash = root.findViewById(R.id.tv_unlock_cash);
        tvStormTitle = root.findViewById(R.id.tv_storm_title);
        tvStorm = root.findViewById(R.id.tv_storm);
    }
}
