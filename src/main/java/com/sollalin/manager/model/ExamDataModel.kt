package com.sollalin.manager.model

/**
 * File : ExamDataModel.kt
 */
class ExamDataModel(val title: String, val id: Int) {
}
