/*
 * Sets loadingLiveData to false, whether or not a throwable is given.
 */
package com.sollalin.manager.view_model

internal fun LoadingOffAction(viewModel: ExamViewModel, e: Throwable?){

    viewModel.loadingLiveData.value = false

}
