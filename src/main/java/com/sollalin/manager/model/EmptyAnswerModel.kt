package com.sollalin.manager.model

import app.exam.model.ExamAnswer

/**
 * File : EmptyAnswerModel.kt
 */
data class EmptyAnswerModel(var localAnswer: List<ExamAnswer> = listOf(), var questions : List<ExamQuestionModel> = listOf()) {
}
