/*
 * Abstract binding for the reward video tip: it holds the single tip text and offers a static
 * inflate, which returns the concrete binding that the data-binding library creates for the
 * layout.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csxa.freevideo.R;

/**
 * Binding of the tip shown over a reward video: one text.
 */
public abstract class DialogRewardVideoTipBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTip;

    protected DialogRewardVideoTipBinding(Object bindingComponent, View root, TextView tvTip) {
        super(bindingComponent, root, 0);
        this.tvTip = tvTip;
    }

    @NonNull
    public static DialogRewardVideoTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_video_tip, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
