package com.example.itstym.perbmember

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.itstym.perbmember.Splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. It plays the device's part only:
 * starts stubs/server, gives the device an ANDROID_ID, launches the manifest's launcher activity
 * (Splash.SplashActivity) with the address settings pointing at the server, and starts each
 * activity the app asks for, as the system would. When the app stops moving on (or after
 * -Dstart.seconds, default 8), it prints the texts of the visible views and saves a screenshot
 * to target/start-screen.png (or -Dstart.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        // Frames run only as the clock moves: the splash's endless zoom would otherwise keep an
        // idle looper busy for ever.
        ShadowChoreographer.setPaused(true)
        try {
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device-0001")
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                    ?: Intent(app, SplashActivity::class.java)
            var activity: Activity = launch(launcher)
            val end = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "8").toLong()
            var quiet = 0
            while (System.currentTimeMillis() < end && quiet < 30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                val next = shadowOf(activity).nextStartedActivity
                    ?: shadowOf(app).nextStartedActivity
                if (next != null) {
                    println("START: ${next.component?.className}")
                    activity = launch(next)
                    quiet = 0
                } else if (activity.isFinishing) {
                    break
                } else {
                    quiet++
                }
            }
            show(activity)
        } finally {
            StubServer.stop()
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun show(activity: Activity) {
        println("SCREEN: ${activity.javaClass.name}")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        if (dialog != null) {
            println("DIALOG: ${dialog.javaClass.name}")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        val top = dialog?.window?.decorView ?: root
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        if (top !== root) {
            // The dialog's window over the activity's, as a device composes them.
            val canvas = Canvas(bitmap)
            canvas.translate(((root.width - top.width) / 2).toFloat(), ((root.height - top.height) / 2).toFloat())
            top.draw(canvas)
        }
        val file = File(System.getProperty("start.png") ?: "target/start-screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            val text = view.text.toString().ifEmpty { view.hint?.toString()?.let { "($it)" } ?: "" }
            if (text.isNotBlank()) out.add("${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
