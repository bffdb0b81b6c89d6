package com.valrabex.randomwallpaper

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import photosearch.PhotoSearchServer
import java.time.Duration

/** The photo-search stand-in from stubs/, one for the whole run. */
val server: PhotoSearchServer by lazy { PhotoSearchServer().start() }

fun useServer() {
    System.setProperty("api.url", server.url)
    System.setProperty("api.key", "test-key")
}

/** Runs the main looper, as a phone would, until the condition holds (ten seconds at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
