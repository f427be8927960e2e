package com.jallenia.videoduoduo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File

/**
 * The start command (README): runs the app as Android would, with the server stand-in. It creates
 * the Application from the manifest, launches the launcher activity, starts each activity that one
 * starts, and prints every screen reached with the texts it shows, writing a PNG of it to
 * target/screens. On a first start the user's one tap on the privacy dialog's agree button is made,
 * as the app waits for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h640dp")
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            println("server stand-in at ${BackendServer.start()}")
        }
    }

    private var screen = 0

    @Test
    fun start() {
        // The host's part before the first activity: the manifest's providers, androidx.startup's
        // among them, which starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.csxa.freevideo.androidx-startup")
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.csxa.freevideo", "com.jallenia.videoduoduo.ui.splash.SplashActivity")
        while (intent != null) {
            val activity = launch(intent)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        show(activity)
        // The first start waits on the privacy dialog; the user agrees.
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("agreement")?.let {
            val agree = (it as DialogFragment).requireView().findViewById<View>(com.csxa.freevideo.R.id.buAgree)
            println("user taps: ${(agree as TextView).text}")
            agree.performClick()
            settle()
            show(activity)
        }
        return activity
    }

    /** Lets the main thread and the network calls on other threads finish their work. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun show(activity: Activity) {
        screen++
        println("== screen $screen: ${activity.javaClass.name}")
        val roots = mutableListOf(activity.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { roots.add(it.window!!.decorView) }
        roots.forEach { root -> texts(root).forEach { println("   $it") } }
        // The screen, then each dialog over it, a picture each.
        roots.forEachIndexed { i, view ->
            if (view.width > 0 && view.height > 0) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/screens").mkdirs()
                val file = File("target/screens/$screen-${activity.javaClass.simpleName}${if (i > 0) "-dialog$i" else ""}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   (picture: ${file.path})")
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
