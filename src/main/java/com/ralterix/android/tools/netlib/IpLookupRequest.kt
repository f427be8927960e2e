/*
 * Looks up the ip typed in etOther, then on the main thread either fills the views or, if the
 * request threw, shows a failure toast.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.IpModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun lookupIpCity(
  etOther: TextView, tvIp: TextView, tvCity: TextView, activity: IpActivity
) {
    val responseResult = runCatching {
        getApiLib().ipGetCity(
          hashMapOf(
            "ip" to (etOther.text.toString())
          )
        )
    }
    // A non-200 code changes nothing and shows no toast, because only a thrown exception counts as
    // failure.
    responseResult.getOrNull()?.let { response: BaseResponse<IpModel> ->
        if (response.code == 200) {
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                updateIpCity(tvIp, etOther, tvCity, response)
            }
        }
    }

    if (responseResult.isFailure) {
        withContext(Dispatchers.Main) {
            reportIpLookupFailure(activity)
        }
    }
}
