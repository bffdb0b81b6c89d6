/*
 * Lists the names in the string array R.array.categories as rows of the rvMain list, one row per
 * name, in array order.
 */
package com.valrabex.randomwallpaper.activity.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrabex.randomwallpaper.R
import com.valrabex.randomwallpaper.data.model.Category
import com.valrabex.randomwallpaper.data.model.CategoryAdapter
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before rvMain is touched, because the synthetic property finds
        // that view in the content view.
        setContentView(R.layout.activity_main)
        // A tapped row opens CategoryActivity itself, so the adapter's callback has nothing to do.
        val categories = resources.getStringArray(R.array.categories).map { Category(it) }
        rvMain.apply {
            // A RecyclerView with no layout manager shows no rows, and this one stacks them
            // vertically.
            layoutManager = LinearLayoutManager(this.context)
            adapter = CategoryAdapter(categories) {}
        }
    }
}
