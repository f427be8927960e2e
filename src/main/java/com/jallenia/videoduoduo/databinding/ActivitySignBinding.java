/*
 * Looks up the daily check-in views by id once, in the constructor: eight day icons, seven day
 * labels, seven connecting lines, the sign, rule and record buttons, the lucky-draw count and the
 * wheel. Every view is reached with findViewById on the root, so each id must be in the layout
 * with the declared type. An id absent from the layout leaves its field null, and a mismatched
 * type throws during construction. The wheel is an included layout, wrapped by
 * LayoutSignLuckBinding.bind so its own views are reached through layoutLuck.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * The daily check-in (activity_sign): eight day markers joined by lines, the buttons, and the
 * wheel (include layout_sign_luck).
 */
public class ActivitySignBinding extends StaticBinding {

    @NonNull
    public final ImageView dayIcon1;
    @NonNull
    public final ImageView dayIcon2;
    @NonNull
    public final ImageView dayIcon3;
    @NonNull
    public final ImageView dayIcon4;
    @NonNull
    public final ImageView dayIcon5;
    @NonNull
    public final ImageView dayIcon6;
    @NonNull
    public final ImageView dayIcon7;
    /**
     * There are eight icons but only seven labels and seven lines. Code that walks these fields
     * together by day number has no label or line for day 8.
     */
    @NonNull
    public final ImageView dayIcon8;
    @NonNull
    public final TextView dayText1;
    @NonNull
    public final TextView dayText2;
    @NonNull
    public final TextView dayText3;
    @NonNull
    public final TextView dayText4;
    @NonNull
    public final TextView dayText5;
    @NonNull
    public final TextView dayText6;
    @NonNull
    public final TextView dayText7;
    @NonNull
    public final View dayLine1;
    @NonNull
    public final View dayLine2;
    @NonNull
    public final View dayLine3;
    @NonNull
    public final View dayLine4;
    @NonNull
    public final View dayLine5;
    @NonNull
    public final View dayLine6;
    @NonNull
    public final View dayLine7;
    @NonNull
    public final TextView btnSign;
    @NonNull
    public final TextView btnRule;
    @NonNull
    public final TextView btnRecord;
    @NonNull
    public final TextView tvLuckCount;
    @NonNull
    public final LayoutSignLuckBinding layoutLuck;

    public ActivitySignBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        dayIcon1 = root.findViewById(R.id.day_icon1);
        dayIcon2 = root.findViewById(R.id.day_icon2);
        dayIcon3 = root.findViewById(R.id.day_icon3);
        dayIcon4 = root.findViewById(R.id.day_icon4);
        dayIcon5 = root.findViewById(R.id.day_icon5);
        dayIcon6 = root.findViewById(R.id.day_icon6);
        dayIcon7 = root.findViewById(R.id.day_icon7);
        dayIcon8 = root.findViewById(R.id.day_icon8);
        dayText1 = root.findViewById(R.id.day_text1);
        dayText2 = root.findViewById(R.id.day_text2);
        dayText3 = root.findViewById(R.id.day_text3);
        dayText4 = root.findViewById(R.id.day_text4);
        dayText5 = root.findViewById(R.id.day_text5);
        dayText6 = root.findViewById(R.id.day_text6);
        dayText7 = root.findViewById(R.id.day_text7);
        dayLine1 = root.findViewById(R.id.day_line1);
        dayLine2 = root.findViewById(R.id.day_line2);
        dayLine3 = root.findViewById(R.id.day_line3);
        dayLine4 = root.findViewById(R.id.day_line4);
        dayLine5 = root.findViewById(R.id.day_line5);
        dayLine6 = root.findViewById(R.id.day_line6);
        dayLine7 = root.findViewById(R.id.day_line7);
        btnSign = root.findViewById(R.id.btn_sign);
        btnRule = root.findViewById(R.id.btn_rule);
        btnRecord = root.findViewById(R.id.btn_record);
        tvLuckCount = root.findViewById(R.id.tv_luck_count);
        // The include must carry the id layout_luck. The lookup returns the include's outer view,
        // which bind then wraps, not a view inside it.
        layoutLuck = LayoutSignLuckBinding.bind(root.findViewById(R.id.layout_luck));
        setRootTag(root);
    }
}
