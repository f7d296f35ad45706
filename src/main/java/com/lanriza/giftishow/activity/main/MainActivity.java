package com.lanriza.giftishow.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.StartActivity;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.SearchKeywordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the app's web pages in a WebView, opened at the link it is handed (the link
 * extra, else the link the splash saved in moveLinkUrl), with the pages' JavaScript bridge to
 * WebToApp's functions. A function that answers with a script has it run in the page. Once it
 * opens, the app's main task has started (StartActivity.mainTaskStarted).
 */
public class MainActivity extends Activity {
    /** The extra under which the splash, deep links and push hand over the page to open. */
    private static final String LINK_EXTRA = Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7");
    /** The name under which the pages reach the bridge. */
    static final String BRIDGE_NAME = "giftishowApp";

    private WebView webView;
    private final List<SearchKeywordStore.SearchKeywordList> keywords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.main_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        StartActivity.mainTaskStarted = true;
        open(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        open(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** Opens the handed link, or the saved one (used once), or the start page. */
    private void open(Intent intent) {
        String link = intent.getStringExtra(LINK_EXTRA);
        if (link == null || link.isEmpty()) {
            link = SharedPreferencesUtil.get(this, SharedPreferencesUtil.Key.moveLinkUrl, "");
        }
        SharedPreferencesUtil.remove(this, SharedPreferencesUtil.Key.moveLinkUrl);
        String base = ApiUrlSettings.get(ApiUrlSettings.Host.BASE);
        if (link.startsWith("http://") || link.startsWith("https://")) {
            webView.loadUrl(link);
        } else {
            webView.loadUrl(base + (link.startsWith("/") && base.endsWith("/") ? link.substring(1) : link));
        }
    }

    private void runInPage(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /** The pages' calls into the app; each forwards to WebToApp. */
    final class Bridge {
        @JavascriptInterface
        public void appInfo() {
            runInPage(WebToApp.appInfo(MainActivity.this));
        }

        @JavascriptInterface
        public void login(String param, String callParam) {
            WebToApp.login(MainActivity.this, param, callParam);
        }

        @JavascriptInterface
        public void removeMember() {
            WebToApp.removeMember(MainActivity.this);
        }

        @JavascriptInterface
        public void settingAppInfo(String param) {
            WebToApp.settingAppInfo(MainActivity.this, param);
        }

        @JavascriptInterface
        public void search(String value) {
            runInPage(WebToApp.search(MainActivity.this, value, keywords));
        }

        @JavascriptInterface
        public void searchKeywordList() {
            runInPage(WebToApp.searchKeywordList(MainActivity.this, keywords));
        }

        @JavascriptInterface
        public void delNewSearchList(String param) {
            runInPage(WebToApp.delNewSearchList(MainActivity.this, param, keywords));
        }

        @JavascriptInterface
        public String recentAddressBook(String param) {
            return WebToApp.recentAddressBook(param);
        }

        @JavascriptInterface
        public void onBrightness(String value) {
            WebToApp.onBrightness(value);
        }

        @JavascriptInterface
        public void adbrixPurchase(String param) {
            WebToApp.adbrixPurchase(MainActivity.this, param);
        }

        @JavascriptInterface
        public void adbrixRetention(String value) {
            WebToApp.adbrixRetention(value);
        }

        @JavascriptInterface
        public void shareKakao(String title, String description, String imageUrl, int width, int height, String linkUrl) {
            WebToApp.shareKakao(MainActivity.this, title, description, imageUrl, width, height, linkUrl);
        }
    }
}
