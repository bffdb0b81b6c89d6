/*
 * Checks that PrefsManager keeps its values in the SharedPreferences file pos_android_prefs, so a
 * second instance reads what the first wrote, and that subuh time defaults to 04:30. It also
 * checks that logout clears every other key and stores the onboarding flag as true.
 */
package com.valrabex.randomwallpaper.data

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsManagerTest {
    @Test
    fun `values are kept in pos_android_prefs and logout clears all but onboarding`() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PrefsManager(app)
        assertEquals("04:30", prefs.prefsSubuhTime)
        prefs.prefsIsLogin = true
        prefs.prefsName = "Ayu"
        prefs.prefsSubuhTime = "04:45"

        // A fresh instance over the same context shows the values reached storage and did not only
        // stay in fields.
        val again = PrefsManager(app)
        assertTrue(again.prefsIsLogin)
        assertEquals("Ayu", again.prefsName)
        assertEquals("04:45", again.prefsSubuhTime)
        val stored = app.getSharedPreferences("pos_android_prefs", Context.MODE_PRIVATE)
        assertEquals("Ayu", stored.getString("prefs_name", null))

        prefs.logout()
        assertFalse(prefs.prefsIsLogin)
        assertEquals("", prefs.prefsName)
        assertEquals("04:30", prefs.prefsSubuhTime)
        assertTrue(prefs.prefsOnBoarding)
        assertEquals(setOf("prefs_on_boarding"), stored.all.keys)
    }
}
