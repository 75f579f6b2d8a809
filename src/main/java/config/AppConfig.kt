package config

import android.content.pm.ApplicationInfo
import com.sollalin.manager.YkbApplication
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.QuestionStoreModel

/**
 * App-wide settings and the in-memory question cache that screens hand to each other.
 */
object AppConfig {

    /**
     * The questions of the exam or paper being taken, reviewed or previewed.
     */
    var cachedQuestions: List<ExamQuestionModel> = emptyList()

    /**
     * The question-bank entry opened in the question preview.
     */
    var currentQuestion: QuestionStoreModel = QuestionStoreModel()

    /**
     * True only for a debuggable build.
     */
    fun isDebug(): Boolean =
        YkbApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
