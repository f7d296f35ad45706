/*
 * Sends calls into a WebView's JavaScript. Each publish method picks a function name and
 * arguments; dispatchCall builds one script text from them, and runOnWebView runs it on the
 * WebView's thread. appendArguments quotes strings and writes other objects with their toString.
 * Scripts run through evaluateJavascript, with a loadUrl fallback when that throws
 * IllegalStateException. injectTemplate instead fills two placeholders in a script template and
 * runs the result directly.
 */
package com.iab.omid.library.covi.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.goggles.Native;
import com.iab.omid.library.covi.adsession.ErrorType;
import com.iab.omid.library.covi.device.Logger;

import org.json.JSONObject;

public class WebViewBridge {
    /**
     * Created eagerly when the class loads.
     */
    private static WebViewBridge instance = new WebViewBridge();

    private WebViewBridge() {
    }

    public static final WebViewBridge getInstance() {
        return instance;
    }

    public void publishEvent(WebView webView) {
        // With an empty argument array, appendArguments adds nothing between the fixed prefix and
        // suffix.
        dispatchCall(webView, Native.a("000067ebc9bec307be89fe3ea3fa2ea8b3e5c37d"), new Object[0]);
    }

    public void publishVolume(WebView webView, float f) {
        dispatchCall(webView, Native.a("000067ec5dc5d58d15f9f16eb698dbf6ff1286e3"), Float.valueOf(f));
    }

    public void publishError(WebView webView, ErrorType errorType, String str) {
        // errorType is dereferenced, so a null one throws before anything is dispatched.
        dispatchCall(webView, Native.a("00005e258302920dc377f7ad23be0d37e0cc43c8"), errorType.toString(), str);
    }

    public void publishMessage(WebView webView, String str) {
        dispatchCall(webView, Native.a("000067edeaf385bb39b25fd34022aee3ade8f53f07e5cec01c873f6ae78c37710f545dce"), str);
    }

    public void injectTemplate(WebView webView, String str, String str2) {
        // Nothing is injected when the first value is null or the second is null or empty. An
        // empty first value still goes through.
        if (str == null || TextUtils.isEmpty(str2)) {
            return;
        }
        // String.replace swaps every occurrence of each placeholder, not just the first.
        executeScript(webView, Native.a("000067eeb4ff30ed0a94fefc9b98dfd865a3242fa72b13a8a2f9c3891b1f931916d112f1d2785556aee7e0776f4c3ec58ce743401b00bba77227468fc4dd948b82f10fa1f0fab84f6dffb6228b7b8ed9128b186b5d09b04e6309003a7eb22ac1ab0fd96e81909ceec03c1631b48d22e69b1298a2d9b764dcf618ab361ca7aedaac214faecc6d5cdb7f9e729f15e34bade9bf8a8f8a5b32968a904903b61332a275c9612654a70ba5950d23cc9caabeacb1c5eab006b48cb67ac7324e4f45446fdab24ddbcc75aa68c9a5909f815ee52f6807bf7bae37fdeca472489834b759bf120270c5827595baa5478c973e414a6762fa2bb9140536e5d04f79734ed48892f913acefecbe4b865eedca037a14309f0b444640c8efc1dff85ef39d8815224eb02bbb131a2fd435ed8941915e0100bff5056521f12b7de94ef9c4ddeea0e2d21ad5934de6229a037fcb8a9285bc66505810ef0d150ea20e3868194255ec1e38ab9ed827e055647ca30ff43578d9ca3d13f72cc5b16ea30940dfd1a140ca68e46a73c599dc4d5de46944457ea51405221e0a36b4916ddc8f5a0c99480f98280d079cfb1e45f493321928f7bb1036785e5126239073d49b44f06d58a375a0e4a3ff16ca4254f9a266e0ced7025d9c42ec2cc8ffcc1bcb8886b7032f4d0dd8f6051edcf95dac5bb4c9b78574aec3d8c99685294c6dfa0f273e9ae6015a0309e4895c48f98a69bc0c20245ac5e1859df48f29d14980b9be63352e5d4c0e368b8980b658a6a6862315d0153b2966248afbb91c8e96d4").replace(Native.a("000067efd6922257bd9f6e3b6d048942b7da7a90"), str).replace(Native.a("000067f0ed9123f2ab263395d8b76437a3613b9f"), str2));
    }

    public void publishObject(WebView webView, String str, JSONObject jSONObject) {
        String functionName = Native.a("000067f15d69ea621c014c135a05f5279e80c02ca5ad59a88222e55f8589338a7e1908cb");
        // A null payload is left out of the arguments entirely. Passing it through would make
        // appendArguments write an empty string pair.
        if (jSONObject != null) {
            dispatchCall(webView, functionName, str, jSONObject);
        } else {
            dispatchCall(webView, functionName, str);
        }
    }

    public void publishEventPayloads(WebView webView, String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        dispatchCall(webView, Native.a("000067f2fa2aaed063da76cea54b89bd2bbf6528"), str, jSONObject, jSONObject2, jSONObject3);
    }

    void dispatchCall(WebView webView, String str, Object... objArr) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(Native.a("000067f3e1222bffe30c373113848bdcf87ff3073a2de9529f82ad7f00c7c73b5b3824d557f286789799b59ce77fe796a0651321"));
            sb.append(str);
            sb.append(Native.a("00005f09e71b030291f1ff83ed8447f9f665d9f9"));
            appendArguments(sb, objArr);
            sb.append(Native.a("000067f44897586021f383366f5f094de5dc345d"));
            // The script is built on the caller's thread; only its execution may be moved.
            runOnWebView(webView, sb);
            return;
        }
        // With no WebView, only the function name is logged at debug level and nothing runs.
        StringBuilder logMessage = new StringBuilder(Native.a("000067f5abb941f2a6dee50738ddf076499e61a44042dba9d66fe87730036e168b39fc49"));
        logMessage.append(str);
        Logger.logDebug(logMessage.toString());
    }

    void runOnWebView(final WebView webView, StringBuilder sb) {
        final String script = sb.toString();
        // getHandler returns null when the view is not attached to a window. The script then runs
        // at once on the current thread.
        Handler handler = webView.getHandler();
        // Scripts must run on the WebView's own thread
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            // Posting queues the script, so it runs after the current call returns and after work
            // posted earlier.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewBridge.this.executeScript(webView, script);
                }
            });
        } else {
            executeScript(webView, script);
        }
    }

    public void publishJson(WebView webView, JSONObject jSONObject) {
        dispatchCall(webView, Native.a("000067f6ec5fb87ec00bec452f4862aad13521f6"), jSONObject);
    }

    void appendArguments(StringBuilder sb, Object[] objArr) {
        // A null or empty array returns early. Otherwise the trim below would cut the last
        // character of the prefix instead of a separator.
        if (objArr == null || objArr.length <= 0) {
            return;
        }
        for (Object obj : objArr) {
            if (obj == null) {
                // A null argument becomes a pair of double quotes, an empty string literal.
                sb.append('\"');
                sb.append('\"');
            } else if (obj instanceof String) {
                String value = obj.toString();
                // Strings that start with this marker are written without quotes, so they reach
                // the script as-is.
                if (value.startsWith(Native.a("0000608edb14a4fdfe9986c701775758c3f28e74"))) {
                    sb.append(value);
                } else {
                    sb.append('\"');
                    sb.append(value);
                    sb.append('\"');
                }
            } else {
                // Other objects use toString: a JSONObject becomes JSON text, and a Float such as
                // 0.5f becomes 0.5.
                sb.append(obj);
            }
            // A separator is added after every argument, so three arguments add three separators.
            sb.append(Native.a("00005f05afddc84c3bdbc281b12fa4c21a94982b"));
        }
        // Drop the trailing separator
        sb.setLength(sb.length() - 1);
    }

    public void publishReset(WebView webView) {
        dispatchCall(webView, Native.a("000067f7b922ceba50328ff0eb6c6703ae0a7d84b169b992e43b9b83c89a6125de021aec"), new Object[0]);
    }

    public void publishTextChange(WebView webView, String str) {
        dispatchCall(webView, Native.a("000067f853f58b526fdd9cf038b0a4669afa0c85"), str);
    }

    public void publishDataUpdate(WebView webView, JSONObject jSONObject) {
        dispatchCall(webView, Native.a("000067f9c19243bfde86b7b2b57d4337e2b2122aac93fb90f44215eaac30453a7c84da50"), jSONObject);
    }

    public void publishResume(WebView webView) {
        dispatchCall(webView, Native.a("000067f9c19243bfde86b7b2b57d4337e2b2122aac93fb90f44215eaac30453a7c84da50"), new Object[0]);
    }

    public void publishJsonData(WebView webView, JSONObject jSONObject) {
        dispatchCall(webView, Native.a("000067fa7d1c52ea24bd651b27227b6fec69565d"), jSONObject);
    }

    public boolean executeScript(WebView webView, String str) {
        // Returns false without running anything for a null view or an empty script. Otherwise it
        // returns true even after the fallback, so true means the script was submitted, not that
        // it succeeded.
        if (webView == null || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            webView.evaluateJavascript(str, null);
            return true;
        } catch (IllegalStateException e) {
            // The fallback loads the script as a URL with a fixed prefix in front.
            webView.loadUrl(Native.a("000067fb8cf24029cca57b250adaadc81a784a3a") + str);
            return true;
        }
    }
}
