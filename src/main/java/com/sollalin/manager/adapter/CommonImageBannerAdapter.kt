/*
 * Banner adapter that shows one full-size ImageView per URL in the list. onCreateHolder builds the
 * image view in code instead of inflating a layout, and onBindView loads the page's URL into it
 * through ImageLoader.
 */
package com.sollalin.manager.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.adapter.BannerAdapter
import com.sollalin.manager.util.ImageLoader

/**
 * Banner图片适配器
 *
 */
class CommonImageBannerAdapter(data: MutableList<String>) :
    BannerAdapter<String, CommonImageBannerHolder>(data) {

    override fun onBindView(
        holder: CommonImageBannerHolder?,
        url: String?,
        position: Int,
        pageSize: Int
    ) {
        // Nothing is loaded if the holder or its image view is null; the URL is passed on as is.
        holder?.imageView?.let { ImageLoader.loadImage(it, url) }
    }

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): CommonImageBannerHolder {
        // 创建一个新的 ImageView，在内部设置布局参数
        val imageView = ImageView(parent?.context)
        // MATCH_PARENT in both directions makes each image fill its banner page.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CommonImageBannerHolder(imageView)
    }
}
