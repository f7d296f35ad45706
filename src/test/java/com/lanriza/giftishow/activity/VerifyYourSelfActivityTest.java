/*
 * Robolectric tests of a WebView-based verification screen. start opens it with URL_EXTRA, which
 * the screen loads. The tests call the WebView client's shouldOverrideUrlLoading directly to stand
 * for page navigation: false lets the WebView load the page, true means the screen handled the
 * address itself. Reaching RESULT_URL finishes with RESULT_OK and the full address; the close
 * address finishes with RESULT_CANCELED.
 */
package com.lanriza.giftishow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.goggles.Native;
import com.lanriza.giftishow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyYourSelfActivityTest {
    /** The page address that ends the check (the token as it stands). */
    private static final String RESULT_URL = Native.a("0000747569c13c3864008526ccd31b1cf46b672c62955135accd25d0af8fdf886d655310");

    /**
     * Builds the screen with the start page in URL_EXTRA and takes it through setup, which loads
     * that page.
     */
    private VerifyYourSelfActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyYourSelfActivity.class)
                .putExtra(VerifyYourSelfActivity.URL_EXTRA, "https://verify.example/start");
        return Robolectric.buildActivity(VerifyYourSelfActivity.class, intent).setup().get();
    }

    @Test
    public void returnsTheResultUrlWhenThePageReachesIt() {
        VerifyYourSelfActivity activity = start();
        WebView web = activity.findViewById(R.id.verify_your_self_webview);
        assertEquals("https://verify.example/start", shadowOf(web).getLastLoadedUrl());

        // An ordinary step of the check is left to the WebView and does not end the screen.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://verify.example/step2"));
        assertFalse(activity.isFinishing());

        // A query is appended to show that the address is matched even with extra parameters. The
        // whole string, query included, must come back in RESULT_URL_EXTRA.
        String result = RESULT_URL + "?auth=ok";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(result, shadowOf(activity).getResultIntent().getStringExtra(VerifyYourSelfActivity.RESULT_URL_EXTRA));
    }

    @Test
    public void theCloseAddressEndsItWithoutAResult() {
        VerifyYourSelfActivity activity = start();
        WebView web = activity.findViewById(R.id.verify_your_self_webview);

        // The close address, as it stands, is also handled by the screen and not loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                Native.a("00007478fd0a9a5c3968d1cdea44759b09ede10a")));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
