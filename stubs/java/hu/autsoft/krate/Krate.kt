// Stand-in for the Krate library (not served here): property delegates that read and write a SharedPreferences.
package hu.autsoft.krate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface Krate {
    val sharedPreferences: SharedPreferences
}

fun Krate.booleanPref(key: String, defaultValue: Boolean): ReadWriteProperty<Krate, Boolean> =
    object : ReadWriteProperty<Krate, Boolean> {
        override fun getValue(thisRef: Krate, property: KProperty<*>) =
            thisRef.sharedPreferences.getBoolean(key, defaultValue)

        override fun setValue(thisRef: Krate, property: KProperty<*>, value: Boolean) =
            thisRef.sharedPreferences.edit().putBoolean(key, value).apply()
    }

fun Krate.stringPref(key: String, defaultValue: String): ReadWriteProperty<Krate, String> =
    object : ReadWriteProperty<Krate, String> {
        override fun getValue(thisRef: Krate, property: KProperty<*>) =
            thisRef.sharedPreferences.getString(key, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Krate, property: KProperty<*>, value: String) =
            thisRef.sharedPreferences.edit().putString(key, value).apply()
    }
