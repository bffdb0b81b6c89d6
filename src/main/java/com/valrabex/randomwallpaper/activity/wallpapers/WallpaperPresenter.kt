/*
 * Fetches wallpapers through Retrofit's ApiService and reports the outcome to a
 * WallpaperContract.View. getWallpaper turns loading on, enqueues the call with the query and 50,
 * and turns loading off in either callback before sending the body or an error message. The
 * constructor calls initActivity at once, so the view must be ready for that when the presenter is
 * built.
 */
package com.valrabex.randomwallpaper.activity.wallpapers

import android.util.Log
import com.valrabex.pejuangsubuh.network.ApiService
import com.valrabex.randomwallpaper.data.model.ResponseWallpaper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * view must be non-null: the constructor and every callback dereference it with !!.
 */
class WallpaperPresenter constructor(var view: WallpaperContract.View?) : WallpaperContract.Presenter {

    init {
        view!!.initActivity()
    }


    override fun getWallpaper(query: String) {
        this.view!!.onLoading(true)
        // enqueue is asynchronous; on Android, Retrofit runs these callbacks on the main thread,
        // so the view can update its UI directly.
        ApiService.endpoint.getWallpapers(query, 50).enqueue(object : Callback<ResponseWallpaper>{
            override fun onFailure(call: Call<ResponseWallpaper>, t: Throwable) {
                Log.d("kasep","$t")
                this@WallpaperPresenter.view!!.onLoading(false)
                // Falls back to the throwable's string form when there is no localized message.
                this@WallpaperPresenter.view!!.showMessage(t.localizedMessage ?: "$t")
            }

            override fun onResponse(
                call: Call<ResponseWallpaper>,
                response: Response<ResponseWallpaper>
            ) {
                // Cleared before the status check, so error responses also end loading.
                this@WallpaperPresenter.view!!.onLoading(false)
                if (response.isSuccessful) {
                    val wallpaper = response.body()
                    this@WallpaperPresenter.view!!.onResult(wallpaper!!)
                } else {
                    // Non-2xx responses reach here and become a message such as "Error 404 Not
                    // Found".
                    this@WallpaperPresenter.view!!.showMessage("Error ${response.code()} ${response.message()}")
                }
            }

        })
    }


}
