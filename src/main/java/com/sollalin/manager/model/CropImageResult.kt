/*
 * Carries a crop's source image, aspect ratio and output size.
 */
package com.sollalin.manager.model

import android.net.Uri
import androidx.annotation.IntRange

data class CropImageResult(
    var uri: Uri = Uri.EMPTY,
    var aspectX: Int = 0,
    var aspectY: Int = 0,
    @IntRange(from = 0, to = 1080) var outputX: Int = 0,
    @IntRange(from = 0, to = 1080) var outputY: Int = 0,
    val imageName: String = System.currentTimeMillis().toString()
)
