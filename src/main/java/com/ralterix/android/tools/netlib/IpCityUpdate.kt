/*
 * Writes an ip lookup result into the views, so the caller must run it on the main thread.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.model.IpModel

internal inline fun updateIpCity(
  tvIp: TextView, etOther: TextView, tvCity: TextView, response: BaseResponse<IpModel>
) {
    tvIp.text = etOther.text.toString()
    // tvCity reads country-province-city : isp, so A, B, C and D give "A-B-C : D".
    tvCity.text =
      response.data.country + "-" + response.data.province + "-" + response.data.city + " : " + response.data.isp
}
