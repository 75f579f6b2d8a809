package com.sollalin.manager.model

import android.net.Uri

/**
 * File : CropResult.kt
 */
data class CropResult(val uri: Uri, val isSuccess : Boolean) {

}
