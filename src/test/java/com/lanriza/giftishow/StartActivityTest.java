/*
 * Robolectric tests of StartActivity against a fresh MockWebServer that TestBackend makes the
 * app's backend. Each test enqueues a canned preloading response, builds the splash, and polls
 * with await until the expected started activity or dialog appears, then feeds activity results
 * back through the splash's shadow where a flow needs them. The scenarios cover a first and a
 * later launch, the notice and forced-update flags, a failed or rejected request, and one shield
 * listener event.
 */
package com.lanriza.giftishow;

import static com.lanriza.giftishow.data.api.TestBackend.FLAG_OFF;
import static com.lanriza.giftishow.data.api.TestBackend.FLAG_ON;
import static com.lanriza.giftishow.data.api.TestBackend.OK;
import static com.lanriza.giftishow.data.api.TestBackend.answer;
import static com.lanriza.giftishow.data.api.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.goggles.Native;
import com.lanriza.giftishow.activity.PermissionCheckActivity;
import com.lanriza.giftishow.activity.guide.GuideActivity;
import com.lanriza.giftishow.activity.main.MainActivity;
import com.lanriza.giftishow.data.api.TestBackend;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.widget.SystemNoticeDialog;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Field names of the preloading response, made by Native.a when the class loads: preload puts
     * INFO, DETAIL and EXTRA at the top and FORCE_UPDATE inside DETAIL, and PROMOTION goes inside
     * EXTRA.
     */
    private static final String INFO = Native.a("0000765a1e8f3a9ec5bc9c02c4256f68e47af0cf");
    private static final String DETAIL = Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15");
    private static final String EXTRA = Native.a("0000765c0cc8f0571c424d234de351a39ae4f304");
    private static final String FORCE_UPDATE = Native.a("000073ea5e90cdb65758f93f945b2599f2e04f51");
    private static final String PROMOTION = Native.a("000073e60c3c941ffb53d5d426ecc5607610d992");
    /**
     * JUnit makes one instance per test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // From here the app's requests go to this server.
        TestBackend.use(server);
    }

    @After
    public void tearDown() throws Exception {
        // Also reached after withTheBackendDownTheErrorDialogClosesTheSplash has already shut the
        // server down.
        server.shutdown();
    }

    /**
     * answer takes a status, then key and value pairs; only the FORCE_UPDATE flag and the extra
     * object change between tests, and INFO stays an empty object.
     */
    private static MockResponse preload(boolean forceUpdate, JSONObject extra) throws Exception {
        return answer(OK, INFO, new JSONObject(), DETAIL, new JSONObject().put(FORCE_UPDATE, forceUpdate ? FLAG_ON : FLAG_OFF),
                EXTRA, extra);
    }

    /**
     * The class an explicit intent targets; a missing class fails the test as an assertion.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * AlertDialog shows its message in android.R.id.message; a dialog without that view fails
     * here.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstRunGoesThroughTheNoticeAndTheGuideToMainThenStraightToMain() throws Exception {
        // One response per launch: the second launch below enqueues its own.
        server.enqueue(preload(false, new JSONObject()));
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity consumes each intent it returns.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Taken after the wait, when the splash has already made its request.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("preloading.lanriza"));
        assertEquals(PermissionCheckActivity.class, classOf(next[0]));
        ShadowActivity shadow = shadowOf(splash);
        // Answers the permission screen with RESULT_OK, which moves the splash on to the guide.
        shadow.receiveResult(next[0], Activity.RESULT_OK, null);
        Intent guide = shadow.getNextStartedActivity();
        assertEquals(GuideActivity.class, classOf(guide));
        // The guide runs its own setup before the splash receives the guide's result.
        Robolectric.buildActivity(GuideActivity.class, guide).setup();
        shadow.receiveResult(guide, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class, classOf(shadow.getNextStartedActivity()));
        // Starting the main screen also finishes the splash.
        assertTrue(splash.isFinishing());

        // the guide was seen: the next start goes straight to the main screen
        server.enqueue(preload(false, new JSONObject()));
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] main = new Intent[1];
        // This time the launch is watched through the activity's own shadow.
        await(() -> (main[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class, classOf(main[0]));
    }

    @Test
    public void theBackendsFlagsShowTheNoticeOrTheForcedUpdate() throws Exception {
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.Key.intro_guide, true);
        // PROMOTION 1 plus six text fields under Native.a keys; only the first value,
        // "Maintenance", is checked, in the dialog's title view.
        JSONObject notice = new JSONObject().put(PROMOTION, 1)
                .put(Native.a("00007672c4a969d1a35a8ea38c0a3bfd43e3af36"), "Maintenance")
                .put(Native.a("000076730ad44187070d8d92990998fe8b549d6c"), "Tonight")
                .put(Native.a("000076758c1002865fb9a236fd68c9872533e86f"), "20261216")
                .put(Native.a("00007677ed37c693f6f41b5344519abb4a2506d9"), "2300")
                .put(Native.a("00007678714dbe629a77152ae53bf23adbcc384c"), "20261217")
                .put(Native.a("0000767a68b797f4e93507b313f9adeb8544d84d"), "0100");
        server.enqueue(preload(false, notice));
        Robolectric.buildActivity(StartActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof SystemNoticeDialog);
        assertEquals("Maintenance", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.system_noti_title)).getText().toString());

        // FLAG_ON for the forced update with no notice: the expected AlertDialog carries
        // dlg_confirm_app_forced_update, and no activity follows.
        server.enqueue(preload(true, new JSONObject()));
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(splash.getString(R.string.dlg_confirm_app_forced_update), message(ShadowDialog.getLatestDialog()));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTheBackendDownTheErrorDialogClosesTheSplash() throws Exception {
        // With the server down before launch, the preload request cannot connect.
        server.shutdown();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.network_error_not_available), message(error));
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aServerErrorStatusShowsTheErrorDialog() {
        // A bare 500 ends in the same dialog as a failed connection.
        server.enqueue(new MockResponse().setResponseCode(500));
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(splash.getString(R.string.network_error_not_available), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theShieldsTamperCodeShowsTheRootDialog() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Event 2 goes straight to the static listener with no response enqueued; the dialog is
        // checked right after, without await or idling the looper.
        StartActivity.localShieldListener.onEvent(2);

        AlertDialog root = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(root.isShowing());
        assertEquals(splash.getString(R.string.toast_root), message(root));
    }
}
