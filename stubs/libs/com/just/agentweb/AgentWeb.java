// Stand-in for AgentWeb's AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.net.URISyntaxException;

/**
 * A WebView put into a parent the app gives, with an optional progress line along its top and an
 * error view over it when the main page fails to load (a tap on it reloads). Links with a scheme
 * other than http(s) go to the app that handles them, after asking when told to; with
 * interceptUnkownUrl, a link no app handles is dropped instead of failing in the WebView.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;
    private final int mErrorLayout;
    private final int mErrorClickId;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private View mErrorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mErrorLayout = builder.errorLayout;
        mErrorClickId = builder.errorClickId;
        mOpenOtherPageWays = builder.openOtherPageWays;
        mInterceptUnknownUrl = builder.interceptUnknownUrl;
        View page;
        if (builder.webLayout != null) {
            mWebView = builder.webLayout.getWebView();
            page = builder.webLayout.getLayout();
        } else {
            mWebView = new WebView(mActivity);
            page = mWebView;
        }
        mFrame = new FrameLayout(mActivity);
        mFrame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            int height = (int) (2 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    Gravity.TOP));
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator = null;
        }
        builder.parent.addView(mFrame, builder.layoutParams);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webViewClient.agentWeb = this;
        mWebView.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = builder.webChromeClient != null ? builder.webChromeClient
                : new WebChromeClient();
        webChromeClient.agentWeb = this;
        mWebView.setWebChromeClient(webChromeClient);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mWebView::getSettings;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public IUrlLoader getUrlLoader() {
        return mWebView::loadUrl;
    }

    public IEventHandler getIEventHandler() {
        return () -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return false;
        };
    }

    void onProgress(int progress) {
        if (mIndicator != null) {
            mIndicator.setProgress(progress);
            mIndicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    void onPageStarted() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    void onMainFrameError() {
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
            mErrorView.setClickable(true);
            View target = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
            if (target != null) {
                target.setOnClickListener(v -> mWebView.reload());
            }
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    boolean overrideUrlLoading(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        Intent intent;
        try {
            intent = scheme.equals("intent") ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return mInterceptUnknownUrl;
        }
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return mInterceptUnknownUrl;
        }
        // Only the ASK way leads to the other app here: this stub asks first and starts it on OK,
        // while any other way starts nothing yet still returns true. In the AgentWeb library, the
        // direct way opens the other app at once without asking.
        if (mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("前往其他应用打开此链接？")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> startOtherApp(intent))
                    .show();
        }
        return true;
    }

    private void startOtherApp(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away since the link was tapped
        }
    }

    /**
     * Collects the options, one call after another, then builds the AgentWeb.
     */
    public static final class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId = -1;
        private IWebLayout<?, ?> webLayout;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder closeIndicator() {
            useIndicator = false;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickId = clickViewId;
            return this;
        }

        /** Both types check the same on the Android versions the app runs on. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * A built AgentWeb before its first page.
     */
    public static final class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the url, if there is one, and hands over the AgentWeb. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }
}
