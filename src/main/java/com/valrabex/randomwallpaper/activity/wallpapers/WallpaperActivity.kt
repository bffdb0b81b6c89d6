/*
 * Shows one wallpaper full-screen, lets the user apply it, and places banner and interstitial ads
 * around that flow. onCreate loads the image URL from the "detail" extra through Glide, reveals
 * the set button once the image is ready, and wires the back and set actions. Setting converts the
 * displayed drawable to a bitmap and hands it to SetWallpaperTask, which applies it off the main
 * thread. mInterstitialAd and mAdIsLoading are shared by the set-button handler, loadAd's
 * callbacks and showInterstitial: a tap starts a load, the callback stores the ad, and leaving the
 * screen shows it.
 */
package com.valrabex.randomwallpaper.activity.wallpapers

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.valrabex.randomwallpaper.R
import java.io.IOException

/**
 * Ad unit passed to InterstitialAd.load on every request made by loadAd.
 */
const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
const val GAME_LENGTH_MILLISECONDS = 3000L

class WallpaperActivity : AppCompatActivity() {

    /**
     * Assigned in loadBannerAd, which onCreate calls; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView
    var bSetWallpaper: Button? = null
    private var TAG = "WallpaperActivity"
    private var image: String? = null
    companion object {
        /**
         * Calls WallpaperManager.setBitmap in doInBackground so the UI thread is not blocked; the
         * returned string is not read by any onPostExecute here.
         */
        class SetWallpaperTask(private val context: Context, private val bitmap: Bitmap) :
            AsyncTask<Boolean?, String?, String?>() {
            override fun doInBackground(vararg params: Boolean?): String {
                val instance = WallpaperManager.getInstance(context)
                instance.setBitmap(bitmap)
                return "Wallpaper Set"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        // Original-size image URL, put into the intent by WallpaperAdapter's item click handler.
        val detail = intent.getStringExtra("detail")
        Glide.with(this).load(detail)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The set button appears only after the image arrives, so setAsWallpaper has a
                    // loaded drawable to convert.
                    findViewById<CardView>(R.id.set_wallpaper_btn_container).visibility = View.VISIBLE
                    return false
                }

            })
            .into(findViewById(R.id.wallpaper_view_img))

        // Behaves the same as the system back key in onBackPressed.
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                showInterstitial()
            }
        })
        // Marks the listed device as a test device for later ad requests; it runs before the first
        // interstitial load and before loadBannerAd is called.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf("ABCDEF012345")).build()
        );

        findViewById<ConstraintLayout>(R.id.set_wallpaper_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAsWallpaper()
                // Starts a request only when none is in flight and none is waiting to be shown, so
                // repeated taps do not start parallel loads; loadAd's callbacks reset the flag.
                if (!mAdIsLoading && mInterstitialAd == null) {
                    mAdIsLoading = true;
                    loadAd()
                }
            }
        })
        loadBannerAd()
    }

    /**
     * The slide animation applies to the next activity start or finish that happens just before
     * this call.
     */
    fun animate() {
        overridePendingTransition(R.anim.slide_in, R.anim.slide_in_out)
    }

    /**
     * A loaded interstitial that has not been shown yet; null means there is nothing to show.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Loading is asynchronous; success stores the ad and failure leaves the field null, and both
     * clear mAdIsLoading so a later tap can request again.
     */
    private fun loadAd() {
        InterstitialAd.load(
            this,
            AD_UNIT_ID,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, loadAdError.getMessage())
                    mInterstitialAd = null
                    mAdIsLoading = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    mAdIsLoading = false
                }
            }
        )
    }
    /**
     * Attaches the full-screen callback before calling show; if no ad is stored, the user gets a
     * toast and nothing else happens.
     */
    private fun showInterstitial() {
        // Show the ad if it's ready, otherwise tell the user.
        if (mInterstitialAd != null) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        Log.d(TAG, "Ad was dismissed.")
                        // A shown interstitial cannot be reused, so the reference is dropped and a
                        // fresh one is requested right away.
                        mInterstitialAd = null

                        loadAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        Log.d(TAG, "Ad failed to show.")
                        // Dropped without reloading; the next load starts on a later set-wallpaper
                        // tap.
                        mInterstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(TAG, "Ad showed fullscreen content.")
                    }
                }
            }
            // Show the ad.
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this)
            }
        } else {
            Toast.makeText(
                this, "Ad wasn't loaded.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * True from the moment the set-button handler calls loadAd until either load callback runs.
     */
    private var mAdIsLoading: Boolean = false

    /**
     * Sets the bundled logo drawable as the wallpaper on the calling thread, unlike
     * setAsWallpaper, which uses the displayed image and a background task.
     */
    @Throws(IOException::class)
    fun setWallpaper(view: WallpaperContract.View) {
        val bitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo)
        val wallpaperManager: WallpaperManager =
            WallpaperManager.getInstance(baseContext)
        wallpaperManager.setBitmap(bitmap)

        Toast.makeText(
            this@WallpaperActivity,
            "Wallpaper set!",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Finishes first, then shows the interstitial if one is loaded, or shows a toast if none is.
     */
    override fun onBackPressed() {
        finish()
        showInterstitial()
    }

    /**
     * Disables the button and changes its label before the task starts, so a second tap cannot
     * queue another task; the toast appears before setBitmap finishes.
     */
    private fun setAsWallpaper() {
        val btnWallpaper = findViewById<ConstraintLayout>(R.id.set_wallpaper_btn)
        btnWallpaper.isEnabled = false;
        val tvWallpaper = findViewById<TextView>(R.id.set_wallpaper_text)
        tvWallpaper.setText("Wallpaper Set")
        Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show()
        val iv = findViewById<ImageView>(R.id.wallpaper_view_img)
        // The bitmap is the displayed, center-cropped drawable that Glide produced, not a fresh
        // download of the original URL.
        val bmp = iv.drawable.toBitmap()
        SetWallpaperTask(this, bmp).execute(true)
    }

    private fun loadBannerAd() {

        // The empty completion callback means the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this) { }
        mAdView = findViewById(R.id.adViewWallpaper)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // The listener is attached after loadAd was called, and all of its callbacks are left
        // empty.
        mAdView.adListener = object : AdListener() {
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

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
    }

}
