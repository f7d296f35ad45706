/*
 * Entry point for launches from other apps or links. It takes a target path from a string extra
 * or, failing that, from a query parameter of the intent's data URI, then forwards it to
 * MainActivity or StartActivity and finishes. MainActivity is chosen only when
 * StartActivity.appStarted is set and AppUtils.hasPermission succeeds; otherwise StartActivity
 * gets the path under the same extra key.
 */
package com.lanriza.giftishow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.StartActivity;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.activity.main.MainActivity;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

public class AppToAppActivity extends Activity {

    /**
     * This initial value from Native.a stays when neither the extra nor a data URI supplies a
     * path.
     */
    private String targetPath = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private String extraValue = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

    private Context mContext;

    /**
     * Both open methods pass the path under the same key that onCreate reads, then finish this
     * activity.
     */
    public void openMainActivity(final String targetPath) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        Intent i = new Intent(mContext, MainActivity.class);
        i.putExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"), targetPath);
        startActivity(i);
        finish();

    }

    public void openStartActivity(final String targetPath) {

        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        Intent i = new Intent(mContext, StartActivity.class);
        i.putExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"), targetPath);
        startActivity(i);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        mContext = this;

        Intent intent = getIntent();

        if (intent != null) {

            // A non-empty extra takes priority; the data URI is checked only when the extra is
            // null or empty.
            String dp = intent.getStringExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"));
            extraValue = dp;
            if (!TextUtils.isEmpty(dp)) {

                intent.getStringExtra(Native.a("0000746971f660924b15a3293350760c49cd2819"));
                intent.getStringExtra(Native.a("0000746a1b070e1ff9e476b4e9a6f4f4512441e2"));

                if (mContext != null) {
                    SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.Key.pushToken, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                }
                Logger.debug(Native.a("000073f48141c250b6ffe2e924c924cde6cc21b3") + dp);

                targetPath = dp;

            } else {

                Uri data = intent.getData();

                if (data != null) {

                    Logger.debug(Native.a("0000746b5e0e5b13f2b820d99a0860ade9290818") + data.toString());

                    String host = data.getHost();
                    Logger.debug(Native.a("0000746c9069b83f4425c673f949a4609eba43f9") + host);

                    // getQueryParameter returns null when the parameter is absent, and that null
                    // is passed on as the target path.
                    String requestPath = data.getQueryParameter(Native.a("0000694c4771a1076ef3c5308d3445c21ab2cbd9"));

                    Logger.debug(Native.a("0000746e414780708664180199803c3162987f56") + requestPath);
                    targetPath = requestPath;

                }
            }

            // appStarted is a static flag read from StartActivity. When it is false the full start
            // flow runs even if permissions are already granted.
            if (StartActivity.appStarted) {
                Logger.debug(Native.a("0000746f34933998ea43dba2c7e836e64c610f30"));

                if (AppUtils.hasPermission(this)){

                    Logger.debug(Native.a("0000747038026dcd6569b549c9aa9314f9d422ef"));
                    openMainActivity(targetPath);

                } else {

                    Logger.debug(Native.a("00007471c7fbc67d2a9859f0c39f8651e373702a"));
                    openStartActivity(targetPath);

                }

            } else {

                Logger.debug(Native.a("000074729d77a1bd1d917a2aa92b156bfe5e072da3766d0ef7cb0ccb9e9a0745ed622b03"));
                openStartActivity(targetPath);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();


    }
}
