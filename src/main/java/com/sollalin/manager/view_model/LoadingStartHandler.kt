/*
 * Sets the view model's loading flag to true when a load begins.
 */
package com.sollalin.manager.view_model

fun ExamViewModel.setLoadingStarted() {
    loadingLiveData.value = true
}
