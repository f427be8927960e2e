/*
 * Looks up the region behind an IP address or a mobile number. Each button launches lookupIpCity
 * or lookupPhoneCity in lifecycleScope and hands it the input field and both result views. A
 * lookup still running is cancelled when the activity is destroyed.
 */
package com.ralterix.android.tools.netlib

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.csxa.freevideo.R
import com.ralterix.android.tools.base.BaseLibActivity
import kotlinx.coroutines.launch

/** Looks up where the typed IP address, or mobile number, is from. */
class IpActivity : BaseLibActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ip)
        val etOther = findViewById<TextView>(R.id.et_other)
        val tvIp = findViewById<TextView>(R.id.tv_ip)
        val tvCity = findViewById<TextView>(R.id.tv_city)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Both buttons read the same field, et_other, so the button pressed decides whether the
        // text is treated as an IP address or a number.
        findViewById<View>(R.id.btn_ip_query).setOnClickListener {
            lifecycleScope.launch { lookupIpCity(etOther, tvIp, tvCity, this@IpActivity) }
        }
        findViewById<View>(R.id.btn_phone_query).setOnClickListener {
            lifecycleScope.launch { lookupPhoneCity(etOther, tvIp, tvCity, this@IpActivity) }
        }
    }
}
