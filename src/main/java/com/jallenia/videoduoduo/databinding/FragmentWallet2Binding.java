/*
 * Looks up the settings-style wallet tab's views itself, by id under the given root, instead of
 * receiving them from a subclass. StaticBinding keeps the binding inert, so these five references
 * are all the class provides.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * Settings-style wallet tab (fragment_wallet2): version, feedback, policy and service rows and the
 * push switch.
 */
public class FragmentWallet2Binding extends StaticBinding {

    @NonNull public final TextView versionText;
    @NonNull public final View llAccount;
    @NonNull public final View llPolicy;
    @NonNull public final View llProtocol;
    @NonNull public final Switch pushSwitch;

    public FragmentWallet2Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Each lookup runs once, in the constructor, so the layout must already be inflated into
        // root.
        versionText = root.findViewById(R.id.version_text);
        llAccount = root.findViewById(R.id.ll_account);
        llPolicy = root.findViewById(R.id.ll_policy);
        llProtocol = root.findViewById(R.id.ll_protocol);
        pushSwitch = root.findViewById(R.id.push_switch);
    }
}
