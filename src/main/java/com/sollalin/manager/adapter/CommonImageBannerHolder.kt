/*
 * Holder whose whole item view is the ImageView that the banner adapter loads into.
 */
package com.sollalin.manager.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 图片轮播类Holder
 *
 */
class CommonImageBannerHolder(imgView: ImageView) : RecyclerView.ViewHolder(imgView) {

    val imageView: ImageView = imgView
}
