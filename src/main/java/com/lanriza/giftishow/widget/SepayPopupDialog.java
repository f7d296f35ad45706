/*
 * Shows another web page in a themed dialog, with the same WebView setup as the contact terms
 * popup: JavaScript and DOM storage on, zoom off, autofill excluded, and the app version added to
 * the user agent. Unlike that popup, its WebViewClient closes nothing on navigation, so only the
 * close button dismisses it. Everything is set up in the constructor, which also requests the page
 * load.
 */
package com.lanriza.giftishow.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;

public class SepayPopupDialog extends BaseDialog implements View.OnClickListener {
  private Context context;

  private Activity activity;
  private WebSettings mWebSettings;
  private WebView webView;
  private LinearLayout closeButton;

  public SepayPopupDialog(Context context, final Activity activity, int theme) {
    super(context, theme);

    this.context = context;
    this.activity = activity;

    // 다이얼로그 타이틀 안보이게
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // setContentView follows requestWindowFeature, because the feature request is refused once
    // content is set.
    setContentView(R.layout.popup_sepay);

    webView = (WebView) findViewById(R.id.pop_webview);
    closeButton = (LinearLayout) findViewById(R.id.pop_close);

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    mWebSettings = webView.getSettings();
    mWebSettings.setJavaScriptEnabled(true);
    mWebSettings.setDomStorageEnabled(true);
    mWebSettings.setUseWideViewPort(false);
    mWebSettings.setBlockNetworkImage(false);
    mWebSettings.setSupportZoom(false);
    mWebSettings.setBuiltInZoomControls(false);
    mWebSettings.setDisplayZoomControls(false);
    // With multiple windows off, window.open requests load in this same WebView, as no
    // WebChromeClient with onCreateWindow is set in this class.
    mWebSettings.setSupportMultipleWindows(false);
    mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    mWebSettings.setDefaultTextEncodingName(Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));
    mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // Page text stays at its own size regardless of the system font scale.
    mWebSettings.setTextZoom(100);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      mWebSettings.setSafeBrowsingEnabled(false);  // api 26
    }
    try {
      mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    } catch (NoSuchMethodError e) {
      Logger.error(e.toString());
    }
    // Returning false for every URL means every navigation, including links and window.open
    // targets, loads inside this same WebView, and no navigation dismisses the dialog.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      @SuppressWarnings("deprecation")
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {

        return false;
      }
    });

    String original_user_agent = webView.getSettings().getUserAgentString();
    String force_user_agent = original_user_agent+ Native.a("0000747babf244e7e8c01869151de135cb2201c4564813e9db03305f73411e639290acc1") + AppUtils.getAppVersionName(context);
    webView.getSettings().setUserAgentString(force_user_agent);

    // Uses the same login host as the contact terms popup, with a different path appended.
    webView.loadUrl(ApiUrlSettings.get(ApiUrlSettings.Host.LOGIN)+Native.a("0000766ff1de64c8a4c6ca06eebc359f79d87dba175cf8c18820efdc649f57e9abc90ee0"));
    closeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (view == closeButton) {
      dismiss();
    }
  }
}
