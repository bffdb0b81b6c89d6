/*
 * Binds a list of Wallpaper models to RecyclerView items. Each item shows the medium-size image
 * through Glide, and tapping it opens WallpaperActivity with the original-size URL as the "detail"
 * extra. updateWallpaper replaces the list contents in place and redraws every item.
 */
package com.valrabex.randomwallpaper.activity.wallpapers

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.data.model.Wallpaper

/**
 * updateWallpaper mutates dataWallpaper in place, so the caller's list changes too.
 */
class WallpaperAdapter(val context: Context, var dataWallpaper: ArrayList<Wallpaper>, val clickListener: (Wallpaper, Int, String) -> Unit) :
        RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView= LayoutInflater.from(parent.context).inflate(R.layout.adapter_wallpaper, parent, false)
        return ViewHolder(itemView)
    }


    override fun getItemCount() = dataWallpaper.size
    inner class WallpaperHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindWallpaper(wallpaper: Wallpaper) {
        }
    }

    override fun onBindViewHolder(holder: WallpaperAdapter.ViewHolder, position: Int) {
        val wallpaper = dataWallpaper[position]
        // Binding is delegated to ViewHolder, which sets both the image and the click target.
        holder.bindWallpaper(wallpaper)
    }


    fun updateWallpaper(newDataWallpaper: List<Wallpaper>) {
        // If newDataWallpaper is this same list, clear empties it before the copy and the adapter
        // ends up empty.
        dataWallpaper.clear()
        dataWallpaper.addAll(newDataWallpaper)
        notifyDataSetChanged()
    }

    class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bindWallpaper(dataWallpaper: Wallpaper) {
            with(itemView) {
                Glide.with(this.context).load(dataWallpaper.src.medium).into(itemView.findViewById(R.id.iv_poster_image))

                // The listener is replaced on each bind, so a recycled row opens the wallpaper it
                // currently shows.
                setOnClickListener {
                    itemView.context.startActivity(
                        Intent(itemView.context, WallpaperActivity::class.java)
                            .putExtra("detail", dataWallpaper.src.original)
                    )
                } }
        }
    }


}
