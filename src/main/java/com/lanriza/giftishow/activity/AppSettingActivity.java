/*
 * Shows the settings screen: the app version, a masked login id, an automatic-login switch kept in
 * the local GiftDatabase record, and a push-agreement switch kept in step with the server through
 * ApiClient2. onCreate must create mDb and set mContext before init(), which finds the views,
 * wires the listeners and reads the stored record. Only after that is loadAppVersion called,
 * either directly or once the server has been told push is off because OS notifications are
 * disabled. The isFirstCheck field is shared by onCreate, loadAppVersion and the push listener,
 * and it holds back one confirmation toast.
 */
package com.lanriza.giftishow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.BulletTextUtil;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.common.util.MarketLauncher;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.data.model.TitledModel;
import com.lanriza.giftishow.data.model.TitledDetailModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Closes itself with RESULT_OK and a boolean extra that is false for back and true for home. The
 * update button instead opens the app market and finishes without setting a result.
 */
public class AppSettingActivity extends Activity implements View.OnClickListener {

    private LinearLayout backButton, homeButton, updateButton;
    private TextView currentVersionText, newVersionText, loginIdText;
    private Switch notiSwitch, autoLoginSwitch;
    private TextView loginDescText, adNotiDescText;

    private Context mContext;
    private GiftDatabase mDb;

    private boolean wasNotiChecked = false;

    /**
     * Three-state marker: 0 means the push switch was off right after init, 1 means it was on then
     * and its first server answer is still pending, and 2 means that answer has passed. While it
     * is 1, the next accepted push-flag reply shows no toast, and loadAppVersion moves it to 2
     * when the server reports the on flag.
     */
    private int isFirstCheck = 0;

    /**
     * Does nothing unless both mDb and mContext are set, so onCreate must assign them first.
     * loginObject is read once here and captured by the push listener, which sends the record's
     * unique id and stored integer with every update.
     */
    private void init() {

        if (mDb != null && mContext != null) {

            JSONObject loginObject = mDb.loadRecord();

            backButton = findViewById(R.id.top_gnb_back);
            homeButton = findViewById(R.id.top_gnb_home);
            updateButton = findViewById(R.id.btn_app_update);

            backButton.setOnClickListener(this);
            homeButton.setOnClickListener(this);
            updateButton.setOnClickListener(this);

            // Stays hidden until loadAppVersion finds the on value in the server's update flag.
            updateButton.setVisibility(View.GONE);

            currentVersionText = findViewById(R.id.current_version);
            newVersionText = findViewById(R.id.new_version);
            loginIdText = findViewById(R.id.logined_id_masking);

            // The version line is the resource label, a separator from Native.a and the installed
            // version name.
            String appInfo = getResources().getString(R.string.app_stttings_app_version_info) + Native.a("00005eb6067ac24ebf260494256ef0d4d6be26a9") + AppUtils.getAppVersionName(mContext);

            currentVersionText.setText(appInfo);

            // When the record lacks the id key, optString returns the given default, and that
            // default is masked in the same way as a real id.
            String id = JsonDateUtils.optString(loginObject, Native.a("0000741695e1ff315600d5493ad9f518a07eff1f"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            loginIdText.setText(JsonDateUtils.maskLastChars(id));

            loginDescText = findViewById(R.id.setting_login_desc);
            // bulletize(20, ...) turns the description resource into bullet text; the
            // ad-notification description below uses the same 20.
            CharSequence logincs = BulletTextUtil.bulletize(20, getString(R.string.app_stttings_auto_login_desc));
            loginDescText.setText(logincs);

            adNotiDescText = findViewById(R.id.settings_received_ad_noti_desc);
            CharSequence notics = BulletTextUtil.bulletize(20, getString(R.string.app_stttings_received_ad_noti_desc));
            adNotiDescText.setText(notics);

            notiSwitch = findViewById(R.id.noti_switch);
            notiSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {

                    // The flag is fixed when the listener starts and captured by the network
                    // callback, so the toast chosen later matches the state that was sent, not the
                    // switch state when the reply arrives.
                    final String checkFlag;
                    if (isOn) {
                        checkFlag = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
                    } else {
                        checkFlag = Native.a("000073eb80329e2bef493df753211ccc238c582f");
                    }

                    // Turning push on while the OS has notifications disabled for the app is
                    // refused: a non-cancelable dialog offers the app's system page, built from an
                    // action and URI scheme given by Native.a plus this package name.
                    if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(checkFlag) && !NotificationManagerCompat.from(AppSettingActivity.this).areNotificationsEnabled()) {

                        new AlertDialog.Builder(mContext)
                                .setMessage(mContext.getString(R.string.permission_rationale_text_push))
                                .setPositiveButton(mContext.getString(R.string.move_to_settings), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                        Intent intent = new Intent();
                                        intent.setAction(Native.a("0000745e66df1493d89aec706a86c9c65a4b7ba2a20ad13be381d849c879c0e3984a9e7271d7ae4bca0cf10ba1152180882da366"));
                                        String packageName = AppSettingActivity.this.getPackageName();
                                        Uri uri = Uri.fromParts(Native.a("000068de09cb2dfa005e4819ef3e0af936fa3792"), packageName, null);
                                        intent.setData(uri);
                                        startActivity(intent);

                                    }
                                })
                                .setNegativeButton(mContext.getString(R.string.set_later), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                    }
                                })
                                .setCancelable(false)
                                .create().show();

                        // Unchecking fires this listener again with isOn false, so in this case
                        // the off flag is what reaches the server.
                        notiSwitch.setChecked(false);

                        // Returns here so the on flag is never sent while OS notifications are
                        // off.
                        return;

                    }

                    // A client is fetched per call with a base string plus the installed version
                    // name. The arguments after the listener are the unique id from the login
                    // record, the chosen flag and an integer read from the record.
                    ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(mContext)).updatePushAgreeFlag(new ResultListener<TitledModel>() {
                        @Override
                        public void onNetworkingError(TitlePairModel status) {
                            Logger.info(Native.a("0000745ce407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a760a1107f9f4d18b6ade3cc8ee7c16f440") + status.getTitle());
                        }

                        @Override
                        public void onNetworkingSuccess(TitlePairModel status, TitledModel appModel) {
                            Logger.info(Native.a("0000745de407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a76037f6828bce1ea687719639a9d9a99a4"));

                            // Only a reply whose subtitle equals the expected status value changes
                            // isFirstCheck or shows a toast; other replies and network errors are
                            // only logged.
                            if (Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(status.getSubtitle())) {
                                String checkedTime;
                                Date date = new Date();
                                // The current time is formatted with the pattern from Native.a and
                                // put in front of the toast text.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Native.a("0000745fbd0eb9257faec49f7ce749d9e39cfd07"));
                                checkedTime = simpleDateFormat.format(date);

                                if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(checkFlag)) {

                                    // The first accepted reply after opening with the switch
                                    // already on is taken silently: isFirstCheck goes from 1 to 2
                                    // and no toast appears. Every later reply shows a toast.
                                    if (isFirstCheck == 1) {
                                        isFirstCheck = 2;
                                    } else {

                                        Toast.makeText(AppSettingActivity.this, checkedTime + Native.a("0000746074e84f774e12a98ac6d82ef3ce47d8ee850aad640f59efaf44c237b047ab0844591acf02ce249cec2569b672b76775ea36566b1b57f7db52da9445b6108d4414"), Toast.LENGTH_SHORT).show();

                                        isFirstCheck = 2;
                                    }
                                } else {

                                    // Same one-time suppression as the on branch, but with the off
                                    // message.
                                    if (isFirstCheck == 1) {
                                        isFirstCheck = 2;
                                    } else {
                                        Toast.makeText(AppSettingActivity.this, checkedTime + Native.a("0000746174e84f774e12a98ac6d82ef3ce47d8ee850aad640f59efaf44c237b047ab08446bbe5c54f83750b6ac2568d917ab1e4b93af3bdaf97ed3b033685eec64de79de"), Toast.LENGTH_SHORT).show();

                                        isFirstCheck = 2;
                                    }
                                }
                            }
                        }
                    }, AppUtils.getUniqueId(mContext, loginObject), checkFlag, JsonDateUtils.optInt(loginObject, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")));



                }
            });

            autoLoginSwitch = findViewById(R.id.auto_login_switch);
            autoLoginSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                    // Writes the flag straight into the local record on each change; automatic
                    // login makes no server call.
                    String checkFlag = Native.a("000073eb80329e2bef493df753211ccc238c582f");
                    if (isOn) {
                        checkFlag = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
                    }
                    mDb.updateRecord(checkFlag);
                }
            });

            // The listener is attached before this point, so when the stored value differs from
            // the switch's current state, setChecked fires it and writes the same value back to
            // the database.
            String autoLogin = JsonDateUtils.optString(loginObject, Native.a("000074145d02fd1c61e19c65118a147091907ccd"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
            if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(autoLogin)) {
                autoLoginSwitch.setChecked(true);
            } else {
                autoLoginSwitch.setChecked(false);
            }
        }
    }

    /**
     * Asks for settings info using the unique id and the installed version. On an accepted reply
     * it compares versions, may show the update button and sets the push switch. Network errors
     * are only logged and leave the new-version text unset.
     */
    public void loadAppVersion(JSONObject loginObject) {

        ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(mContext)).getSettingsInfo(new ResultListener<TitledDetailModel>() {
            @Override
            public void onNetworkingError(TitlePairModel status) {
                Logger.info(Native.a("000074627f09e7c8d66d85707e18eb61ad83753ac7fd625e99be23229fed4beeeda4992dc71bda27c45cf568f90805c566a50dd8") + status.getTitle());
            }

            @Override
            public void onNetworkingSuccess(TitlePairModel status, TitledDetailModel appModel) {
                Logger.info(Native.a("000074637f09e7c8d66d85707e18eb61ad83753a80546ab43476024495c4c561f04c6f74"));

                if (Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(status.getSubtitle())) {
                    JSONObject extraObject = appModel.getExtraObject();
                    JSONObject detailObject = appModel.getDetailObject();

                    // If the update key is missing it defaults to the off value, so the update
                    // button stays hidden.
                    String updateFlag = JsonDateUtils.optString(detailObject, Native.a("00007464155b84ef2bfb8a5dcb9c543a6ddfe1f7"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
                    String newVersionName = JsonDateUtils.optString(detailObject, Native.a("00007465463874348d363407e908b6bdc8c77860"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                    String appVersionName = AppUtils.getAppVersionName(mContext);
                    // Compares the installed version with the server's. For example, installed
                    // segments 1,2 against server 1,3 give true and show the new-version text,
                    // while equal versions show the up-to-date text.
                    boolean isNewerVersion = isNewerVersion(appVersionName, newVersionName);
                    String newVersion = "";
                    if (!isNewerVersion) {
                        newVersion = getResources().getString(R.string.app_stttings_app_is_new_version);
                        newVersionText.setText(newVersion);
                    } else {
                        newVersion = getResources().getString(R.string.app_stttings_app_new_version) + Native.a("00005eb6067ac24ebf260494256ef0d4d6be26a9") + newVersionName;
                        newVersionText.setText(newVersion);
                    }

                    if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(updateFlag)) {
                        updateButton.setVisibility(View.VISIBLE);
                    }

                    String notiCheckFlag = JsonDateUtils.optString(extraObject, Native.a("00007466f644b62fa135288072cc1781d4f4b8eebc8ed1592332bd929035e97d4687d6b3"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
                    // setChecked fires the push listener only when the state actually changes. A
                    // change sends an update back to the server, and if the flag is on while OS
                    // notifications are off it opens the settings dialog.
                    if (notiSwitch != null) {
                        if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(notiCheckFlag)) {
                            notiSwitch.setChecked(true);
                        } else {
                            notiSwitch.setChecked(false);
                        }
                        // If the server already reports on for a switch that was on at start,
                        // setChecked does not fire, so the pending first check is cleared here and
                        // later replies show toasts.
                        if (isFirstCheck == 1) {

                            if(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(notiCheckFlag)){
                                isFirstCheck = 2;
                            }
                        }
                    }
                }
            }
        }, Native.a("000073f7e61120fe0df41436531e51283829e914"), AppUtils.getUniqueId(mContext, loginObject), AppUtils.getAppVersionName(mContext));
    }

    /**
     * Returns true only when v2 is strictly newer than v1. Both strings are split with the pattern
     * from Native.a and compared segment by segment as integers, and a missing or non-numeric
     * segment counts as 0. For example, 1,2 against 1,10 stops at the second segment with 2 < 10
     * and returns true, while 1,2 against 1,2,0 pads the third segment to 0 = 0 and returns false.
     * A null argument throws on split.
     */
    public boolean isNewerVersion(String v1, String v2) {
        String regex = Native.a("000074677daa067ef7e975303576170b8370aea8");
        String[] s1 = v1.split(regex);
        String[] s2 = v2.split(regex);
        int maxlen = Math.max(s1.length, s2.length);
        for (int i = 0; i < maxlen; i++) {
            int iv1 = 0;
            try {
                iv1 = Integer.parseInt(s1[i]);
            } catch (Exception e) {
            }
            int iv2 = 0;
            try {
                iv2 = Integer.parseInt(s2[i]);
            } catch (Exception e) {
            }
            // The first segment that differs decides the result; equal segments move on to the
            // next one.
            if (iv1 > iv2) return false;
            if (iv1 < iv2) return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Uses the same false extra as the top back button, so the caller treats system back the
        // same way.
        intent.putExtra(Native.a("00007468c0fff9ee85ace9a67f70cfde6c61c89e"), false);
        setResult(RESULT_OK, intent);
        finish();

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_gnb_back:
                Intent intent = new Intent();
                intent.putExtra(Native.a("00007468c0fff9ee85ace9a67f70cfde6c61c89e"), false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.top_gnb_home:
                Intent intent2 = new Intent();
                intent2.putExtra(Native.a("00007468c0fff9ee85ace9a67f70cfde6c61c89e"), true);
                setResult(RESULT_OK, intent2);
                finish();
                break;

            case R.id.btn_app_update:
                // There is no setResult here, so the caller gets the default RESULT_CANCELED
                // unless a result was set earlier.
                MarketLauncher.openAppMarket(this);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_setting);

        mContext = this;

        // The database must exist before init(); otherwise init's guard skips all view setup.
        mDb = new GiftDatabase(mContext);

        init();

        wasNotiChecked = notiSwitch.isChecked();

        // At this point isChecked only reflects the layout default, because the server flag is
        // applied later by loadAppVersion.
        if(notiSwitch.isChecked()){
            isFirstCheck = 1;
        }

        JSONObject loginObject = mDb.loadRecord();

        // When OS notifications are disabled, the server is told push is off before settings load.
        // loadAppVersion runs only after a successful reply, so a network error leaves the version
        // text and update button unchanged.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            String baseUrl = Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(mContext);
            // Unchecking a switch that was on fires its listener, which sends its own off update
            // as well.
            notiSwitch.setChecked(false);
            ApiClient2.getInstance(baseUrl).updatePushAgreeFlag(new ResultListener<TitledModel>() {
                @Override
                public void onNetworkingError(TitlePairModel status) {
                    Logger.info(Native.a("0000745ce407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a760a1107f9f4d18b6ade3cc8ee7c16f440") + status.getTitle());
                }

                @Override
                public void onNetworkingSuccess(TitlePairModel status, TitledModel appModel) {
                    Logger.info(Native.a("0000745de407e3529eafb9f96699895e51d0f23a8bcb2670f9cfcbab8cb8944c57e47a76037f6828bce1ea687719639a9d9a99a4"));

                    Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(status.getSubtitle());
                    loadAppVersion(loginObject);
                }
            }, AppUtils.getUniqueId(mContext, loginObject), Native.a("000073eb80329e2bef493df753211ccc238c582f"), JsonDateUtils.optInt(loginObject, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")));

        } else {
            loadAppVersion(loginObject);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();

    }

}
