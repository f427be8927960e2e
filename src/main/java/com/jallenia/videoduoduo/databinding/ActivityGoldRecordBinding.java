/*
 * Looks up the gold-records views by id once, in the constructor: the balance text, the two total
 * texts, the list, and an embedded empty-state block wrapped in its own IncludeEmptyBinding. It
 * follows the withdrawal-records binding but has no reward-record button. Each id must be in the
 * layout with the declared type. Otherwise the field is null or the assignment throws.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csxa.freevideo.R;

/**
 * The gold records (activity_gold_record): balance, totals and the list.
 */
public class ActivityGoldRecordBinding extends StaticBinding {

    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvDrawMoney;
    @NonNull
    public final TextView tvTotalMoney;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final IncludeEmptyBinding includeEmpty;

    public ActivityGoldRecordBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        tvMoney = root.findViewById(R.id.tv_money);
        tvDrawMoney = root.findViewById(R.id.tv_draw_money);
        tvTotalMoney = root.findViewById(R.id.tv_total_money);
        recyclerView = root.findViewById(R.id.recycler_view);
        includeEmpty = IncludeEmptyBinding.bind(root.findViewById(R.id.include_empty));
        setRootTag(root);
    }
}
