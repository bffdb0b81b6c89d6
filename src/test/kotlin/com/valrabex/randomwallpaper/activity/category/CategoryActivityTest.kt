/*
 * Drives CategoryActivity under Robolectric against the local photo-search server that useServer
 * points api.url at. Each test opens the activity with a category extra and runs the main looper
 * until loading ends. It then checks the loaded photos, the tap through to WallpaperActivity, the
 * empty list with a toast on failure, and the slide animation on leaving. The tests share the JVM
 * properties api.url and api.key, so one test's changes carry into the next unless setUp resets
 * them.
 */
package com.valrabex.randomwallpaper.activity.category

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.activity.wallpapers.WallpaperActivity
import com.valrabex.randomwallpaper.activity.wallpapers.WallpaperAdapter
import com.valrabex.randomwallpaper.server
import com.valrabex.randomwallpaper.useServer
import com.valrabex.randomwallpaper.waitUntil
import kotlinx.android.synthetic.main.activity_category.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    /**
     * Runs before each test, restoring the api.url and api.key that the error test changes.
     */
    @Before
    fun setUp() = useServer()

    /**
     * setup() takes the activity through create, start and resume, so it is already loading when
     * this returns.
     */
    private fun open(category: String): CategoryActivity = Robolectric
        .buildActivity(CategoryActivity::class.java, Intent().putExtra("category", category)).setup().get()

    private fun loadedPhotoIds(activity: CategoryActivity): List<String> {
        // Loading counts as over once the progress view is GONE, after a success and after a
        // failure alike, and the error test relies on that.
        waitUntil { activity.progrescategory.visibility == View.GONE }
        // The ids come from the adapter's data, not from the rows, so this check does not wait for
        // layout.
        return (activity.rvCategory.adapter as WallpaperAdapter).dataWallpaper.map { it.id }
    }

    @Test
    fun `a category shows its matching photos and a banner`() {
        val activity = open("Nature")
        assertEquals("Nature", activity.tvCategory.text.toString())
        // The server returns every catalogue photo whose tags hold all the words of the query,
        // here ids 1, 2 and 7 in catalogue order.
        assertEquals(listOf("1", "2", "7"), loadedPhotoIds(activity))
        // Rows appear only after the looper runs a layout pass, so they are awaited apart from the
        // data.
        waitUntil { activity.rvCategory.childCount == 3 }

        assertSame(activity.adViewCategory, activity.mAdView)
        assertNotNull(activity.mAdView.adListener)
    }

    @Test
    fun `tapping a photo opens it in its original size`() {
        val activity = open("Space")
        // Space matches a single photo, so child 0 is that photo.
        waitUntil { activity.rvCategory.childCount == 1 }
        activity.rvCategory.getChildAt(0).performClick()

        val started = shadowOf(activity as Activity).nextStartedActivity
        assertEquals(WallpaperActivity::class.java.name, started.component!!.className)
        // The extra is the photo's src.original URL, which the server builds as
        // root/photos/file?size=original.
        assertEquals("${server.root}/photos/galaxy.png?size=original", started.getStringExtra("detail"))
    }

    @Test
    fun `an unreachable server or an error status leaves the grid empty with a message`() {
        // Binding port 0 and closing the socket gives a free local port with nothing listening, so
        // the connection fails, and the toast carries the failure message, which names the host.
        System.setProperty("api.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1/")
        assertEquals(emptyList<String>(), loadedPhotoIds(open("Ocean")))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))

        System.setProperty("api.url", server.url)
        System.clearProperty("api.key") // the API answers 401 Unauthorized
        // With api.key unset, the interceptor sends an empty Authorization header, and the server
        // treats that as missing.
        assertEquals(emptyList<String>(), loadedPhotoIds(open("Ocean")))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error 401"))
    }

    @Test
    fun `tapping the title or pressing back leaves with the slide`() {
        // Each way out gets a fresh activity, because the one it leaves is finished.
        val leaves = listOf<(CategoryActivity) -> Unit>({ it.tvCategory.performClick() }, { it.onBackPressed() })
        for (leave in leaves) {
            val activity = open("City")
            leave(activity)
            assertTrue(activity.isFinishing)
            val shadow = shadowOf(activity as Activity)
            // The shadow records the resources passed to overridePendingTransition.
            assertEquals(R.anim.slide_in, shadow.pendingTransitionEnterAnimationResourceId)
            assertEquals(R.anim.slide_in_out, shadow.pendingTransitionExitAnimationResourceId)
        }
    }
}
