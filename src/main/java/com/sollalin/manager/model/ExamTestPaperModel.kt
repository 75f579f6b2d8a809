package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * File : ExamTestPaperModel.kt
 */
data class ExamTestPaperModel(
    var id: String = "",
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("hospital_id")
    var hospitalId: String = ""
) {
}
