/*
 * Declares the three medal-hall grids as final fields, which a subclass supplies through the
 * protected constructor in the order today, accumulated days, new user. bindingComponent and root
 * are passed on to StaticBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the medal hall: the today, accumulated-days and new-user grids.
 */
public abstract class ActivityMedalBinding extends StaticBinding {

    @NonNull
    public final RecyclerView rvTodayChallenge;
    @NonNull
    public final RecyclerView rvAccumulate;
    @NonNull
    public final RecyclerView rvNewUser;

    protected ActivityMedalBinding(Object bindingComponent, View root, RecyclerView rvTodayChallenge, RecyclerView rvAccumulate, RecyclerView rvNewUser) {
        super(bindingComponent, root);
        this.rvTodayChallenge = rvTodayChallenge;
        this.rvAccumulate = rvAccumulate;
        this.rvNewUser = rvNewUser;
    }
}
