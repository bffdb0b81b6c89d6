/*
 * Checks that the app's launcher intent starts MainActivity, that its list shows every name of
 * R.array.categories in order, and that tapping a row starts CategoryActivity with that name as
 * the category extra.
 */
package com.valrabex.randomwallpaper.activity.main

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.activity.category.CategoryActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun `the launcher lists every category and a tap opens it`() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling the main looper lets the RecyclerView lay out its rows, so childCount counts
        // them.
        shadowOf(Looper.getMainLooper()).idle()

        val names = activity.resources.getStringArray(R.array.categories).toList()
        // Each row is cast to TextView, and all names must fit on screen for the row count to
        // match the array.
        val rows = (0 until activity.rvMain.childCount).map { activity.rvMain.getChildAt(it) as TextView }
        assertEquals(names, rows.map { it.text.toString() })

        rows[2].performClick()
        val started = shadowOf(activity as Activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component!!.className)
        assertEquals(names[2], started.getStringExtra("category"))
    }
}
