/*
 * Holds one question record as a mutable data class that Gson fills from JSON and writes back to
 * it. Gson's SerializedName is imported under the alias c, so each @c tag maps a snake_case JSON
 * key onto a camelCase property, and properties without it use their own names as keys. Every
 * constructor parameter has a default, so Kotlin also gives the class a no-argument constructor on
 * the JVM, and Gson keeps those defaults for keys that are absent from the JSON.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

/**
 * Because all fields are vars in a data class, equals, hashCode and copy cover every property, the
 * options list included. The string option and the List<OptionModel> options are separate fields
 * under the separate keys "option" and "options". Only option, outlines, titleImg, typeStr, year,
 * ownAns and publicTitleImg are declared nullable.
 */
data class QuestionStoreModel(
    var answer: String = "",

    @c("app_id")
    var appId: String = "",

    @c("app_str")
    var appStr: String = "",

    @c("identity_str")
    var identityStr: String = "",

    @c("chapter_id")
    var chapterId: String = "",

    @c("chapter_parent_id")
    var chapterParentId: String = "",

    @c("chapter_str")
    var chapterStr: String = "",

    @c("comment_count")
    var commentCount: Int = 0,

    @c("comment_time")
    var commentTime: String = "",

    @c("created_admin")
    var createdAdmin: String = "",

    @c("created_at")
    var createdAt: String = "",

    @c("deleted_at")
    var deletedAt: String = "",

    var difficulty: Int = 0,

    @c("english_label")
    var englishLabel: String = "",

    var explain: String = "",

    @c("explain_img")
    var explainImg: String = "",

    @c("high_frequency")
    var highFrequency: Int = 0,

    @c("hospital_id")
    var hospitalId: String = "",

    var id: String = "",

    @c("identity_chapter")
    var identityChapter: Long = 0,

    @c("identity_id")
    var identityId: String = "",

    @c("identity_parent_id")
    var identityParentId: String = "",

    @c("native_app_id")
    var nativeAppId: String = "",

    var number: String = "",

    @c("old_restore")
    var oldRestore: String = "",

    @c("old_restore_img")
    var oldRestoreImg: String = "",

    var option: String? = "",
    var outlines: String? = "",
    var restore: String = "",

    @c("restore_img")
    var restoreImg: String = "",

    @c("right_count")
    var rightCount: Int = 0,

    var score: String = "",

    @c("score_describe")
    var scoreDescribe: String = "",

    var source: String = "",

    @c("source_filter")
    var sourceFilter: String = "",

    var status: Int = 0,

    @c("status_notes")
    var statusNotes: String = "",

    var title: String = "",

    @c("title_img")
    var titleImg: String? = "",

    var type: Int = 0,
    var typeStr: String? = "",
    var unit: String = "",

    @c("updated_at")
    var updatedAt: String = "",

    @c("wrong_count")
    var wrongCount: Int = 0,

    var year: String? = "",

    @c("ykb_id")
    var ykbId: String = "",

    var ownAns: String? = "",
    var accuracy: Int = 0,
    var options: List<OptionModel> = emptyList(),
    var isMultiple: Boolean = false,

    @c("public_title")
    var publicTitle: String = "",

    @c("public_title_img")
    var publicTitleImg: String? = ""
)
