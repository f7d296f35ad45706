/*
 * Shows a web page inside a themed dialog. The constructor builds the layout, configures the
 * WebView, adds the app version to its user agent and requests a page from the login host. The
 * dialog closes when the close button is tapped, or when the page navigates to a URL that starts
 * with a fixed prefix, which the WebViewClient checks on each navigation. All setup happens in the
 * constructor, so the page load is requested before show is called.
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

import com.goggles.ApkApp;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;

public class ContactTermsPopupDialog extends BaseDialog implements View.OnClickListener {
  private Context context;

  private Activity activity;
  private WebSettings mWebSettings;
  private WebView webView;
  private LinearLayout closeButton;

  public ContactTermsPopupDialog(Context context, final Activity activity, int theme) {
    super(context, theme);

    this.context = context;
    this.activity = activity;

    // 다이얼로그 타이틀 안보이게
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Must come after requestWindowFeature, because Android rejects a window feature request once
    // content has been set. The findViewById calls below only find the views after this line.
    setContentView(R.layout.popup_contact_terrm);

    webView = (WebView) findViewById(R.id.pop_webview);
    closeButton = (LinearLayout) findViewById(R.id.pop_close);

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      // On API 27 and later, the dialog window and all its descendants are left out of autofill.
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
    // A fixed text zoom of 100 keeps page text at its own size whatever the system font scale.
    mWebSettings.setTextZoom(100);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      mWebSettings.setSafeBrowsingEnabled(false);  // api 26
    }
    try {
      // NoSuchMethodError is caught so that a platform without setMixedContentMode only logs the
      // error and keeps the other settings.
      mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    } catch (NoSuchMethodError e) {
      Logger.error(e.toString());
    }

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(Native.a("00007474c6c12c9c17d5daff8ee84294e66d5732a039887808af7f4bdff4013bf96a1588")+url);

        // Both the URL and the prefix are lowercased, so the prefix test ignores case. Returning
        // true stops the WebView from loading the matched URL while the dialog dismisses;
        // returning false lets every other URL load in place.
        String finishUrl = url.toLowerCase();

        Native.a("000074ef8330bff38f408296f80c4231d5c55dd0");
        ApkApp.metA();
        String otherUrl = Native.a("00007670f17c28c2ac0cef9d413e5c7353d419f549630be627022546539e94c53cfc6bda");

        // Close the dialog when the page navigates to the finishing URL
        if (finishUrl.startsWith(otherUrl.toLowerCase())) {
          Logger.debug(otherUrl);
          dismiss();
          return true;
        }

        return false;
      }
    });

    String original_user_agent = webView.getSettings().getUserAgentString();
    // The user agent keeps the WebView default and adds a fixed suffix followed by the app version
    // name.
    String force_user_agent = original_user_agent+ Native.a("0000747babf244e7e8c01869151de135cb2201c4564813e9db03305f73411e639290acc1") + AppUtils.getAppVersionName(context);
    webView.getSettings().setUserAgentString(force_user_agent);

    // The page path is appended to the login host (ApiConstants.loginPath unless ApiUrlSettings points it elsewhere).
    webView.loadUrl(ApiUrlSettings.get(ApiUrlSettings.Host.LOGIN)+Native.a("000076718455865023cfb1cda22f41ffe47b2a49628bc83b1da96737ed9554c54b8f401f5c67e8f81b9b379b4602384eaf36b759"));
    closeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (view == closeButton) {
      dismiss();
    }
  }
}
