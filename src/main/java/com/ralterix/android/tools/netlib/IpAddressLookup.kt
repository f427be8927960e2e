package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.ralterix.android.tools.common.NetWorkWifiBean
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.IpModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Failures are ignored silently here; no toast is shown.
internal suspend inline fun lookupIpAddressCity(
  ipAddress: Any, tvIp: TextView, etOther: TextView, tvCity: TextView
) {
    // If ipAddress is not a NetWorkWifiBean, the cast throws inside runCatching and is dropped
    // like a request failure.
    val responseResult = runCatching {
        getApiLib().ipGetCity(
          hashMapOf(
            "ip" to (ipAddress as NetWorkWifiBean).ip
          )
        )
    }
    responseResult.getOrNull()?.let { response: BaseResponse<IpModel> ->
        if (response.code == 200) {
            withContext(Dispatchers.Main) {
                // The looked-up ip goes into etOther, so tvIp, which copies etOther, shows it.
                etOther.text = (ipAddress as NetWorkWifiBean).ip
                updateIpAddressCity(tvIp, etOther, tvCity, response)
            }
        }
    }

}
