// The host's part of the start command, not a test of the app: under Robolectric it starts the photo-search
// stand-in, points api.url at it, launches the activity that the manifest names as launcher and prints its texts.
// Run it with: mvn -q test -Dtest=Launcher
package launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photosearch.PhotoSearchServer

@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val server = PhotoSearchServer().start()
        System.setProperty("api.url", server.url)
        System.setProperty("api.key", System.getProperty("api.key", "local"))
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("${activityClass.simpleName} shows:")
        texts(activity.window.decorView).forEach { println("  $it") }
        server.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
