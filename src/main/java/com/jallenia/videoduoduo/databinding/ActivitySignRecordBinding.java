/*
 * Holds direct references to the five views of the check-in reward record screen, found once by id
 * when the binding is built. Callers fill the day total, the money total and the list through
 * these fields, because the binding carries no variables.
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
 * The check-in rewards (activity_sign_record): totals and the list.
 */
public class ActivitySignRecordBinding extends StaticBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dayCountText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySignRecordBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        emptyView = root.findViewById(R.id.empty_view);
        titleText = root.findViewById(R.id.title_text);
        dayCountText = root.findViewById(R.id.day_count_text);
        moneyText = root.findViewById(R.id.money_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Called only after every lookup, so the root is tagged with a fully built binding.
        setRootTag(root);
    }
}
