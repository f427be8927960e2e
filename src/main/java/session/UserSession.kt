package session

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.tools.common.Tools

/**
 * The logged-in user: the login answer kept as JSON under "login_info", read back on demand.
 */
object UserSession {
    var userId: String = ""

    class LoginInfoTypeToken : TypeToken<LoginInfoBean>()

    fun getLoginInfo(): LoginInfoBean? {
        val json = MMKVUtil.get("login_info", "") as String
        if (json.isEmpty()) return null
        return Gson().fromJson<LoginInfoBean>(json, LoginInfoTypeToken().type)
    }

    fun saveLoginInfo(info: LoginInfoBean) {
        userId = info.id.orEmpty()
        MMKVUtil.put("login_info", Gson().toJson(info))
        // RequestInterceptor sends this token with every request to the app's server.
        MMKVUtil.put("token", info.token)
        // The tools library's requests carry the same token.
        Tools.token = info.token
    }
}
