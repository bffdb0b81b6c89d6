/*
 * Holds one category's name, which the adapter shows and sends on tap.
 */
package com.valrabex.randomwallpaper.data.model

data class Category(val name: String)
