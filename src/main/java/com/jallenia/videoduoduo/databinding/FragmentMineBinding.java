/*
 * Holds the mine tab's views: the header, balance, entry buttons and setting rows. A subclass
 * finds the mapped views and passes them to the long constructor, which stores each one in its
 * final field in parameter order. ivMedal is the only field not passed in. The constructor looks
 * it up itself under the root by id, after every other field is set.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Mine tab (fragment_mine): user header, balance, entry buttons and setting rows.
 * FragmentMineBindingImpl finds the views it maps; the medal entry it does not map is found here.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull public final FrameLayout adContainer;
    @NonNull public final TextView btnDaily;
    @NonNull public final TextView btnRecord;
    @NonNull public final TextView btnSign;
    @NonNull public final TextView btnStep;
    @NonNull public final ConstraintLayout clReward;
    @NonNull public final ConstraintLayout clTreasure;
    @NonNull public final AppCompatTextView itemContactUs;
    @NonNull public final AppCompatTextView itemCurrentVersion;
    @NonNull public final AppCompatTextView itemFeedback;
    @NonNull public final AppCompatTextView itemPrivacy;
    @NonNull public final AppCompatTextView itemSetting;
    @NonNull public final AppCompatTextView itemSupport;
    @NonNull public final AppCompatTextView itemProtocol;
    @NonNull public final CircleImageView ivUserHead;
    @NonNull public final LinearLayout llUser;
    @NonNull public final TextView tvPoint;
    @NonNull public final TextView tvMoney;
    @NonNull public final TextView tvUserName;
    @NonNull public final TextView tvWithdrawMust;
    /**
     * This is not a constructor parameter, so subclasses cannot supply it; it comes from a
     * findViewById on the root in the constructor.
     */
    @NonNull public final ImageView ivMedal;

    /**
     * Parameter order is the contract with the subclass, since each argument is stored in the
     * field of the same name. Swapping two views of the same type, such as btnDaily and btnRecord,
     * would still compile but would bind the wrong view.
     */
    protected FragmentMineBinding(Object bindingComponent, View root, FrameLayout adContainer,
            TextView btnDaily, TextView btnRecord, TextView btnSign, TextView btnStep,
            ConstraintLayout clReward, ConstraintLayout clTreasure, AppCompatTextView itemContactUs,
            AppCompatTextView itemCurrentVersion, AppCompatTextView itemFeedback,
            AppCompatTextView itemPrivacy, AppCompatTextView itemSetting,
            AppCompatTextView itemSupport, AppCompatTextView itemProtocol,
            CircleImageView ivUserHead, LinearLayout llUser, TextView tvPoint, TextView tvMoney,
            TextView tvUserName, TextView tvWithdrawMust) {
        // Zero local fields, so ViewDataBinding tracks no observables for this layout.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.btnDaily = btnDaily;
        this.btnRecord = btnRecord;
        this.btnSign = btnSign;
        this.btnStep = btnStep;
        this.clReward = clReward;
        this.clTreasure = clTreasure;
        this.itemContactUs = itemContactUs;
        this.itemCurrentVersion = itemCurrentVersion;
        this.itemFeedback = itemFeedback;
        this.itemPrivacy = itemPrivacy;
        this.itemSetting = itemSetting;
        this.itemSupport = itemSupport;
        this.itemProtocol = itemProtocol;
        this.ivUserHead = ivUserHead;
        this.llUser = llUser;
        this.tvPoint = tvPoint;
        this.tvMoney = tvMoney;
        this.tvUserName = tvUserName;
        this.tvWithdrawMust = tvWithdrawMust;
        // The lookup runs against root, the same view passed to ViewDataBinding as this binding's
        // root, and it searches root and its descendants.
        this.ivMedal = root.findViewById(R.id.iv_medal);
    }
}
