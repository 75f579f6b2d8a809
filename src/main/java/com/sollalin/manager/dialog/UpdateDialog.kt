/*
 * Builds a centered dialog that can only be closed by its own buttons, since back and outside
 * touches are turned off. The caller fills in the version, notes, download address and force flag
 * through the chained setters, then shows it. A click on update opens the stored address in
 * another app and keeps the dialog up when the update is forced.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

/**
 * Offers a newer version: its number and notes, "later" (not for a forced update) and "update",
 * which opens the download address.
 */
class UpdateDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    /**
     * These lazy lookups need setLayout to have run first: findViewById returns null while there
     * is no content view, and lazy would keep that null.
     */
    private val versionView: TextView? by lazy { findViewById(R.id.tv_version) }
    private val detailsView: TextView? by lazy { findViewById(R.id.tv_desc) }
    private val laterView: TextView? by lazy { findViewById(R.id.tv_left) }
    private val updateView: TextView? by lazy { findViewById(R.id.tv_right) }
    private var downloadUrl = ""
    private var forceUpdate = false

    init {
        setLayout(R.layout.dialog_update)
        setGravity(Gravity.CENTER)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setClickViews(laterView, updateView)
    }

    fun setClientDetails(details: String) = apply { detailsView?.text = details }

    fun setDownloadUrl(url: String) = apply { downloadUrl = url }

    fun setVersionName(versionName: String) = apply { versionView?.text = versionName }

    /**
     * Hiding later leaves update as the only button, and onClick also reads forceUpdate to decide
     * whether to dismiss.
     */
    fun setForceUpdate(force: Boolean) = apply {
        forceUpdate = force
        laterView?.visibility = if (force) View.GONE else View.VISIBLE
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        // Matches by reference against the lazily found views; a click on any other view does
        // nothing.
        when (view) {
            laterView -> dismiss()
            updateView -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
                // A forced update stays on screen until the new version is installed.
                if (!forceUpdate) dismiss()
            }
        }
    }
}
