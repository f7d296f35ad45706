/*
 * One test that points every ServerDomain at a local closed port and attaches a new GiftishowApp
 * to the Robolectric base context. It then runs onCreate and expects it to throw. It checks that
 * the image loader was already initialised before the failure, and that the exception passed
 * through SkipInAppMessageService. tearDown destroys BuzzBooster so later tests start without a
 * booster.
 */
package com.lanriza.giftishow.common;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvitec.booster.external.BuzzBooster;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrl;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GiftishowAppTest {

    @After
    public void tearDown() {
        BuzzBooster.destroy();
    }

    @Test
    public void startsTheImageLoaderAndTheSdksUpToTheBoostersHiddenDatePattern() {
        // Port 9 on loopback means nothing the app sends during startup leaves the test machine.
        for (ServerDomain domain : ServerDomain.values()) {
            ServerUrlSettings.set(domain, new ServerUrl("http://127.0.0.1:9/?"));
        }
        GiftishowApp app = new GiftishowApp();
        // attach is not public, so it is called through reflection; the app needs a base context
        // before onCreate.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));

        // the ad SDK starts; the booster's start then formats a date through a hidden pattern,
        // which the platform refuses
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, app::onCreate);

        assertTrue(ImageLoader.getInstance().isInited());
        // Folding with |= keeps the flag true once any frame's class name ends with that service's
        // name.
        boolean atBooster = false;
        for (StackTraceElement element : refused.getStackTrace()) {
            atBooster |= element.getClassName().endsWith("SkipInAppMessageService");
        }
        assertTrue(atBooster);
    }
}
