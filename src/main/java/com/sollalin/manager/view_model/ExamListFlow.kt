/*
 * Runs the question download and drives the view model's loading, error and result state around
 * it.
 */
package com.sollalin.manager.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun ExamViewModel.loadExamList(url: String) {
    // flowOn moves only the download to IO, so the start, catch, completion and collector steps
    // that write LiveData run in the caller's context; onCompletion also runs after a caught
    // failure, which resets the loading flag.
    flow { emit(downloadExamQuestionList(url)) }
        .flowOn(Dispatchers.IO)
        .onStart { setLoadingStarted() }
        .catch { handleExamListError(it) }
        .onCompletion { setLoadingStopped() }
        .collect(ExamListCollector(this))
}
