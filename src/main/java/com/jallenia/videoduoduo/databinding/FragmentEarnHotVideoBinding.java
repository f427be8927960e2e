/*
 * Abstract binding whose protected constructor receives every view of the hot-video earn tab
 * already found and stores each in a public final field; it does no lookup itself. The seven sign
 * days arrive as nested ViewSignItemBinding objects, together with six ShapeTextView line views.
 * Passing 0 to the parent records that no observable fields are watched. Three getters return the
 * float packet fields under a second name.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Hot-video earn tab (fragment_earn_hot_video): header, balance, float packets, the streak line,
 * the seven sign days and the task list. FragmentEarnHotVideoBindingImpl finds the views.
 */
public abstract class FragmentEarnHotVideoBinding extends ViewDataBinding {

    /**
     * Each field is assigned once in the constructor and never replaced, so a caller may keep a
     * reference to it.
     */
    @NonNull public final FrameLayout adView;
    @NonNull public final CircleImageView ivAvatar;
    @NonNull public final ImageView btnSetting;
    @NonNull public final LinearLayout llSignItems;
    @NonNull public final LinearLayout btnDispatch;
    @NonNull public final RecyclerView rvTask;
    /**
     * Nested bindings for the seven included day items, in the same day 1 to day 7 order as the
     * constructor parameters.
     */
    @NonNull public final ViewSignItemBinding includeSignDay1;
    @NonNull public final ViewSignItemBinding includeSignDay2;
    @NonNull public final ViewSignItemBinding includeSignDay3;
    @NonNull public final ViewSignItemBinding includeSignDay4;
    @NonNull public final ViewSignItemBinding includeSignDay5;
    @NonNull public final ViewSignItemBinding includeSignDay6;
    @NonNull public final ViewSignItemBinding includeSignDay7;
    @NonNull public final TextView tvFloatA;
    @NonNull public final TextView tvFloatB;
    @NonNull public final TextView tvFloatC;
    @NonNull public final TextView tvPoint;
    /**
     * Six line views, one fewer than the number of day bindings.
     */
    @NonNull public final ShapeTextView vSignLine1;
    @NonNull public final ShapeTextView vSignLine2;
    @NonNull public final ShapeTextView vSignLine3;
    @NonNull public final ShapeTextView vSignLine4;
    @NonNull public final ShapeTextView vSignLine5;
    @NonNull public final ShapeTextView vSignLine6;
    @NonNull public final TextView tvNickname;
    @NonNull public final TextView tvMoney;
    @NonNull public final ShapeTextView btnAction;

    /**
     * There are twenty-six view parameters in runs of repeated types, such as seven
     * ViewSignItemBinding and then six ShapeTextView parameters. A misordered call from the
     * subclass therefore still compiles and silently swaps views.
     */
    protected FragmentEarnHotVideoBinding(Object bindingComponent, View root, FrameLayout adView,
            CircleImageView ivAvatar, ImageView btnSetting, LinearLayout llSignItems,
            LinearLayout btnDispatch, RecyclerView rvTask, ViewSignItemBinding includeSignDay1,
            ViewSignItemBinding includeSignDay2, ViewSignItemBinding includeSignDay3,
            ViewSignItemBinding includeSignDay4, ViewSignItemBinding includeSignDay5,
            ViewSignItemBinding includeSignDay6, ViewSignItemBinding includeSignDay7,
            TextView tvFloatA, TextView tvFloatB, TextView tvFloatC, TextView tvPoint,
            ShapeTextView vSignLine1, ShapeTextView vSignLine2, ShapeTextView vSignLine3,
            ShapeTextView vSignLine4, ShapeTextView vSignLine5, ShapeTextView vSignLine6,
            TextView tvNickname, TextView tvMoney, ShapeTextView btnAction) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.adView = adView;
        this.ivAvatar = ivAvatar;
        this.btnSetting = btnSetting;
        this.llSignItems = llSignItems;
        this.btnDispatch = btnDispatch;
        this.rvTask = rvTask;
        this.includeSignDay1 = includeSignDay1;
        this.includeSignDay2 = includeSignDay2;
        this.includeSignDay3 = includeSignDay3;
        this.includeSignDay4 = includeSignDay4;
        this.includeSignDay5 = includeSignDay5;
        this.includeSignDay6 = includeSignDay6;
        this.includeSignDay7 = includeSignDay7;
        this.tvFloatA = tvFloatA;
        this.tvFloatB = tvFloatB;
        this.tvFloatC = tvFloatC;
        this.tvPoint = tvPoint;
        this.vSignLine1 = vSignLine1;
        this.vSignLine2 = vSignLine2;
        this.vSignLine3 = vSignLine3;
        this.vSignLine4 = vSignLine4;
        this.vSignLine5 = vSignLine5;
        this.vSignLine6 = vSignLine6;
        this.tvNickname = tvNickname;
        this.tvMoney = tvMoney;
        this.btnAction = btnAction;
    }

    /** The float packets under the name the claim action uses. */
    @NonNull public TextView getFloatPackageA() { return tvFloatA; }
    @NonNull public TextView getFloatPackageB() { return tvFloatB; }
    @NonNull public TextView getFloatPackageC() { return tvFloatC; }
}
