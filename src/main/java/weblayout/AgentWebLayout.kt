package weblayout

import android.content.Context
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.IWebLayout

/**
 * The page area handed to AgentWeb: a vertical LinearLayout holding the WebView, so the screens
 * can size the WebView with LinearLayout.LayoutParams when the page reports its height.
 */
class AgentWebLayout(context: Context) : IWebLayout<WebView, LinearLayout> {

    private val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val webView = WebView(context)

    init {
        layout.addView(webView, LinearLayout.LayoutParams(-1, -1))
    }

    override fun getLayout(): LinearLayout = layout

    override fun getWebView(): WebView = webView
}
