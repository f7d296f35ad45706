/*
 * Shows a push-notification consent popup and reports the user's choice to the server. The
 * constructor inflates the popup_push layout, styles its texts and routes both buttons to onClick.
 * The cancel button only dismisses. The OK button reads the locally stored record, sends a
 * push-agree update through ApiClient2, and handles the reply in a ResultListener that saves
 * pushYn and closes the popup. Separately, if system notifications are off, it shows an
 * AlertDialog offering the app's settings page.
 */
package com.lanriza.giftishow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.common.AppConfig;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.data.model.TitledModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PushConsentDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private TextView pushContentText;
    private TextView cancelText;
    private LinearLayout okButton;
    private LinearLayout cancelButton;
    /**
     * Created once per dialog in the constructor. On OK, its record supplies the unique id and
     * user index for the request.
     */
    private GiftDatabase mDb;

    public PushConsentDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        mDb = new GiftDatabase(this.context);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_push);
        // These lookups only work after setContentView. Called earlier, findViewById finds no
        // views and the casts and setters below would fail.
        pushContentText = (TextView) findViewById(R.id.txt_push_content);
        cancelText = (TextView) findViewById(R.id.btn_push_cancel_txt);
        okButton = (LinearLayout) findViewById(R.id.btn_push_ok);
        cancelButton = (LinearLayout) findViewById(R.id.btn_push_cancel);
        // Rebuilds the cancel label from its layout text and underlines every character, from 0 to
        // length, with no span flags.
        SpannableString pushCancelText = new SpannableString(cancelText.getText().toString());
        pushCancelText.setSpan(new UnderlineSpan(), 0, pushCancelText.length(), 0);
        cancelText.setText(pushCancelText);

        SpannableString pushContent = new SpannableString(Native.a("0000768dd3291e726e229f532a8a75a86fbfec2c4c8ee65bc919e6212eb94749f0410b8852ee3ef36980d145e86455f1d36ffcd1495cdd05af55727d8bdb391090a27b9bd2df3a070773edcf77b2f840e9afa886047571f8c99c07903fb6fe5180136e75cb425079464df6301ca656a36506d00a9b7123ec5c87bff698348c36a92f5e705e651eff0c2e1d33b44e2e9f1404d8c1"));
        pushContentText.setText(pushContent);

        // Both buttons share this listener, and onClick tells them apart by reference.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // The record is read before the request is built and is the only source for uniqueId
            // and userIdx below.
            JSONObject dbParams = mDb.loadRecord();
            ApiClient2 apic2 = ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(context));
            ResultListener listener = new ResultListener<TitledModel>() {
                @Override
                public void onNetworkingError(TitlePairModel titlePair) {
                    Logger.info(Native.a("0000745ce407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a760a1107f9f4d18b6ade3cc8ee7c16f440") + titlePair.getTitle());
                }

                @Override
                public void onNetworkingSuccess(TitlePairModel titlePair, TitledModel result) {
                    Logger.info(Native.a("0000745de407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a76037f6828bce1ea687719639a9d9a99a4"));
                    // Putting the constant on the left means a null subtitle falls to the else
                    // branch instead of throwing.
                    if(Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(titlePair.getSubtitle())) {
                        // Stores the same value that is sent as the agree flag in the request
                        // below.
                        SharedPreferencesUtil.put(getContext(), SharedPreferencesUtil.Key.pushYn, Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"));
                        // Notification permission is checked again when the reply arrives. Both
                        // branches dismiss, but only the enabled branch shows a toast starting
                        // with today's formatted date.
                        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
                        if(enabled) {
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(Native.a("0000745fbd0eb9257faec49f7ce749d9e39cfd07"));
                            Toast.makeText(context, sdf.format(today) + Native.a("0000746074e84f774e12a98ac6d82ef3ce47d8ee850aad640f59efaf44c237b047ab0844591acf02ce249cec2569b672b76775ea36566b1b57f7db52da9445b6108d4414"), Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            dismiss();
                        }
                    } else {
                        // For any other subtitle, a fixed message is shown and the popup still
                        // closes.
                        Toast.makeText(context, Native.a("0000768cb5f158441d5193e99aaad92c424f349d1013216f2c6a054e3f41d13135850bad"), Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            };
            String uniqueId = AppUtils.getUniqueId(context, dbParams);
            int userIdx = JsonDateUtils.optInt(dbParams, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905"));
            // The reply is handled only in the listener. The notification check below runs as soon
            // as this call returns and does not wait for the listener.
            apic2.updatePushAgreeFlag(listener, uniqueId, Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"), userIdx);
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // This prompt appears whatever the server replies, and it can be shown alongside the
            // consent popup.
            if(!enabled) {
                // Notifications are blocked at the system level: offer to open the app's settings page
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.permission_rationale_text_push))
                        .setPositiveButton(context.getString(R.string.move_to_settings), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                // Sets the shared static AppConfig flag before the settings screen
                                // is opened.
                                AppConfig.flagEnabled = true;
                                Intent intent = new Intent();
                                intent.setAction(Native.a("0000745e66df1493d89aec706a86c9c65a4b7ba2a20ad13be381d849c879c0e3984a9e7271d7ae4bca0cf10ba1152180882da366"));
                                String packageName = context.getPackageName();
                                // Uri.fromParts builds a URI from a scheme, this app's package
                                // name and a null fragment, so the intent targets this app.
                                intent.setData(Uri.fromParts(Native.a("000068de09cb2dfa005e4819ef3e0af936fa3792"), packageName, null));
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.set_later), new DialogInterface.OnClickListener() {
                            // Choosing later only logs. Because setCancelable(false) blocks
                            // back-press and outside taps, one of the two buttons must be pressed.
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }

        else if (v == cancelButton) dismiss();
    }
}
