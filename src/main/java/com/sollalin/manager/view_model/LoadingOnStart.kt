/*
 * Signals the start of loading by setting loadingLiveData to true.
 */
package com.sollalin.manager.view_model

internal fun LoadingOnStart(viewModel: ExamViewModel){

    viewModel.loadingLiveData.value = true

}
