/*
 * One photo: id, url, photographer, and its Image of sized sources.
 */
package com.valrabex.randomwallpaper.data.model

data class Wallpaper(val id : String,
                     val url : String,
                     val photographer : String,
                     val src : Image)
