package com.sollalin.manager.model

/**
 * File : ExamInfoModel.kt
 */
class ExamInfoModel(val code: Int, val prc_time: Int, val message: String, val data : ExamDataModel) {

}
