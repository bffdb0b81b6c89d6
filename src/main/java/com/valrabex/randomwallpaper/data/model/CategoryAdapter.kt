/*
 * Turns a list of categories into RecyclerView rows inflated from the list_wallpaper layout. Each
 * row shows the category name, and tapping it starts CategoryActivity with that name under the
 * "category" extra. Row count and binding both read the same categories list.
 */
package com.valrabex.randomwallpaper.data.model

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.activity.category.CategoryActivity
import kotlinx.android.synthetic.main.list_wallpaper.view.*

class CategoryAdapter(private val categories: List<Category>, private val adapterOnClick : (Category) -> Unit) :
    RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The view is inflated with attachToRoot false because RecyclerView adds the row itself;
        // attaching here too would add it twice.
        return CategoryHolder(
            layoutInflater.inflate(
                R.layout.list_wallpaper,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // The position always falls within 0 until categories.size, the count reported by
        // getItemCount.
        val category: Category = categories[position]
        holder.bindCategory(category)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindCategory(category: Category) {
            // Inside with(itemView), tvName resolves through the synthetic import against this
            // row's view.
            with(itemView){
                tvName.text = category.name
                // The listener is set again on every bind, so a recycled row opens the category it
                // currently shows.
                setOnClickListener {
                    context.startActivity(Intent(context, CategoryActivity::class.java).putExtra("category",category.name))
                }
            }
        }
    }

}
