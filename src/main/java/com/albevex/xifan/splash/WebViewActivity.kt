package com.albevex.xifan.splash

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.databinding.ActivityWebviewBinding

/**
 * Shows a web page in the app.
 */
class WebViewActivity : EngineToolbarActivity<ActivityWebviewBinding>(R.layout.activity_webview) {
    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun initView() {
        // Links open inside this web view rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // A missing extra is passed on as an empty string. This code does not turn JavaScript on,
        // so it stays at the WebView default, off.
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }
}
