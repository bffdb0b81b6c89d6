/*
 * Gson fills src from the JSON "src" array of wallpapers.
 */
package com.valrabex.randomwallpaper.data.model

import com.google.gson.annotations.SerializedName

data class ResponseDetail(
                          @SerializedName("src")
                           val src: List<Wallpaper>)
