/*
 * Top level of a three-level tree whose child list holds ChapterSecondModel entries and is empty
 * by default.
 */
package com.sollalin.manager.model

data class ChapterFirstModel(
    var id: String = "", var title: String = "", var child: List<ChapterSecondModel> = emptyList()
)
