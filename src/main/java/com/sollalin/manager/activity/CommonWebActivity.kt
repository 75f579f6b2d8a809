/*
 * Opens a web page whose URL and title arrive in the launch bundle. The URL is read in
 * onParamsReceived and loaded in initListeners after the base setup runs. The chrome client
 * receives this activity, whose onResult ignores any string it is given.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import app.binding.StringCallback
import com.just.agentweb.WebChromeClient
import com.sollalin.manager.base.BasicWebActivity
import com.sollalin.manager.network.TitleChangeClient

class CommonWebActivity : BasicWebActivity(),StringCallback {
    private lateinit var url: String
    private lateinit var title: String

    override fun onParamsReceived(bundle: Bundle) {
        url = bundle.getString("url").orEmpty()
        title = bundle.getString("title").orEmpty()
    }

    override fun getTitleText() = title

    override fun onResult(value: String) {
    }

    override fun createWebChromeClient(): WebChromeClient {
        return TitleChangeClient(this)
    }

    override fun initListeners() {
        super.initListeners()
        agentWeb.urlLoader.loadUrl(url)
    }
}
