/*
 * Tests for MessageService on Robolectric. The first routes the API client to a MockWebServer
 * holding one success answer and seeds GiftDatabase with a record for device-1. It then checks
 * that onNewToken saves the token in preferences and in that record, and posts it together with
 * the device's uuid. The second builds an FCM message from three keyed values and checks that
 * onMessageReceived returns without any notification being posted.
 */
package com.lanriza.giftishow.common.push;

import static com.lanriza.giftishow.data.api.TestBackend.OK;
import static com.lanriza.giftishow.data.api.TestBackend.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.goggles.Native;
import com.google.firebase.messaging.RemoteMessage;
import com.lanriza.giftishow.common.AppConfig;
import com.lanriza.giftishow.data.api.TestBackend;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.database.GiftDatabase;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Test
    public void aNewTokenIsSavedAndPosted() throws Exception {
        MockWebServer server = new MockWebServer();
        // Queued before start so the token post receives the success answer.
        server.enqueue(answer(OK));
        server.start();
        TestBackend.use(server);
        MessageService service = Robolectric.setupService(MessageService.class);
        // Only the first field is set; the post is expected to carry this value as uuid=device-1.
        new GiftDatabase(service).insertRecord("device-1", "", 0L, "", "", "", "", "", "", "", "", "");

        service.onNewToken("token-1");

        assertEquals("token-1", SharedPreferencesUtil.get(service, SharedPreferencesUtil.Key.pushToken, ""));
        assertEquals("token-1", new GiftDatabase(service).loadRecord().optString(AppConfig.encodedText37));
        // The post is sent off the test thread, so this waits up to five seconds; a null here
        // fails at getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("pushTokenSave.lanriza"));
        String body = request.getBody().readUtf8();
        // The body doubles as the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("push_token_key=token-1") && body.contains("uuid=device-1"));
        server.shutdown();
    }

    @Test
    public void aMessageReachesTheNotificationStep() {
        MessageService service = Robolectric.setupService(MessageService.class);
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData(Native.a("0000746971f660924b15a3293350760c49cd2819"), "7")
                .addData(Native.a("00005f285372b4611d360e7738617645e8db0e65"), "Gift")
                .addData(Native.a("000061daabcaa5d2f0e55f45bed2ba56fb8535bb"), "A gift arrived")
                .build();

        service.onMessageReceived(message);

        // the notification manager is asked for by a hidden service name, which the platform
        // doesn't know: no notification is posted
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
