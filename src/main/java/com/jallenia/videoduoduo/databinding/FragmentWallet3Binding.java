/*
 * Finds the mine-style wallet tab's views by id under an inflated root and exposes them as final
 * fields. These cover the login header, account rows such as setting, logout and unregister, the
 * version text and the ad container. StaticBinding's no-op overrides mean nothing is bound later,
 * so the references are fixed at construction.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxa.freevideo.R;

/**
 * Mine-style wallet tab (fragment_wallet3): login header, account rows and a feed ad.
 */
public class FragmentWallet3Binding extends StaticBinding {

    @NonNull public final View loginArea;
    @NonNull public final ImageView avatarImage;
    @NonNull public final View defaultAvatar;
    @NonNull public final TextView loginText;
    @NonNull public final View llKeifu;
    @NonNull public final View llAboutUs;
    @NonNull public final View llCertification;
    @NonNull public final View llSetting;
    @NonNull public final View llLogout;
    @NonNull public final View llUnregister;
    @NonNull public final TextView versionText;
    @NonNull public final FrameLayout llMineAd;

    /**
     * Root must be the inflated fragment_wallet3 layout; ids are resolved against it only once.
     */
    public FragmentWallet3Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // StaticBinding takes the component first and root second, the reverse of this
        // constructor's own parameter order.
        super(bindingComponent, root);
        loginArea = root.findViewById(R.id.login_area);
        avatarImage = root.findViewById(R.id.avatar_image);
        defaultAvatar = root.findViewById(R.id.default_avatar);
        loginText = root.findViewById(R.id.login_text);
        llKeifu = root.findViewById(R.id.ll_keifu);
        llAboutUs = root.findViewById(R.id.ll_about_us);
        llCertification = root.findViewById(R.id.ll_certification);
        llSetting = root.findViewById(R.id.ll_setting);
        llLogout = root.findViewById(R.id.ll_logout);
        llUnregister = root.findViewById(R.id.ll_unregister);
        versionText = root.findViewById(R.id.version_text);
        llMineAd = root.findViewById(R.id.ll_mine_ad);
    }
}
