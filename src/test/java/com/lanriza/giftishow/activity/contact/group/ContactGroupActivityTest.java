/*
 * Robolectric test that the contact group screen checks the picked contacts with the backend and
 * then asks for the group list. The contacts arrive as a JSON array string in an intent extra. The
 * server's queue holds two answers, served in the order given: a plain OK for the check, then OK
 * with an empty array for the group list. The second request is sent only after the first answer
 * is handled on the main looper, so the test alternates idling that looper with polling the
 * server.
 */
package com.lanriza.giftishow.activity.contact.group;

import static com.lanriza.giftishow.data.api.TestBackend.OK;
import static com.lanriza.giftishow.data.api.TestBackend.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.TestBackend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactGroupActivityTest {

    /**
     * Builds one contact as the screen expects it: id, name, phone and an empty fourth field,
     * under the keys as they stand.
     */
    private static JSONObject contact(int id, String name, String phone) throws Exception {
        return new JSONObject()
                .put(Native.a("00006a8883abcb20dc640dc359b19bbc53668f3e"), id)
                .put(Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"), name)
                .put(Native.a("000074964665a66d358a993e50c11b4810ddb645"), phone)
                .put(Native.a("000074975d5724b4fbb9816e86b54bac92197eca"), "");
    }

    @Test
    public void checksThePickedContactsAndAsksForTheGroups() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first enqueued answer goes to the first request, checkContactInGroup.
        server.enqueue(answer(OK));
        server.enqueue(answer(OK, Native.a("000076631519c8ff071e7ed2990640c4703c58b7"), new JSONArray()));
        server.start();
        // Points the app at the server. It must run after start, once the server has a URL.
        TestBackend.use(server);
        JSONArray contacts = new JSONArray().put(contact(1, "김민수", "01012345678")).put(contact(2, "이영희", "01087654321"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactGroupActivity.class)
                .putExtra(Native.a("0000749ba4db194bf3a2b81cd9994f6834c8738c"), contacts.toString());
        ContactGroupActivity activity = Robolectric.buildActivity(ContactGroupActivity.class, intent).setup().get();

        ((CheckBox) activity.findViewById(R.id.cb_select)).setChecked(true);
        activity.findViewById(R.id.imv_ok).performClick();

        // takeRequest returns null after 5 seconds without a request, and getPath then fails the
        // test.
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(check.getPath().endsWith("checkContactInGroup.lanriza"));
        // The body is form-URL-encoded, so it is decoded before searching it for the Korean names.
        String body = URLDecoder.decode(check.getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("김민수") && body.contains("이영희"));

        // the check passes: the group list is asked for, for the group dialog
        RecordedRequest groups = null;
        // At most 250 rounds of idle plus a 20 ms wait, about 5 seconds. Each idle lets the
        // check's answer run and post the next request.
        for (int i = 0; i < 250 && groups == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            groups = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(groups.getPath().endsWith("selectMyAddrGroupListApp.lanriza"));
        // the dialog colours its label through a hidden colour, which the platform refuses
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> {
            // Keeps running queued main-looper tasks for about 5 seconds, until the dialog's task
            // throws.
            for (int i = 0; i < 250; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        });
        assertEquals("Unknown color", refused.getMessage());
        server.shutdown();
    }
}
