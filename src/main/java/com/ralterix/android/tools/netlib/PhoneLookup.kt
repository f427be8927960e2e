/*
 * Looks up the mobile number in etOther, then on the main thread either updates the views or,
 * after a thrown exception, shows a toast.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.PhoneNumberModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun lookupPhoneCity(
  etOther: TextView, tvIp: TextView, tvCity: TextView, activity: IpActivity
) {
    val responseResult = runCatching {
        getApiLib().getMobileInfo(
          hashMapOf(
            "mobile" to (etOther.text.toString()),
          )
        )
    }
    // getOrNull is null after an exception, so this branch and the toast branch never both run.
    responseResult.getOrNull()?.let { response: BaseResponse<PhoneNumberModel> ->
        if (response.code == 200) {
            withContext(Dispatchers.Main) {
                updatePhoneCity(tvIp, etOther, tvCity, response)
            }
        }
    }

    // A non-200 response is not a failure here, so it shows nothing.
    if (responseResult.isFailure) {
        withContext(Dispatchers.Main) {
            reportPhoneLookupFailure(activity)
        }
    }
}
