package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * One included item of the wallet and earn tabs (a sign day or a new-user welfare packet): the
 * fragments reach the item's root as llItem and look its views up by id.
 */
public class WalletItemBinding extends StaticBinding {

    @NonNull
    public final View llItem;

    private WalletItemBinding(View root) {
        super(null, root);
        this.llItem = root;
    }

    @NonNull
    public static WalletItemBinding bind(@NonNull View view) {
        return new WalletItemBinding(view);
    }
}
