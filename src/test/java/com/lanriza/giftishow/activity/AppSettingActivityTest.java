/*
 * Robolectric tests of the app settings screen, run against a MockWebServer that stands in for the
 * backend. setUp installs a dispatcher with two branches. A request whose path ends in
 * settingsInfo.lanriza is answered OK with version "2.5.0" and two flags set to FLAG_ON. Any other
 * request has its push_receive_agree_yn form value recorded in pushFlags and gets a "refused"
 * answer. The tests then drive the activity and use await, polling pushFlagCount, for posts that
 * happen in the background.
 */
package com.lanriza.giftishow.activity;

import static com.lanriza.giftishow.data.api.TestBackend.FLAG_OFF;
import static com.lanriza.giftishow.data.api.TestBackend.FLAG_ON;
import static com.lanriza.giftishow.data.api.TestBackend.OK;
import static com.lanriza.giftishow.data.api.TestBackend.answer;
import static com.lanriza.giftishow.data.api.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.common.AppConfig;
import com.lanriza.giftishow.data.api.TestBackend;
import com.lanriza.giftishow.database.GiftDatabase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    /**
     * Key of the boolean extra in the activity's result intent. Both tests check for it.
     */
    private static final String GO_HOME = Native.a("00007468c0fff9ee85ace9a67f70cfde6c61c89e");
    private final MockWebServer server = new MockWebServer();
    /**
     * Push values in the order the backend received them. The dispatcher adds to this list on the
     * server's thread while the test thread reads it, so every access locks on the list itself.
     */
    private final List<String> pushFlags = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read for every request, but only the push branch below uses it.
                String body = request.getBody().readUtf8();
                // endsWith matches whatever base path TestBackend puts in front of the endpoint
                // name.
                if (request.getPath().endsWith("settingsInfo.lanriza")) {
                    try {
                        return answer(OK,
                                Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15"), new JSONObject()
                                        .put(Native.a("00007464155b84ef2bfb8a5dcb9c543a6ddfe1f7"), FLAG_ON)
                                        .put(Native.a("00007465463874348d363407e908b6bdc8c77860"), "2.5.0"),
                                Native.a("0000766615b8c11b667222faae1f4ff7123bb8a8"), new JSONObject()
                                        .put(Native.a("00007466f644b62fa135288072cc1781d4f4b8eebc8ed1592332bd929035e97d4687d6b3"), FLAG_ON));
                    } catch (Exception e) {
                        // JSONObject.put throws the checked JSONException, which dispatch cannot
                        // declare. Wrapping it in an error still lets a bad build surface.
                        throw new AssertionError(e);
                    }
                }
                synchronized (pushFlags) {
                    // The regex replaces the whole body with the captured value, so
                    // "a=1&push_receive_agree_yn=Y&b=2" records "Y". A body without that key
                    // matches nothing and is recorded unchanged.
                    pushFlags.add(body.replaceAll(".*push_receive_agree_yn=([^&]*).*", "$1"));
                }
                // Not the accepted code: the accepted answer shows a toast dated through a hidden
                // date pattern, which the platform refuses.
                return answer("refused");
            }
        });
        // The server must be started before TestBackend.use, so it already has a port and URL to
        // hand to the app.
        server.start();
        TestBackend.use(server);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets its own server, which is shut down here to free its port.
        server.shutdown();
    }

    /**
     * Read under the same lock the dispatcher uses, so the await lambdas below see its latest
     * additions.
     */
    private int pushFlagCount() {
        synchronized (pushFlags) {
            return pushFlags.size();
        }
    }

    @Test
    public void showsTheBackendVersionPostsPushConsentAndReturnsGoHome() {
        // the user record that the splash creates on the first start
        new GiftDatabase(RuntimeEnvironment.getApplication()).insertRecord("device-1", "", 0L, "", "", "", FLAG_OFF, "", "", "", "", "");
        // setup() takes the activity through create, start and resume, which starts the settings
        // request.
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        TextView newVersion = activity.findViewById(R.id.new_version);
        // the backend's version is compared by splitting on a hidden pattern, so it reads as
        // the same version: the up-to-date text shows
        await(() -> newVersion.getText().length() > 0);
        assertEquals(activity.getString(R.string.app_stttings_app_is_new_version), newVersion.getText().toString());
        // The update button shows even when the installed version counts as up to date.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_app_update).getVisibility());

        // the backend's 'on' turns the switch on, which posts it back; the user turns it off
        Switch push = activity.findViewById(R.id.noti_switch);
        // The switch's checked state comes from the FLAG_ON that the settings answer carries for
        // push.
        assertTrue(push.isChecked());
        // The first post comes from the screen setting the switch from the backend value, not from
        // a user click. It is asynchronous, hence await.
        await(() -> pushFlagCount() == 1);
        push.performClick();
        await(() -> pushFlagCount() == 2);
        // List equality compares order, so this proves the backend's value was posted first and
        // the user's value second.
        assertEquals(List.of(FLAG_ON, FLAG_OFF), pushFlags);

        ((Switch) activity.findViewById(R.id.auto_login_switch)).performClick();
        // One click on the auto-login switch stores FLAG_ON in the local record under
        // AppConfig.encodedText51. A fresh GiftDatabase reads it back.
        assertEquals(FLAG_ON, new GiftDatabase(activity).loadRecord().optString(AppConfig.encodedText51));

        // The home button finishes the screen with RESULT_OK and GO_HOME set to true.
        activity.findViewById(R.id.top_gnb_home).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(GO_HOME, false));
    }

    @Test
    public void backReturnsItsAnswerToo() {
        // No user record is inserted in this test, and the settings answer still arrives from the
        // dispatcher.
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Only the extra's presence is checked here, not its value.
        assertTrue(result.hasExtra(GO_HOME));
    }
}
