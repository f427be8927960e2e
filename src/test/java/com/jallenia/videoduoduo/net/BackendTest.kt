package com.jallenia.videoduoduo.net

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jallenia.videoduoduo.appModule
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.DouyinConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import session.UserSession

// The net calls need no screens: a plain Application, with Koin and MMKV started here as App.onCreate starts them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        // The null check skips starting Koin when a context already exists, since a second
        // startKoin would fail.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            modules(appModule)
        }
        // MMKV has to be initialized before UserSession or any stored value is touched.
        MMKV.initialize(app)
    }

    /**
     * This is a bare view model; its mRepository serves as the receiver for each block.
     */
    private val viewModel = object : BaseViewModel<BaseRepository<*>>() {}

    /** Runs block in the view model's launch, as the screens call the server, and waits for its answer. */
    private fun <T : Any> viewModelCall(block: suspend BaseRepository<*>.() -> T): T {
        // T is non-null, so a null answer means the success callback has not run yet.
        var answer: T? = null
        viewModel.launch({ viewModel.mRepository.block() }, { answer = it })
        // Waits at most 10 s; on a timeout, or when only the failure path runs, answer!! throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // The success callback reaches the main looper, so the looper is idled between sleeps.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer!!
    }

    @Test
    fun guestReceivesGoldAndReadsItBack() {
        val gold = runBlocking {
            // The registered guest is saved first so that the sign-in and the later calls are made
            // for that user.
            UserSession.saveLoginInfo((execute { api.doRegisterTourist(HashMap()) } as Result.Success).data)
            (execute { api.signIn(1) } as Result.Success).data
        }
        // A fresh guest's sign-in must pay something; the later checks compare against this
        // amount.
        assertTrue(gold.receivePoint > 0)
        // A fresh guest has nothing else, so the balance equals the sign-in reward.
        assertEquals(gold.receivePoint, (viewModelCall { execute { api.getPointInfo(1) } } as Result.Success).data.point)
        // One sign-in a day; its double reward is paid once.
        assertEquals(Result.Failure("今日已签到"), viewModelCall { execute { api.signIn(1) } })
        // Claiming with the double secret pays the reward once more, bringing the balance to 2 ×
        // receivePoint.
        assertEquals(2 * gold.receivePoint, (viewModelCall { receivePoints(gold.doublePointSecret) } as Result.Success).data.point)
        // A second claim with the same secret returns a Failure and pays nothing.
        assertEquals(Result.Failure("奖励已领取"), viewModelCall { receivePoints(gold.doublePointSecret) })
    }

    /** Sends a form through RequestInterceptor; the answer echoes the JSON sent, encrypted. */
    private fun roundTrip(path: String): JsonObject {
        // The fake endpoint encrypts with the same key that the tests use to decrypt.
        val key = DouyinConfig.requestKey
        // Interceptors run in the order added, so the second one sees the body after
        // RequestInterceptor has rewritten it; because it never calls proceed, no host is
        // contacted.
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(AesCipher.encrypt(sent, key).toResponseBody()).build()
        }.build()
        // The form has two fields, type and doublePointSecret, so each one's treatment can be
        // checked separately.
        val form = FormBody.Builder().add("type", "1").add("doublePointSecret", "s1").build()
        val body = client.newCall(Request.Builder().url("http://backend.test/$path").post(form).build()).execute().body!!
        // The converter is what turns the encrypted reply back into JSON, so these tests depend on
        // it too.
        return ResponseBodyConverter(Gson(), Gson().getAdapter(JsonObject::class.java)).convert(body)
    }

    @Test
    fun fieldsAreEncryptedExceptTheExemptOnes() {
        val sent = roundTrip("sign/signIn")
        // On this path, type is sent encrypted.
        assertEquals("1", AesCipher.decrypt(sent["type"].asString, DouyinConfig.requestKey))
        // doublePointSecret is left in plain text on this path.
        assertEquals("s1", sent["doublePointSecret"].asString)
        // projectId was not in the form; the interceptor added it.
        assertEquals(DouyinConfig.projectId, sent["projectId"].asString)
    }

    @Test
    fun exemptPathsSendPlainAndWithdrawalsEncryptAll() {
        // On this path, even type goes out in plain text.
        assertEquals("1", roundTrip("v4/point/receiveDailyTaskPoint")["type"].asString)
        // On the withdrawal path, doublePointSecret is encrypted too.
        assertEquals("s1", AesCipher.decrypt(roundTrip("withdraw/submit")["doublePointSecret"].asString, DouyinConfig.requestKey))
    }
}
