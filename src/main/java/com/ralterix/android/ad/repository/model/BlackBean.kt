package com.ralterix.android.ad.repository.model

/** isBlack is "1" when the server has this device on its black list. */
data class BlackBean(val isBlack: String = "0")
