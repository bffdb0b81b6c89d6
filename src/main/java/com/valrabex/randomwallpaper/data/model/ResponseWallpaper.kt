/*
 * Gson fills this from paged JSON by snake_case keys; per_page and total_results are read as
 * strings, page as Int.
 */
package com.valrabex.randomwallpaper.data.model

import com.google.gson.annotations.SerializedName

data class ResponseWallpaper(
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val per_page: String,
    @SerializedName("total_results")
    val total_results: String,
    @SerializedName("photos")
    val photos: List<Wallpaper>
)
