package com.mitetix.nstation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.apk_shield.skdb
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.StationRecord
import org.json.JSONObject

/**
 * A campaign's landing page, opened by ParticipationManager after a join, with the campaign, the
 * page's URL and the name of the page's result callback (empty when it has none). While it is
 * open, the participation flow reports to it: [handleResult] hands the result back to the page
 * (or shows it) and to the screen that opened it.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView
    private var resultCallback = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ns_activity_web_view)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val campaign = intent.getSerializableExtra(Config2.EXTRA_CAMPAIGN) as StationRecord?
        findViewById<TextView>(R.id.tv_ns_title).text = campaign?.title
        resultCallback = intent.getStringExtra(Native.a("000076f35197631c7877a6736f5f1024c01d99f5")) ?: ""
        ParticipationManager.instance?.context = this

        webView = findViewById(R.id.wv_landing)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(Native.a("000076e86abb1ce78efc91e27e669ad6b85418a6")) ?: "")
    }

    fun handleResult(result: String) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        if (resultCallback.isEmpty()) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show()
        } else {
            webView.evaluateJavascript(resultCallback + "(" + JSONObject.quote(result) + ")", null)
        }
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    companion object {
        const val EXTRA_RESULT = "com.mitetix.nstation.extra.RESULT"
    }
}
