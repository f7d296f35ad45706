/*
 * Holds a WebView weakly, so it can be collected, after which get() returns null.
 */
package com.iab.omid.library.covi.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewReference extends WeakReference<WebView> {

    public WebViewReference(WebView referent) {
        super(referent);
    }
}
