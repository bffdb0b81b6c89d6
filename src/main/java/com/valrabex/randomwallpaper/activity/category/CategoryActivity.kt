/*
 * Shows the wallpapers of one category in a two-column grid and acts as the view side of
 * WallpaperContract for a WallpaperPresenter. onCreate reads the category name from the launching
 * intent, shows it as the title, asks the presenter for that category's wallpapers and loads a
 * banner ad. Results come back through onLoading, onResult and showMessage. onResult fills the
 * adapter that initActivity builds, so initActivity must run first. Tapping the title and pressing
 * back both close the screen with the same slide transition.
 */
package com.valrabex.randomwallpaper.activity.category

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.activity.wallpapers.WallpaperAdapter
import com.valrabex.randomwallpaper.activity.wallpapers.WallpaperContract
import com.valrabex.randomwallpaper.activity.wallpapers.WallpaperPresenter
import com.valrabex.randomwallpaper.data.PrefsManager
import com.valrabex.randomwallpaper.data.model.ResponseWallpaper
import com.valrabex.randomwallpaper.data.model.Wallpaper
import kotlinx.android.synthetic.main.activity_category.*

class CategoryActivity : AppCompatActivity(), WallpaperContract.View {

    private lateinit var wallpaperAdapter: WallpaperAdapter
    private lateinit var wallpaper: Wallpaper
    lateinit var prefsManager: PrefsManager
    lateinit var presenter: WallpaperPresenter
    lateinit var mAdView: AdView

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        // getStringExtra returns null when the extra is absent, and toString below then turns that
        // into the text "null" rather than failing.
        val category = intent.getStringExtra("category")
        val textView = findViewById<TextView>(R.id.tvCategory)
        textView.text = category
        presenter = WallpaperPresenter(this)
        presenter.getWallpaper(category.toString())
         loadBannerAd()
    }

    override fun initActivity() {
        // An item click only stores the chosen wallpaper in the field; the position and type
        // arguments are ignored.
        wallpaperAdapter = WallpaperAdapter(this, arrayListOf()) { dataWallpaper, position, type ->
            wallpaper = dataWallpaper
        }

        rvCategory.apply {
            layoutManager = GridLayoutManager(this.context, 2)
            adapter = wallpaperAdapter
        }

        val textView = findViewById<TextView>(R.id.tvCategory)

       // The title works as a back button: finish is called first, and animate then replaces the
       // default exit transition with the slide.
       textView.setOnClickListener {
           finish()
           animate()
       }
    }



    override fun onLoading(loading: Boolean) {
        if (loading) progrescategory.visibility = View.VISIBLE
        else if (!loading) progrescategory.visibility = View.GONE
    }

    override fun onResult(responseWallpaper: ResponseWallpaper) {
        // Only the photos list of the response is used, and this throws
        // UninitializedPropertyAccessException if initActivity has not yet built the adapter.
        wallpaperAdapter.updateWallpaper(responseWallpaper.photos)
    }

    override fun showDialogDetail(dataWallpaper: ResponseWallpaper, position: Int) {
        TODO("Not yet implemented")
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    // Takes effect when called right after finish, as both closing paths here do.
    fun animate() {
        overridePendingTransition(R.anim.slide_in, R.anim.slide_in_out)
    }

    override fun onBackPressed() {
        finish()
        animate()
    }

    private fun loadBannerAd() {
        // Starts the Mobile Ads SDK with an empty completion callback, then requests a banner for
        // adViewCategory without waiting for it.
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adViewCategory)
        val adRequest = AdRequest.Builder().build()

        mAdView.loadAd(adRequest)
        // Every callback is empty, so loads, failures and clicks leave the screen unchanged.
        mAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }



            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
    }
}
