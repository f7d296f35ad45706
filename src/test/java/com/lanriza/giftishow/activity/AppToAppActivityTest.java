/*
 * Robolectric tests that a deep-link VIEW intent hands its URL-decoded path to the next screen
 * under the LINK extra, and that the link screen finishes itself. The next screen depends on the
 * static StartActivity.appStarted flag. If the flag is false, the splash opens. If it is true and
 * the permission named below is granted, MainActivity opens. opened builds the activity and
 * returns the intent it started on the application.
 */
package com.lanriza.giftishow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.goggles.Native;
import com.lanriza.giftishow.StartActivity;
import com.lanriza.giftishow.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppToAppActivityTest {
    /**
     * Key of the extra that carries the link's path to the started screen.
     */
    private static final String LINK = Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7");

    @After
    public void tearDown() {
        // appStarted is static and outlives each test, so it is reset to keep the next test
        // starting before the app has started.
        StartActivity.appStarted = false;
    }

    /**
     * getNextStartedActivity removes that entry from Robolectric's queue, so each call returns a
     * fresh start.
     */
    private static Intent opened(Intent deepLink) {
        AppToAppActivity activity = Robolectric.buildActivity(AppToAppActivity.class, deepLink).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensTheSplashBeforeTheAppHasStartedAndMainAfter() {
        Application app = RuntimeEnvironment.getApplication();
        // the link's path is the query parameter that the app reads (its name as it stands)
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("giftishow://link?"
                + Native.a("0000694c4771a1076ef3c5308d3445c21ab2cbd9") + "=%2Fevent%2F7"));

        Intent first = opened(deepLink);
        assertEquals(StartActivity.class.getName(), first.getComponent().getClassName());
        // The query value "%2Fevent%2F7" is URL-decoded to "/event/7" before it is passed on.
        assertEquals("/event/7", first.getStringExtra(LINK));

        // Both the flag and the permission are set before the second open, which goes to
        // MainActivity.
        StartActivity.appStarted = true;
        // the one permission it checks, by its name as it stands
        shadowOf(app).grantPermissions(Native.a("000069f570a9bdae9be394620874a253aad39e273b71fe97cc11654c7239d2135e9b1eb3fac83dcd41ef0c9229595cafb9c22c2b"));
        Intent then = opened(deepLink);
        assertEquals(MainActivity.class.getName(), then.getComponent().getClassName());
        assertEquals("/event/7", then.getStringExtra(LINK));
    }

    @Test
    public void aLinkWithoutHostStillOpensItsPath() {
        // "giftishow:/link" has no authority, so the URI's path is "/link". The query parameter is
        // still read from it.
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("giftishow:/link?"
                + Native.a("0000694c4771a1076ef3c5308d3445c21ab2cbd9") + "=%2Fevent%2F7"));

        Intent first = opened(deepLink);
        assertEquals(StartActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("/event/7", first.getStringExtra(LINK));
    }
}
