/*
 * Runs WallpaperActivity under Robolectric with native graphics and passes it the local server's
 * original-size URL of a catalogue image as the detail extra. Through the shadow WallpaperManager
 * and the toasts, it checks what becomes the system wallpaper. It also checks how leaving behaves
 * before and after a set: a toast when no interstitial is loaded, a shown interstitial otherwise.
 */
package com.valrabex.randomwallpaper.activity.wallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.server
import com.valrabex.randomwallpaper.useServer
import com.valrabex.randomwallpaper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperActivityTest {
    @Before
    fun setUp() = useServer()

    private fun open(file: String): WallpaperActivity = Robolectric.buildActivity(
        WallpaperActivity::class.java, Intent().putExtra("detail", "${server.root}/photos/$file?size=original")
    ).setup().get()

    private fun openLoaded(file: String) = open(file).also { activity ->
        waitUntil { activity.findViewById<View>(R.id.set_wallpaper_btn_container).visibility == View.VISIBLE }
    }

    private fun systemWallpaper(activity: Activity) =
        shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    @Test
    fun `a loaded photo is set as the wallpaper`() {
        val activity = openLoaded("fox.png")
        assertSame(activity.findViewById(R.id.adViewWallpaper), activity.mAdView)
        assertNotNull(activity.mAdView.adListener)

        val button = activity.findViewById<View>(R.id.set_wallpaper_btn)
        button.performClick()
        // After a click, the button is disabled and its label reads Wallpaper Set.
        assertFalse(button.isEnabled)
        assertEquals("Wallpaper Set", activity.findViewById<TextView>(R.id.set_wallpaper_text).text.toString())
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast())
        // The wallpaper is written after the click returns, so it is polled for.
        waitUntil { systemWallpaper(activity) != null }
        // The top-left pixel must match the first pixel of fox.png as served.
        assertEquals(0xFFE65100.toInt(), systemWallpaper(activity)!!.getPixel(0, 0))
    }

    @Test
    fun `leaving shows the interstitial after a set, else a toast`() {
        val leaves = listOf<(WallpaperActivity) -> Unit>(
            { it.findViewById<View>(R.id.back_btn).performClick() }, { it.onBackPressed() })
        // Before any set, both the back button and onBackPressed finish at once with a toast
        // saying no ad was loaded.
        for (leave in leaves) {
            val activity = open("sea.png")
            leave(activity)
            assertTrue(activity.isFinishing)
            assertEquals("Ad wasn't loaded.", ShadowToast.getTextOfLatestToast())
        }

        val activity = openLoaded("sea.png")
        activity.findViewById<View>(R.id.set_wallpaper_btn).performClick()
        // The log is cleared so that only lines from this leave are searched.
        ShadowLog.clear()
        activity.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast())
        // After a set, leaving shows the interstitial, and its content callback logs under the
        // WallpaperActivity tag.
        assertTrue(ShadowLog.getLogsForTag("WallpaperActivity").any { it.msg == "Ad showed fullscreen content." })
    }

    @Test
    fun `setWallpaper sets the bundled logo`() {
        val activity = open("sea.png")
        // A proxy that does nothing and returns null from every call serves as the view argument.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WallpaperContract.View::class.java))
        { _, _, _ -> null } as WallpaperContract.View
        activity.setWallpaper(view)

        // This path does not use the loaded photo: the pixel at 48,48 and the toast text differ
        // from those of the button path.
        assertEquals(0xFF00897B.toInt(), systemWallpaper(activity)!!.getPixel(48, 48))
        assertEquals("Wallpaper set!", ShadowToast.getTextOfLatestToast())
    }
}
