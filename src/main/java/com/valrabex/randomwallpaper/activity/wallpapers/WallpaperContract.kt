/*
 * Declares the presenter and view roles: the presenter fetches wallpapers for a query and reports
 * loading, results and messages back through View.
 */
package com.valrabex.randomwallpaper.activity.wallpapers

import com.valrabex.randomwallpaper.data.model.ResponseWallpaper

class WallpaperContract {
    interface Presenter {
        fun getWallpaper(query:String)
    }

    interface View {
        fun initActivity()
        fun onLoading(loading: Boolean)
        fun onResult(responseWallpaper: ResponseWallpaper)
        fun showDialogDetail(dataWallpaper: ResponseWallpaper, position: Int)
        fun showMessage(message: String)
    }
}
