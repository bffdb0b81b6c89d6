/*
 * Groups four string sources for one photo: large, small, medium and original.
 */
package com.valrabex.randomwallpaper.data.model

data class Image(val large : String,
                val small : String,
                val medium : String,
                val original : String)
