package com.valrabex.randomwallpaper.data.model

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.activity.category.CategoryActivity
import kotlinx.android.synthetic.main.list_wallpaper.view.*

class CategoryAdapter(private val heroes: List<Category>, private val adapterOnClick : (Category) -> Unit) :
    RecyclerView.Adapter<CategoryAdapter.HeroHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HeroHolder {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is
        // passed only for layout params.
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return HeroHolder(
            layoutInflater.inflate(
                R.layout.list_wallpaper,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HeroHolder, position: Int) {
        // The position always falls within 0 until heroes.size, the count reported by
        // getItemCount.
        val category: Category = heroes[position]
        holder.bindHero(category)
    }

    override fun getItemCount(): Int {
        return heroes.size
    }

    inner class HeroHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindHero(category: Category) {
            with(itemView){
                tvName.text = category.name
                setOnClickListener {
                    // The screen that opens must read the same "category" extra key to learn which
                    // category was tapped.
                    context.startActivity(Intent(context, CategoryActivity::class.java).putExtra("category",category.name.toString()))
                }
            }
        }
    }

}
