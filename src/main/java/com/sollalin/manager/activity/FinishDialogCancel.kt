package com.sollalin.manager.activity

import com.sollalin.manager.dialog.BasicDialog
import event.EventBusHelper

/**
 * Dialog callback that posts 38 through EventBusHelper, then finishes the given
 * ExaminationActivity.
 */
class FinishDialogCancel(private val activity: ExaminationActivity):(BasicDialog)->Unit{
    override fun invoke(dialog: BasicDialog) {
        EventBusHelper.post(38)
        activity.finish()
    }
}
