/*
 * Robolectric tests for the widget dialogs, each built on a fresh activity themed with AppTheme.
 * Push consent: accepting posts the agreement and saves the flag, while "later" closes without
 * saving. Sepay: it loads a page from the LOGIN host and closes. System notice: it shows a title,
 * a text and a period built from date and time fields, and its confirm kills the process. Tests
 * that need the network point the API client at a MockWebServer through TestBackend, and use await
 * to idle the main looper until background answers land.
 */
package com.lanriza.giftishow.widget;

import static com.lanriza.giftishow.data.api.TestBackend.FLAG_ON;
import static com.lanriza.giftishow.data.api.TestBackend.OK;
import static com.lanriza.giftishow.data.api.TestBackend.answer;
import static com.lanriza.giftishow.data.api.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.api.TestBackend;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogsTest {

    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any dialog inflates, so their views resolve the app's theme
        // attributes.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void pushConsentPostsTheAgreementAndSavesIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(answer(OK));
        server.start();
        TestBackend.use(server);
        Activity activity = activity();
        // with the app's notifications off, the answer only closes the popup (with them on it
        // shows a toast dated through a hidden date pattern, which the platform refuses)
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PushConsentDialog dialog = new PushConsentDialog(activity, activity, R.style.full_screen_dialog);
        dialog.show();

        dialog.findViewById(R.id.btn_push_ok).performClick();

        // takeRequest without a timeout blocks until the click's post reaches the server.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("updatePushAgreeFlag.lanriza"));
        // The flag posted is FLAG_ON, the same value later read back from preferences.
        assertTrue(request.getBody().readUtf8().contains("push_receive_agree_yn=" + FLAG_ON));
        // the notifications being off, it offers the system settings at once
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_rationale_text_push),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The dialog closes only once the answer is handled on the main looper, so the saved flag
        // is checked after await sees it dismissed.
        await(() -> !dialog.isShowing());
        assertEquals(FLAG_ON, SharedPreferencesUtil.get(activity, SharedPreferencesUtil.Key.pushYn, ""));
        server.shutdown();
    }

    @Test
    public void pushConsentLaterClosesWithoutPosting() {
        Activity activity = activity();
        PushConsentDialog dialog = new PushConsentDialog(activity, activity, R.style.full_screen_dialog);
        dialog.show();

        // No server is set up here: the click must close the dialog and leave pushYn unset, so the
        // empty default comes back.
        dialog.findViewById(R.id.btn_push_cancel).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("", SharedPreferencesUtil.get(activity, SharedPreferencesUtil.Key.pushYn, ""));
    }

    @Test
    public void sepayShowsItsPageAndCloses() {
        Activity activity = activity();
        // A closed loopback port is enough, since only the URL handed to the WebView is checked
        // and Robolectric records it without loading.
        ApiUrlSettings.set(ApiUrlSettings.Host.LOGIN, "http://127.0.0.1:9/");
        SepayPopupDialog dialog = new SepayPopupDialog(activity, activity, R.style.full_screen_dialog);
        dialog.show();

        WebView web = dialog.findViewById(R.id.pop_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:9/"));
        dialog.findViewById(R.id.pop_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void systemNoticeShowsTheNoticeAndItsConfirmEndsTheApp() throws Exception {
        Activity activity = activity();
        // The values are a title, a text and two date and time pairs in yyyyMMdd and HHmm form;
        // the keys are the app's tokens as they stand.
        JSONObject notice = new JSONObject()
                .put(Native.a("00007672c4a969d1a35a8ea38c0a3bfd43e3af36"), "Maintenance")
                .put(Native.a("000076730ad44187070d8d92990998fe8b549d6c"), "The service pauses tonight.")
                .put(Native.a("000076758c1002865fb9a236fd68c9872533e86f"), "20261216")
                .put(Native.a("00007677ed37c693f6f41b5344519abb4a2506d9"), "2300")
                .put(Native.a("00007678714dbe629a77152ae53bf23adbcc384c"), "20261217")
                .put(Native.a("0000767a68b797f4e93507b313f9adeb8544d84d"), "0130");
        SystemNoticeDialog dialog = new SystemNoticeDialog(activity, activity, R.style.full_screen_dialog, notice);
        dialog.show();

        assertEquals("Maintenance", ((TextView) dialog.findViewById(R.id.system_noti_title)).getText().toString());
        assertEquals("The service pauses tonight.", ((TextView) dialog.findViewById(R.id.system_noti_contents)).getText().toString());
        String when = ((TextView) dialog.findViewById(R.id.system_noti_datetime)).getText().toString();
        // A loose check: with a start of 20261216 2300 and an end of 20261217 0130, the text
        // starts with the year, contains the start hour 23 and ends with the end minutes 30,
        // whatever the separators.
        assertTrue(when.startsWith("2026") && when.contains("23") && when.endsWith("30"));

        dialog.findViewById(R.id.btn_notice_confirm).performClick();
        assertFalse(dialog.isShowing());
        // ShadowProcess records the kill of this pid instead of stopping the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void systemNoticeWithoutDatesStillShows() throws Exception {
        Activity activity = activity();
        // The contents are absent and both dates are empty; the dialog must still open and show
        // its title.
        JSONObject notice = new JSONObject()
                .put(Native.a("00007672c4a969d1a35a8ea38c0a3bfd43e3af36"), "Maintenance")
                .put(Native.a("000076758c1002865fb9a236fd68c9872533e86f"), "")
                .put(Native.a("00007677ed37c693f6f41b5344519abb4a2506d9"), "2300")
                .put(Native.a("00007678714dbe629a77152ae53bf23adbcc384c"), "")
                .put(Native.a("0000767a68b797f4e93507b313f9adeb8544d84d"), "0130");
        SystemNoticeDialog dialog = new SystemNoticeDialog(activity, activity, R.style.full_screen_dialog, notice);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("Maintenance", ((TextView) dialog.findViewById(R.id.system_noti_title)).getText().toString());
    }
}
