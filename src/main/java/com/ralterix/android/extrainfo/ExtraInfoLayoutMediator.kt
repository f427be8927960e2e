package com.ralterix.android.extrainfo

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ralterix.android.ad.core.AdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fills an ExtraInfoLayout with the rows the maker's server (the ad layer's report server) keeps for
 * a project and client. Rows come while scope lives; without an answer the layout stays empty.
 */
class ExtraInfoLayoutMediator(private val layout: ExtraInfoLayout) {

    fun attach(
        scope: CoroutineScope,
        projectId: String,
        appClient: String,
        onClick: (ExtraInfoLayout.ExtraInfo) -> Unit
    ) {
        scope.launch {
            val items = runCatching { withContext(Dispatchers.IO) { fetch(projectId, appClient) } }
            layout.setItems(items.getOrDefault(emptyList()), onClick)
        }
    }

    private fun fetch(projectId: String, appClient: String): List<ExtraInfoLayout.ExtraInfo> {
        val url = "${AdSdk.options.adSettings.reportUrl}extrainfo/list?projectId=$projectId&appClient=$appClient"
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val data = JsonParser.parseString(body).asJsonObject["data"]
        return Gson().fromJson(data, object : TypeToken<List<ExtraInfoLayout.ExtraInfo>>() {}.type)
    }
}
