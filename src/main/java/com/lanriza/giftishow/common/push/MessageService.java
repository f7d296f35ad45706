/*
 * Receives Firebase Cloud Messaging pushes and turns their data payloads into a notification that
 * opens AppToAppActivity. It also stores refreshed push tokens and sends them to the server. A
 * data map is copied into a Bundle and passed to processBundle, which broadcasts app info through
 * AppInfoBroadcaster and then calls showNotification. showNotification requires the ID, title and
 * content fields, URL-decodes the fields and posts the notification. onNewToken saves the token,
 * clears StartActivity.mainTaskStarted and sends the token with the stored user record to the API.
 */
package com.lanriza.giftishow.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.goggles.Native;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.StartActivity;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.CryptoUtil;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.AppUtil;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.activity.AppToAppActivity;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.DetailedTitledModel;
import com.lanriza.giftishow.data.model.TitlePairModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 *
 * 푸시 수신 서비스
 *
 * </pre>
 */

public final class MessageService extends FirebaseMessagingService {
    private final static String TAG = Native.a("000075ff07fba594a0d122f4b81104e6cc320ab6");
    /// 메시지 수신 콜백
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d(Native.a("0000760b7eac29a77abd795bb74802ef821b3298")+remoteMessage.getFrom());

        // The data part and the notification part are checked separately. Only the data part leads
        // to a notification here; the notification body is only logged.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Logger.d(Native.a("0000760c5eb31dde447aa2a2001587a3b94f8215f0fa4837d9f9eac5c1b81e2613ec6abd")+remoteMessage.getData());
            handleDataMessage(remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Logger.d(Native.a("0000760d7e5cce5ff0d3fa082998fbf37c598f300f00377924dd24ca00dce313fb6c8fe5")+remoteMessage.getNotification().getBody());
        }
    }


    private void handleDataMessage(Map<String, String> arrDataList) {
        Logger.d(TAG, Native.a("000076007213c59d469b48b220627d8d9e11972265eac38d098c84e8d18c1edf58ddce0e"));
        Bundle bundle = new Bundle();
        // Every value is stored as a String, so later steps read the fields with getString.
        for (Map.Entry<String, String> entry: arrDataList.entrySet()) {
            bundle.putString(entry.getKey(),entry.getValue());
        }
        processBundle(bundle);
    }

    /**
     * Public, so a Bundle from elsewhere can take the same path. A null bundle is ignored.
     */
    public void processBundle(Bundle arrDataList) {

        if(arrDataList == null) return;

        String data = Native.a("00007601472b372424493e08e41b5c1cde268cf0fc6e962093d009954150697c62bf121a") + arrDataList.toString();
        Logger.d(Native.a("0000760236b38e1e3cb954a95085156b8306bbf5"), data);

        // Any exception from the broadcast or the notification is logged and swallowed, so a bad
        // payload doesn't end the service. If the broadcast throws, no notification is shown.
        try {
            // 앱정보 전송
            AppInfoBroadcaster.broadcastAppInfo(this, 1);

            showNotification(arrDataList);
        }
        catch(NullPointerException ex) {
            Logger.e(ex.toString());
        }
        catch (Exception ex) {
            Logger.e(ex.toString());
        }
    }

    public void showNotification(Bundle arrDataList) {
        String data = Native.a("0000760335f12860fe3d0dff024970602d1feb9e1b5b7f85f1aef67157027ed501c8ca3484b3474e1855fc07bc5841e5da6709749b9e8fe6ccb3acd2aa217e8fb9dc40079b0e870d685afd365b43b1167afd03a0557167706d1f4f81d6b06a0115f032de");

        Intent intent = new Intent();

        String strNotificationID = Native.a("0000746971f660924b15a3293350760c49cd2819");
        String strTitle = Native.a("00005f285372b4611d360e7738617645e8db0e65");
        String strContent = Native.a("000061daabcaa5d2f0e55f45bed2ba56fb8535bb");
        String strURL = Native.a("0000746a1b070e1ff9e476b4e9a6f4f4512441e2");

        String strTicker  = Native.a("00007604a15892efd4f464260f142e33a627677b");

        // The ID, title and content must all be non-empty, or the push is dropped after logging.
        // The URL and ticker are optional and fall back to fixed strings.
        if(TextUtils.isEmpty(arrDataList.getString(strNotificationID)) || TextUtils.isEmpty(arrDataList.getString(strTitle)) || TextUtils.isEmpty(arrDataList.getString(strContent))) {
            Logger.d(Native.a("0000760af82bf9333ee901011560595904d748ec8eaebe28ddcfaa0ec76ee13ee1b77e08"));
            return;
        }

        String notificationID = AppUtil.urlDecode(arrDataList.getString(strNotificationID));

        String url;
        // Only null triggers the fallback. An empty URL string is still decoded and passed on.
        if(arrDataList.getString(strURL) != null) {
            url = AppUtil.urlDecode(arrDataList.getString(strURL));
        }else
            url= Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94");

        String title = AppUtil.urlDecode(arrDataList.getString(strTitle));
        String content = AppUtil.urlDecode(arrDataList.getString(strContent));

        String ticker;
        if(arrDataList.getString(strTicker)!= null) {
            ticker = AppUtil.urlDecode(arrDataList.getString(strTicker));
        } else {
            ticker = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }

        NotificationManager notificationManager = null;
        int nUniqueID = 0;

        try {
            Logger.d(Native.a("0000760535f12860fe3d0dff024970602d1feb9e1b5b7f85f1aef67157027ed501c8ca340789dcce07334f48af234f4641cbce4aa5beb650ae09a77d97ae9c8dee770d4ff92e79dcaf2b6717006454fd8ced32f6"));
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Native.a("00006448f064b5ba4466a79065dbda505b531d82"));

            // The millisecond clock, truncated to int, becomes the PendingIntent request code.
            // Pushes arriving in different milliseconds therefore get separate PendingIntents,
            // each with its own extras.
            nUniqueID = (int) System.currentTimeMillis();

            // With SINGLE_TOP, an AppToAppActivity already on top receives the new intent instead
            // of a second copy being stacked.
            intent = new Intent(this, AppToAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // URL 메세지 수신시
            intent.putExtra(strNotificationID,notificationID);
            intent.putExtra(strURL,url);

            if(ticker != null)
                intent.putExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"),ticker.toString());
            else {
                intent.putExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"),Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            }
            // FLAG_IMMUTABLE fixes the extras once the intent is handed to the system. API 31 and
            // above require a mutability flag here.
            PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), nUniqueID, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = null;

            // Channels exist from API 26 (O). Creating one with an existing ID doesn't duplicate
            // it. On these versions the channel's IMPORTANCE_DEFAULT decides importance, so
            // setPriority only affects older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = Native.a("00007606e594cb2cf0c25f9b59fe84a89835321d");
                String channelName = Native.a("00007607aa49f18542d33d9a25671dc03990fb6e");
                String channelDescription = Native.a("00007608e67e229a1aa52f6e97541fcf11a1ee77");
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);

                builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
                builder.setContentTitle(title).setContentText(content)
                        .setContentIntent(resultIntent) //Pending Intent 설정
                        .setPriority(NotificationCompat.PRIORITY_MAX); //최대 중요도 설정
            } else {
                builder = new NotificationCompat.Builder(getApplicationContext())
                        .setContentTitle(title).setContentText(content)
                        .setContentIntent(resultIntent) //Pending Intent 설정
                        .setPriority(NotificationCompat.PRIORITY_MAX); //최대 중요도 설정
            }
            builder.setSmallIcon(R.drawable.noti_icon_small);

            Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.noti_icon_large);

            builder.setLargeIcon(largeIcon);

            // Flags and defaults are changed on the built Notification itself, and AUTO_CANCEL
            // removes it when tapped. tickerText is set to the title; the decoded ticker field
            // only goes into the intent extra.
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.tickerText = title;
            notification.when = System.currentTimeMillis();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.defaults |= Notification.DEFAULT_LIGHTS;

            // The notification ID is the package name's hash, which stays constant for the app, so
            // each push replaces the previous notification still shown. nUniqueID is used only for
            // the PendingIntent.
            notificationManager.notify(getApplicationContext().getPackageName().hashCode(), notification);

            Logger.d(Native.a("0000760935f12860fe3d0dff024970602d1feb9e1b5b7f85f1aef67157027ed501c8ca3477c0c1af524e3de024797aa097ad73dc1312ef7987dd47d235b3c897a3757f22c7179b388376230dfb7cbb3122a6865d"));
        }  catch(NullPointerException ex) {
            Logger.d(data);
            Logger.e(ex.toString());
        }
        catch (Exception ex) {
            Logger.d(data);
            Logger.e(ex.toString());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.d(Native.a("0000760e9107a3856f59ddc530f43ac90d28c797")+token);
        // The token is saved to preferences and to the database before the server call, so it is
        // kept even if the request fails.
        SharedPreferencesUtil.put(this, SharedPreferencesUtil.Key.pushToken, token);
        GiftDatabase db = new GiftDatabase(getApplicationContext());
        db.updateFieldTwo(token);

        // Clears StartActivity's static mainTaskStarted flag when it is set.
        if (StartActivity.mainTaskStarted) {
            StartActivity.mainTaskStarted = false;
        }

        // The user record loaded here supplies the unique ID, a decrypted string field (with a
        // fixed default when the field is absent) and an int field for the request.
        JSONObject user = db.loadRecord();
        // The client instance is obtained with a string that ends in the app's version name.
        ApiClient2 api= ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e")+AppUtils.getAppVersionName(this));
        // Both callbacks only log. A failed save is not retried here.
        api.savePushToken(new ResultListener<DetailedTitledModel>() {
            @Override
            public void onNetworkingError(TitlePairModel head) {
                Logger.i(Native.a("000073e872a8e0877694646c1b41059682632d04e65c1c59c92eb57e50af3ad830640f9bc9697e223c60b917230fced0cd29eb73")+ head.getTitle());
            }

            @Override
            public void onNetworkingSuccess(TitlePairModel head, DetailedTitledModel data) {
                Logger.i(Native.a("000075fe7bb859e15b25f7e9a84f497ebbd85e7c2e3432bf9527e76a2eb42509960f20b7a1c441f4792ce1a3cb3ad16ad8bbb111"));
                Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(head.getSubtitle());
            }
        }, Native.a("000073f7e61120fe0df41436531e51283829e914"), AppUtils.getUniqueId(getApplicationContext(), user),
                CryptoUtil.decrypt(JsonDateUtils.optString(user, Native.a("000073f83eaf3eca70e8871819437ae89328c2a6"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))), token, JsonDateUtils.optInt(user, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")));
    }

}
