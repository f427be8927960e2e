package com.jallenia.videoduoduo.ui.earn.activity

// SettingFragment's rows under their own names; each is one type of a shared listener.

/** Type 3: the privacy policy page. */
typealias PolicyClickListener = EarnPageClickListener

/** Type 2: the service agreement page. */
typealias ProtocolClickListener = EarnFragmentClickListener

/** Type 4: logout. */
typealias LogoutItemClickListener = EarnDialogClickListener
