/*
 * Carries one user's answer to one exam question; all fields except id and examTime are strings.
 */
package app.exam.model

data class ExamAnswer(
    val id: Long = 0,
    var examId: String = "",
    var appId: String = "",
    var userId: String = "",
    var questionId: String = "",
    var rightAnswer: String = "",
    var userAnswer: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var examTime: Long = 0,
    var score: String = "",
    var isRight: String = "0",
    var questionType: String = "",
    var newAnswer: String = "",
    var answerOptions: String = "",
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var progress: Double = 0.0
}
