/*
 * Sets the view model's loading flag to false once a load ends.
 */
package com.sollalin.manager.view_model

fun ExamViewModel.setLoadingStopped() {
    loadingLiveData.value = false
}
