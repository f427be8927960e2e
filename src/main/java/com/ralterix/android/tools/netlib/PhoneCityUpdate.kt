/*
 * Fills the views from a phone-number lookup: tvIp copies etOther's number and tvCity gets the
 * location.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.model.PhoneNumberModel

internal inline fun updatePhoneCity(
  tvIp: TextView, etOther: TextView, tvCity: TextView, response: BaseResponse<PhoneNumberModel>
) {
    tvIp.text = etOther.text.toString()
    // There is no country part here, so B, C and D give "B-C : D".
    tvCity.text = response.data.province + "-" + response.data.city + " : " + response.data.company
}
