/*
 * Loads image URLs into ImageViews with Glide. Each image is center-cropped, only the transformed
 * resource is kept in the disk cache, and the memory cache is skipped. Both methods bind the
 * request to the application context, so loads are not tied to an Activity or Fragment lifecycle.
 * The second method adds a placeholder that is shown while loading and reused on failure.
 */
package com.sollalin.manager.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sollalin.manager.YkbApplication

object ImageLoader {

/**
 * 加载网络图片（使用缓存）
 */
fun loadImage(imgView: ImageView, imgUrl: String?) {
    val options = RequestOptions().centerCrop().diskCacheStrategy(
        DiskCacheStrategy.RESOURCE
    ).skipMemoryCache(true)
    val builder = Glide.with(YkbApplication.context).asDrawable()
        .load(imgUrl)
        .apply(options)
    builder.into(imgView)
}

/**
 * 加载网络图片（使用缓存）
 */
fun loadImageWithPlaceholder(imgView: ImageView, imgUrl: String?, placeholderResId: Int) {
    val options = RequestOptions().centerCrop()
        .placeholder(placeholderResId)
        .error(placeholderResId)
        .diskCacheStrategy(
            DiskCacheStrategy.RESOURCE
        ).skipMemoryCache(true)
    val builder = Glide.with(YkbApplication.context).asDrawable()
        .load(imgUrl)
        .apply(options)
    builder.into(imgView)
}
}
