package com.ralterix.android.tools.network.model

/** Where an IP address is: shown as "country-province-city : isp". */
class IpModel(var country: String = "", var province: String = "", var city: String = "", var isp: String = "")

/** Where a mobile number was issued and by which carrier. */
class PhoneNumberModel(var province: String = "", var city: String = "", var company: String = "")

class JokeModel(var content: String = "")

/** Gold a red envelope paid. */
class RedEnvelopeModel(var receivePoint: Int = 0)
