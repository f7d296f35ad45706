/*
 * Hosts a WebView for a verification page whose address comes from the launching intent's
 * URL_EXTRA, and watches the page's navigations for two fixed URL prefixes. A navigation starting
 * with the result prefix hands its full URL back as RESULT_OK under RESULT_URL_EXTRA and closes
 * the screen. One starting with the close prefix just closes it, leaving the default cancelled
 * result. Any other navigation loads inside the same WebView. Settings and cookies are set up in
 * onCreate before loadUrl, so the first request already uses them.
 */
package com.lanriza.giftishow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;

public class VerifyYourSelfActivity extends Activity {
    /**
     * Intent extra keys: the start URL is read under URL_EXTRA, and the returned address is put in
     * the result intent under RESULT_URL_EXTRA.
     */
    public static final String URL_EXTRA = Native.a("00007479dfb9f13a1c2137a0b1401ff57b0a0ccd");
    public static final String RESULT_URL_EXTRA = Native.a("00007477e243dc112c2606063d425c454ebb278175617d654f973dbf79584e00ea77843c");

    private WebView webview;
    private WebSettings mWebSettings;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        setContentView(R.layout.activity_verify_your_self);
        webview = (WebView) findViewById(R.id.verify_your_self_webview);
        webview.setWebViewClient(new WebViewClientClass());
        mWebSettings = webview.getSettings();
        // Service worker hooks exist only from API 24. The client logs each worker request and
        // returns null, so workers still fetch from the network unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceWorkerController swController = ServiceWorkerController.getInstance();
            swController.setServiceWorkerClient(new ServiceWorkerClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
                    Logger.d(Native.a("00007473ed4c7cece7cfbadf4e0dd9e4f324415d01b8b6d2f7b0b837587c6751d0a8c6fb") + request.isForMainFrame() + Native.a("000064e175227850b24a8b8ed4709b7b5bbb3aab") + request.getUrl());
                    return null;
                }
            });
            swController.getServiceWorkerWebSettings().setAllowContentAccess(true);
        }

        mWebSettings.setJavaScriptEnabled(true);                                    // * (Run javascript from server)
        mWebSettings.setDomStorageEnabled(true);                                    // * (Store localStorage)
        mWebSettings.setUseWideViewPort(false);
        mWebSettings.setBlockNetworkImage(false);                                   // 네트워크 이미지 추출 true
        mWebSettings.setSupportZoom(false);                                         // 줌 컨트롤 지원
        mWebSettings.setBuiltInZoomControls(false);                                 // 화면 확대 축소 사용여부
        mWebSettings.setDisplayZoomControls(false);                                 // 하단 줌 버튼 숨기기
        mWebSettings.setSupportMultipleWindows(false);                              // 새 창은 현재 WebView 에서 열기
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);                // JS 가 window.open 을 자동오픈 할수있도록 set (Allow Popups)
        mWebSettings.setDefaultTextEncodingName(Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));                 // * default text encoding name
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                       // 캐시 사용안함 //* (Don't cache response)
        mWebSettings.setTextZoom(100);                                              // set font size 100% (Restore default text sizing)

        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            mWebSettings.setSafeBrowsingEnabled(true);
        }
        // If a call here throws NoSuchMethodError, the rest of the block is skipped and the error
        // is only logged. A failure in setMixedContentMode therefore also skips both cookie
        // settings.
        try {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance(); // 쿠키 초기화
            cookieManager.setAcceptCookie(true);
            // Third-party cookies are allowed for this WebView only. CookieManager is a
            // process-wide instance, so setAcceptCookie applies to every WebView in the app.
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        } catch (NoSuchMethodError e) {
            Logger.e(e.toString());
        }

        // The default agent is read before the append below and is used here only for logging.
        String defaltUserAgent = mWebSettings.getUserAgentString();
        Logger.d(Native.a("0000747a85ad4d366bc51b88d8aee4a06e8979f8") + defaltUserAgent);

        // Additional UserAgent 설정
        String additionalUserAgent = Native.a("0000747babf244e7e8c01869151de135cb2201c4564813e9db03305f73411e639290acc1") + AppUtils.getAppVersionName(VerifyYourSelfActivity.this);
        // The suffix goes after the WebView's current agent string, so the server sees the default
        // agent, then the fixed text, then the version name, e.g. "1.2.3" for version 1.2.3.
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + additionalUserAgent);

        // The URL given to loadUrl here does not pass through shouldOverrideUrlLoading; only the
        // page's later navigations are checked against the prefixes.
        String url = getIntent().getStringExtra(URL_EXTRA);
        Logger.d(Native.a("0000747cda10a1a50944e4a93089e99ae6ffe044") + url);
        webview.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();
    }

    /**
     * 연결한 브라우저의 제어를 도와주는 클래스
     */
    private class WebViewClientClass extends WebViewClient {
        /**
         * Both prefix tests compare lower-cased strings, so a match ignores letter case; an
         * address in upper case still matches. Returning true stops the WebView from loading the
         * URL itself, and false lets it load normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(Native.a("00007474c6c12c9c17d5daff8ee84294e66d5732a039887808af7f4bdff4013bf96a1588") + url);

            String resultUrl = Native.a("0000747569c13c3864008526ccd31b1cf46b672c62955135accd25d0af8fdf886d655310");
            String lcUrl = url.toLowerCase();
            if (lcUrl.startsWith(resultUrl.toLowerCase())) {
                Logger.d(Native.a("00007476586f8ea1678f40d1e90121944159187b3c5cbd47ed2ec0cdb4a9b196c1bd810e") + url);

                Intent intent = new Intent();
                // The result carries the original URL, not the lower-cased copy, so query values
                // keep their case.
                intent.putExtra(RESULT_URL_EXTRA, url);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }

            String closeUrl = Native.a("00007478fd0a9a5c3968d1cdea44759b09ede10a");
            if (lcUrl.startsWith(closeUrl.toLowerCase())) {
                Logger.d(closeUrl);
                // There is no setResult here, so the caller receives RESULT_CANCELED with no data.
                finish();
                return true;
            }

            return false;
        }
    }
}
