/*
 * Keeps login state, profile fields, a token and a few settings as typed properties over one
 * private SharedPreferences file. Krate delegates read or write the file on every property access,
 * and an unset key returns that property's default. logout erases everything and then marks
 * onboarding as done.
 */
package com.valrabex.randomwallpaper.data

import android.content.Context
import android.content.SharedPreferences
import hu.autsoft.krate.Krate
import hu.autsoft.krate.booleanPref
import hu.autsoft.krate.stringPref

class PrefsManager(val context: Context) : Krate {
    /**
     * The application context is used rather than the passed one. All delegates below read and
     * write this instance.
     */
    override val sharedPreferences: SharedPreferences =
        this.context.applicationContext.getSharedPreferences(
            "pos_android_prefs",
            Context.MODE_PRIVATE
        )

    /**
     * These key strings are what is stored on disk. Renaming one makes values saved under the old
     * name unreachable, so the property falls back to its default.
     */
    private val PREFS_ON_BOARDING = "prefs_on_boarding"
    private val PREFS_IS_LOGIN = "prefs_is_login"
    private val PREFS_USERID = "prefs_user_id"
    private val PREFS_STORE_NAME = "prefs_store_name"
    private val PREFS_NAME = "prefs_name"
    private val PREFS_ADDRESS = "prefs_address"
    private val PREFS_HAVE_BRANCH = "prefs_have_branch"
    private val PREFS_EMAIL = "prefs_is_email"
    private val PREFS_AUTH_TOKEN = "prefs_auth_token"
    private val PREFS_CITY = "prefs_city"
    private val PREFS_POINT = "prefs_point"
    private val PREFS_REPORTED = "prefs_reported"
    private val PREFS_REPORT = "prefs_report"
    private val PREFS_PLETON_ID = "prefs_pleton_id"
    private val PREFS_PLETON_NAME = "prefs_pleton_name"
    private val PREFS_SUBUH_TIME = "prefs_subuh_time"
    private val PREFS_PHONE = "prefs_phone"
    private val PREFS_WORK = "prefs_work"

    var prefsOnBoarding by booleanPref(PREFS_ON_BOARDING, defaultValue = false)
    var prefsIsLogin by booleanPref(PREFS_IS_LOGIN, defaultValue = false)
    var prefsUserId by stringPref(PREFS_USERID, defaultValue = "")
    var prefsEmail by stringPref(PREFS_EMAIL, defaultValue = "")
    var prefsStoreName by stringPref(PREFS_STORE_NAME, defaultValue = "")
    var prefsName by stringPref(PREFS_NAME, defaultValue = "")
    var prefsAlamat by stringPref(PREFS_ADDRESS, defaultValue = "")
    var prefsAuthToken by stringPref(PREFS_AUTH_TOKEN, defaultValue = "")
    var prefsHaveBranch by booleanPref(PREFS_HAVE_BRANCH, defaultValue = false)
    var prefsCity by stringPref(PREFS_CITY, defaultValue = "")
    var prefsPoint by stringPref(PREFS_POINT, defaultValue = "")
    var prefsReported by stringPref(PREFS_REPORTED, defaultValue = "")
    var prefsReport by stringPref(PREFS_REPORT, defaultValue = "")
    var prefsPletonId by stringPref(PREFS_PLETON_ID, defaultValue = "")
    var prefsPletonName by stringPref(PREFS_PLETON_NAME, defaultValue = "")
    /**
     * Unlike the other string properties, this one defaults to "04:30" rather than empty. That
     * default also comes back after logout.
     */
    var prefsSubuhTime by stringPref(PREFS_SUBUH_TIME, defaultValue = "04:30")
    var prefsPhone by stringPref(PREFS_PHONE, defaultValue = "")
    var prefsWork by stringPref(PREFS_WORK, defaultValue = "")

    fun logout() {
        // clear removes every key, so each property reads its default afterward. apply updates the
        // in-memory values at once and writes to disk in the background.
        sharedPreferences.edit().clear().apply()
        // This is written after the clear, so the flag ends up true. Done in the other order,
        // clear would wipe it back to false.
        prefsOnBoarding = true
    }
}
