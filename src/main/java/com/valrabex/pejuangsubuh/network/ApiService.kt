package com.valrabex.pejuangsubuh.network

import com.valrabex.randomwallpaper.data.model.ResponseWallpaper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The photo-search web API. Its address is the setting api.url and its key the setting api.key,
 * sent as the Authorization header; both are read on each use.
 */
object ApiService {
    interface Endpoint {
        @GET("search")
        fun getWallpapers(@Query("query") query: String, @Query("per_page") perPage: Int): Call<ResponseWallpaper>
    }

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", System.getProperty("api.key", "")).build())
    }.build()

    val endpoint: Endpoint
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "https://api.pexels.com/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Endpoint::class.java)
}
