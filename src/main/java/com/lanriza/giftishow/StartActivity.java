/*
 * Startup screen that prepares the app and sends the user on to the next screen. onCreate sets
 * cookies for the push host, copies a bundled asset into a file, opens the local database and
 * registers the static LocalShieldListener with EventBridge. Event 0 runs initData. initData makes
 * sure a local user record exists, sets the ad user profile, then calls preloadData. On success
 * the server flags are stored and either a server splash image is loaded, whose result comes back
 * through mHandler, or the routing runs at once. Routing checks in order for a promotion dialog,
 * the permission and guide screens, a forced update, and otherwise opens MainActivity. The static
 * activity and mContext fields hold the live instance for popup and getInstance.
 */
package com.lanriza.giftishow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.event.EventBridge;
import com.apk_shield.AppShield;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.goggles.Native;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.CryptoUtil;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.activity.PermissionCheckActivity;
import com.lanriza.giftishow.activity.guide.GuideActivity;
import com.lanriza.giftishow.activity.main.MainActivity;
import com.lanriza.giftishow.common.push.AppInfoBroadcaster;
import com.lanriza.giftishow.common.util.MarketLauncher;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.DetailedTitledModel;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.widget.SystemNoticeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class StartActivity extends Activity {

    /**
     * A single static listener outlives any one StartActivity, so each new instance points it at
     * itself in onCreate and detaches it in onDestroy.
     */
    static LocalShieldListener localShieldListener = new LocalShieldListener();
    static class LocalShieldListener implements EventBridge.EventCallback {
        StartActivity activity;
        Context appContext;

        /**
         * Passing null clears activity but keeps the previous appContext, because appContext is
         * only overwritten by a non-null activity.
         */
        public void setActivity(StartActivity act) {
            Logger.d(Native.a("000073f20a2488236438b7cd5a98812e1decbd82") + act);
            this.activity = act;
            if (act != null) {
                this.appContext = act.getApplicationContext();
            }
        }

        /**
         * Codes other than 0, 2 and 4 only produce the first log line.
         */
        @Override
        public void onEvent(int type) {
            Logger.d(Native.a("000073ee7563d2e570c6a657fa94503b44c4ed1d4a68d0a1807838c79466f2ad5cf5f56a"));

            // Code 0 starts the data load only while an activity is attached, so a code 0 that
            // arrives after onDestroy does nothing.
            if (type == 0) {
                Logger.d(Native.a("000073ef3e862efd7c27fa5ce3c8f1d28aa58895"));
                if (activity != null) StartActivity.onShieldPassed(activity);
            } else if (type == 2) {
                Logger.d(Native.a("000073f0f11564f087c2486fba81151a03911fae"));
                // Code 2 raises the blocking exit dialog on the live StartActivity; once it is
                // destroyed (mContext cleared in onDestroy) the process ends without a dialog.
                StartActivity.popup();
            } else if (type == 4) {
                // only logged, the app keeps running
                Logger.d(Native.a("000073f158934ea323e2b054c89b525f147736e88c19cc4d31d00dcc8f3e5024bc49ca6d"));
            }
        }
    }

    /**
     * Static bridge that lets the nested listener reach the private initData.
     */
    static void onShieldPassed( StartActivity activity ) {
        activity.initData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requestWindowFeature must run before setContentView below; Android rejects window
        // features requested after content has been added.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getActionBar() != null) getActionBar().hide();
        } catch (NullPointerException nEx) {
            Logger.e(nEx.getMessage());
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }

        setContentView(R.layout.activity_start);

        try {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } catch (NullPointerException nEx) {
            Logger.e(nEx.getMessage());
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }

        // The push-host cookie is logged before and after the new values are set, so the log shows
        // what the three setCookie calls changed.
        CookieManager cookieManager = CookieManager.getInstance();
        Logger.v(Native.a("00007400ce78b886c199132d533fb564af7456b506e967bb0392e9c972c6499f268098c06d1b68f5b5695c5a1c018354c45f4acc2cab42773112213d43206df789232652"));
        String cookie = cookieManager.getCookie(ApiUrlSettings.get(ApiUrlSettings.Host.PUSH));
        String cookieLogPrefix = Native.a("000074014530ae44ae48c12c3f58c955f8c59064");
        Logger.v(cookieLogPrefix + cookie);
        final String[] idxs = new String[]{
            Native.a("0000740408b89d7d4eb2d24ed7d5102773927d2b"),
            Native.a("0000740259f27324921f8ad691faea2302d0a59d"),
            Native.a("000074037a3db2ad4593d8fb133e6ed92bc7dc45f1e42b1a3140c2a10a5cbd03ee4ea878")
        };

        // Each string is set on the same push-host URL. The callbacks run asynchronously and only
        // log whether each set succeeded.
        for (String idx : idxs) {
            cookieManager.setCookie(ApiUrlSettings.get(ApiUrlSettings.Host.PUSH), idx, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean isSuccess) {
                    Logger.d(Native.a("000073e73f33208cdfbafbb1e52a8abef77024c9"), isSuccess.toString());
                }
            });
        }

        // flush writes the cookies to persistent storage, so they survive if the process ends soon
        // after startup.
        cookieManager.flush();

        Logger.v(Native.a("00007405ce78b886c199132d533fb564af7456b506e967bb0392e9c972c6499f268098c06d1b68f5b5695c5a1c018354c45f4acc166abe3b6c6b6df42130fc078ac81da9"));
        String cookieAfter = cookieManager.getCookie(ApiUrlSettings.get(ApiUrlSettings.Host.PUSH));
        Logger.v(cookieLogPrefix + cookieAfter);



        // The statics are set before the listener is bound, so that popup, triggered from a code 2
        // event, has a context for its dialog.
        mContext = StartActivity.this;
        activity = StartActivity.this;


        copyAssetToCache(StartActivity.this);

        // mDb must exist before initData runs, and initData is only reached through the listener
        // bound at the end of this method.
        mDb = new GiftDatabase(mContext);

        // Both static flags are reset on every creation of this activity.
        StartActivity.appStarted = true;
        StartActivity.mainTaskStarted = false;
        AppInfoBroadcaster.broadcastAppInfo(mContext, 0);

        // The activity is attached before binding, so any event the bridge delivers already finds
        // an activity to act on.
        localShieldListener.setActivity(StartActivity.this);
        EventBridge.bindListener(localShieldListener);
    }

    /**
     * Returns quietly for a null context. The directory's mkdir result is ignored, so an existing
     * directory is fine. Every failure is logged with the same message and does not stop startup.
     */
    public void copyAssetToCache(Context context) {
        if ( context == null ) return;

        new File(Native.a("000073fa2d479f3539162145b69a212cf9f00256b99b6f0dfb3c5ed44891d1779e7a8b2967aa938ef647f5b4833fee5c928b6aeb")).mkdir();

        File targetFile = new File(Native.a("000073fb2d479f3539162145b69a212cf9f00256b99b6f0dfb3c5ed44891d1779e7a8b2916c42c45de9513242351596e30d7400a6550607f589926dc4172b05ade8a3d3c"));

        AssetManager mAssetManager = context.getResources().getAssets();
        String failMessage = Native.a("000073fcdc9c4eac936346b5a293ad71f3376b7c5960fd5e32f6f9b0775fa8f922dd7e84");
        String tag = Native.a("000073fddb34511c4665600c5c1248c467fc8eeb");

        InputStream inStream = null;
        FileOutputStream outStream = null;
        try {

            if ( mAssetManager !=null ) {
                inStream = mAssetManager.open(Native.a("000073fe39bfd97cf512b1778d0cfa438e6bbe53f4ef51de384993fbf3a7f9667a3fd419"), AssetManager.ACCESS_BUFFER);

                if (inStream != null) {
                    // The buffer is sized from available(), cast to int, and filled by a single
                    // read call.
                    long assetSize = inStream.available();
                    byte[] buffer = new byte[(int) assetSize];
                    inStream.read(buffer);

                    // createNewFile returns false for an existing file. The FileOutputStream then
                    // truncates it, so an earlier copy is overwritten.
                    targetFile.createNewFile();
                    outStream = new FileOutputStream(targetFile);
                    outStream.write(buffer);
                    Logger.d(tag, Native.a("000073ffdc9c4eac936346b5a293ad71f3376b7c2d74bba24162e03532233f74ab556ef2"));
                }
            }

        } catch (NullPointerException ex) {
            Logger.e(tag, failMessage);
        } catch (IOException ie) {
            Logger.e(tag, failMessage);
        } catch (Exception ex) {
            Logger.e(tag, failMessage);
        } finally {

            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input be closed.
            if ( outStream != null ) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException ie) {
                    Logger.e(tag, failMessage);
                } catch (Exception ie) {
                    Logger.e(tag, failMessage);
                }
            }

            if ( inStream != null ) {
                try {
                    inStream.close();
                } catch (IOException ie) {
                    Logger.e(tag, failMessage);
                } catch (Exception ie) {
                    Logger.e(tag, failMessage);
                }
            }
            
        }
        
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Returning from the permission screen always opens the guide,
        // and returning from the guide opens the forced-update dialog when one is pending, else main.
        if ( requestCode == requestCodePermission ) {
            goToGuide();
        } else if ( requestCode == requestCodeGuide ) {
            // userToken holds the value stored from the preload response, so the same comparison
            // as in mHandler and onNetworkingSuccess decides between the update dialog and main.
            if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(getUserToken(StartActivity.this))) {
                showForceUpdateFrom(StartActivity.this);
            } else {
                goToMain();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // back is ignored unless a forced update is pending and no splash image is loading
        if (loadingInProgress == false && forceUpdateRequired == true) {
            // The task is sent to the background before the process is killed, so the user returns
            // to the launcher instead of a half-closed screen.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Disables the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }



    @Override
    protected void onResume() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        super.onResume();
        // AppShield is told about every resume of this screen, including the first one after
        // onCreate.
        AppShield.onAppResumed();
    }

    @Override
    protected void onDestroy() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // Only the registered instance clears the statics, so destroying an older StartActivity
        // cannot detach a newer one that has already registered.
        if (activity == this) {
            localShieldListener.setActivity(null);
            activity = null;
            mContext = null;
        }
        super.onDestroy();
    }

    private ImageView splashImage = null;
    private JSONObject userInfo = new JSONObject();
    private String userToken = Native.a("000073eb80329e2bef493df753211ccc238c582f");
    private GiftDatabase mDb;
    /**
     * loadingInProgress is set by loadSplashImage and cleared only by message 1.
     * forceUpdateRequired is set by showForceUpdateDialog and read by onBackPressed. requestSent
     * is set in initData.
     */
    private boolean loadingInProgress, requestSent, forceUpdateRequired;
    /**
     * Hold the live instance: set in onCreate, cleared in that instance's onDestroy. The static
     * popup and getInstance depend on these.
     */
    private static StartActivity activity;
    private static Context mContext;
    /**
     * Static accessors give the nested listener and anonymous callbacks a single way into instance
     * state.
     */
    static StartActivity getInstance() { return activity; }
    static ImageView getSplashImage(StartActivity activity) {
        return activity.splashImage;
    }
    static Context getAppContext() { return mContext; }

    static JSONObject getUserInfo( StartActivity activity ) {
        return activity.userInfo;
    }
    static void setUserInfo( StartActivity activity, JSONObject jsonObject ) {
        activity.userInfo = jsonObject;
    }
    static String getUserToken( StartActivity activity ) {
        return activity.userToken;
    }
    static void setUserToken( StartActivity activity, String s ) {
        activity.userToken = s;
    }

    public static boolean appStarted, mainTaskStarted;
    /**
     * Request codes that onActivityResult matches to tell the permission screen and the guide
     * screen apart.
     */
    public static int requestCodePermission = 1000;
    public static int requestCodeGuide = 1001;

    static void launchPermissionCheck( StartActivity activity ) {
        activity.goToPermissionCheck();
    }

    static void showPromotion( StartActivity activity, final JSONObject infoObject ){
        activity.showPromotionDialog(infoObject);
    }

    static void loadSplashFromServer(StartActivity activity, String imagePath ) {
        activity.loadSplashImage(imagePath);
    }

    static void finishToMainScreen(StartActivity activity) {
        activity.goToMain();
    }

    static void showForceUpdateFrom( StartActivity activity ) {
        activity.showForceUpdateDialog();
    }

    static void setLoadingInProgress( StartActivity activity, boolean b ) {
        activity.loadingInProgress = b;
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, which is the main thread, and messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message 1 means the server splash image is shown. Sleeping one second on this thread
            // keeps it on screen before loadingInProgress is cleared and routing runs.
            if ( msg.what == 1 ) {

                try {
                    Thread.sleep(1000);
                    setLoadingInProgress(StartActivity.this, false);
                } catch (InterruptedException ex) {
                    Logger.e(ex.toString());
                } catch (Exception ex) {
                    Logger.e(ex.toString());
                }

                // The routing order is: promotion when userInfo's int field is positive, else the
                // permission check if the intro_guide preference is false, else the forced update
                // on the matching token, else main. userInfo is the empty default unless
                // onNetworkingSuccess replaced it.
                if ( getUserInfo(StartActivity.this) != null && JsonDateUtils.optInt(getUserInfo(StartActivity.this), Native.a("000073e60c3c941ffb53d5d426ecc5607610d992")) > 0 ) {
                    showPromotion(StartActivity.this, getUserInfo(StartActivity.this));
                } else if ( SharedPreferencesUtil.get(StartActivity.this, SharedPreferencesUtil.Key.intro_guide, false) == false ) {
                    launchPermissionCheck(StartActivity.this);
                } else if ( Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(getUserToken(StartActivity.this)) ) {
                    showForceUpdateFrom(StartActivity.this);
                } else {
                    finishToMainScreen(StartActivity.this);
                }

            } else if ( msg.what == 2 ) {

                if ( getUserInfo(StartActivity.this) != null && JsonDateUtils.optInt(getUserInfo(StartActivity.this), Native.a("000073e60c3c941ffb53d5d426ecc5607610d992")) > 0 ) {
                    showPromotion(StartActivity.this, getUserInfo(StartActivity.this));
                } else if ( SharedPreferencesUtil.get(StartActivity.this, SharedPreferencesUtil.Key.intro_guide, false) == false ) {
                    launchPermissionCheck(StartActivity.this);
                } else if ( Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(getUserToken(StartActivity.this)) ) {
                    showForceUpdateFrom(StartActivity.this);
                } else {
                    finishToMainScreen(StartActivity.this);
                }

            } else if ( msg.what == 100 ) {

                finishToMainScreen(StartActivity.this);

            }
        }

    };

    /**
     * Sleeps 500 ms on the calling thread, which is the main thread from mHandler and the dialogs.
     * It finishes this screen before starting MainActivity, with animations disabled on both
     * sides.
     */
    private void goToMain() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            Logger.e(ex.getMessage());
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }

        setTheme(R.style.noAnimTheme);
        finish();

        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        overridePendingTransition(0,0);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * The result returns to onActivityResult, which continues to the guide.
     */
    private void goToPermissionCheck() {
        Intent intent = new Intent(StartActivity.this, PermissionCheckActivity.class);
        startActivityForResult(intent, requestCodePermission);
    }

    /**
     * The result returns to onActivityResult, which shows the update dialog or opens main.
     */
    private void goToGuide() {
        Intent intent = new Intent(StartActivity.this, GuideActivity.class);
        startActivityForResult(intent, requestCodeGuide);
    }

    /**
     * Runs after the protection event 0. The order matters: the record must be loaded before the
     * ad profile and the preload request, which both read it.
     */
    private void initData() {

        String defaultText = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d( defaultText );

        Intent intent = getIntent();
        if (intent != null) {
            // A link passed in the launch intent is saved to preferences only when present;
            // otherwise any earlier saved value is left untouched.
            String moveLinkUrl = intent.getStringExtra(Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7"));
            Logger.d(Native.a("000073f48141c250b6ffe2e924c924cde6cc21b3") + moveLinkUrl);
            if (moveLinkUrl != null) SharedPreferencesUtil.put(mContext, SharedPreferencesUtil.Key.moveLinkUrl, moveLinkUrl);
        }

        // The default splash is shown first, and a server image may replace it later in
        // loadSplashImage.
        splashImage = findViewById(R.id.main_img);
        splashImage.setImageResource(R.drawable.splash_default);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        requestSent = true;

        JSONObject userInfo = mDb.loadRecord();
        // On first run the table has no record, so one is inserted with a generated unique id, a
        // zero long and default text elsewhere. The record is then reloaded so userInfo reflects
        // the stored row.
        if ( userInfo.length() == 0 ) {
            final String uniqueId = AppUtils.getUniqueId(mContext, userInfo);
            mDb.insertRecord(
                    uniqueId
                    , defaultText
                    ,0L
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
                    , defaultText
            );
        }

        userInfo = mDb.loadRecord();
        String userIdKey = Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905");
        // The ad profile is only set for a positive stored user id; a new install with no id skips
        // this block.
        if ( JsonDateUtils.optInt(userInfo, userIdKey) > 0 ) {
            String plainUserId = defaultText + JsonDateUtils.optInt( userInfo, userIdKey );
            String maleCode = Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94");
            String genderCode = JsonDateUtils.optString( userInfo, Native.a("000073f51c181747ea2f9d21a99252c140fe36424b6eedd6a1e54a169c4ea19d25b1ffef"), maleCode);

            String zenvitecUserId = SharedPreferencesUtil.get(StartActivity.this, SharedPreferencesUtil.Key.zenvitec_enc_user_id, defaultText);
            // The wrapped id is generated once, as random code plus the encrypted id plus random
            // code, and saved; later runs reuse the saved value. It is skipped when the plain id
            // equals the default text or a second excluded constant.
            if ( zenvitecUserId == null || defaultText.equals(zenvitecUserId) ) {
                if ( !defaultText.equals( plainUserId ) && !Native.a("00006162c45a2e1f969eee7e712b62750ff38f90").equals( plainUserId ) ) {
                    zenvitecUserId = JsonDateUtils.generateRandomCode() + CryptoUtil.encrypt(plainUserId) + JsonDateUtils.generateRandomCode();
                    SharedPreferencesUtil.put(StartActivity.this, SharedPreferencesUtil.Key.zenvitec_enc_user_id, zenvitecUserId);
                }
            }

            // A missing gender field defaults to the male code, so only a stored value that
            // differs from it selects FEMALE. The builder starts from the current profile, so
            // other profile fields carry over.
            if ( maleCode.equals( genderCode) ) {
                BuzzAdBenefit.setUserProfile(new UserProfile.Builder(BuzzAdBenefit.getUserProfile())
                        .userId(zenvitecUserId)
                        .gender(UserProfile.Gender.MALE).build());
            } else {
                BuzzAdBenefit.setUserProfile(new UserProfile.Builder(BuzzAdBenefit.getUserProfile())
                        .userId(zenvitecUserId)
                        .gender(UserProfile.Gender.FEMALE).build());
            }
        }

        ApiClient2 client = ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(mContext));

        // The arguments after the listener send a fixed constant, the unique id, device and app
        // details, two stored record fields and the numeric user id.
        client.preloadData(new ResultListener<DetailedTitledModel>() {
            @Override
            public void onNetworkingError(TitlePairModel error) {
                Logger.i(Native.a("000073e872a8e0877694646c1b41059682632d04e65c1c59c92eb57e50af3ad830640f9bc9697e223c60b917230fced0cd29eb73") + error.getTitle());
                // Error path: the dialog cannot be cancelled, so OK is the only way out, and it
                // finishes this screen without routing anywhere.
                getAppContext().setTheme(R.style.Theme_AppCompat_Light);
                String message = getString(R.string.network_error_not_available);
                AlertDialog.Builder alert = new AlertDialog.Builder(StartActivity.this);
                alert.setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onNetworkingSuccess(TitlePairModel result, DetailedTitledModel preload) {
                Logger.i(Native.a("000073e972a8e0877694646c1b41059682632d041a64f0aa6173efa87aa875adb236bc1f"));
                // Only a subtitle equal to this constant applies the response; any other subtitle
                // goes straight to main.
                if (Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(result.getSubtitle())) {

                    JSONObject infoObject = preload.getInfoObject();
                    JSONObject extraObject = preload.getExtraObject();
                    JSONObject detailObject = preload.getDetailObject();

                    // The four server flags are saved before routing, so later screens can read
                    // them from preferences.
                    String ad_yn = preload.getTypeText();
                    SharedPreferencesUtil.put(StartActivity.this, SharedPreferencesUtil.Key.zenvitec_interstitial, ad_yn);

                    String trms_yn = preload.getValueText();
                    SharedPreferencesUtil.put(StartActivity.this, SharedPreferencesUtil.Key.zenvitec_trms_yn, trms_yn);

                    String nas_yn = preload.getThirdText();
                    SharedPreferencesUtil.put(StartActivity.this, SharedPreferencesUtil.Key.mitetix_trms_yn, nas_yn);

                    String pushYn = preload.getFourthText();
                    SharedPreferencesUtil.put(StartActivity.this, SharedPreferencesUtil.Key.pushYn, pushYn);

                    // extraObject becomes the userInfo that mHandler checks if the splash path
                    // defers routing.
                    setUserInfo(StartActivity.this, extraObject);

                    String forceUpdateValue = JsonDateUtils.optString(detailObject, Native.a("000073ea5e90cdb65758f93f945b2599f2e04f51"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
                    setUserToken(StartActivity.this, forceUpdateValue);

                    // With a positive info field the routing waits for the image result through
                    // mHandler; otherwise it runs here with the same order, using extraObject and
                    // forceUpdateValue directly.
                    if (infoObject != null && JsonDateUtils.optInt(infoObject, Native.a("000073ecb0a90b2471dbc13aef9db926811fbeb8")) > 0) {
                        // Show Splash
                        String imagePath = JsonDateUtils.optString(infoObject, Native.a("000073ed808522eabf29e009b9f9308a611e7a66"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                        loadSplashFromServer(StartActivity.this, imagePath);
                    } else {
                        if (extraObject != null && JsonDateUtils.optInt(extraObject, Native.a("000073e60c3c941ffb53d5d426ecc5607610d992")) > 0) {
                            showPromotion(StartActivity.this, extraObject);
                        } else if ( SharedPreferencesUtil.get( StartActivity.this, SharedPreferencesUtil.Key.intro_guide, false ) == false ) {
                            launchPermissionCheck(StartActivity.this);
                        } else if (Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2").equals(forceUpdateValue)) {
                            showForceUpdateFrom(StartActivity.this);
                        } else {
                            finishToMainScreen(StartActivity.this);
                        }
                    }
                } else {
                    finishToMainScreen(StartActivity.this);
                }
            }
        }, Native.a("000073f7e61120fe0df41436531e51283829e914"), AppUtils.getUniqueId(mContext, userInfo), AppUtils.getDefaultText(mContext)
                , JsonDateUtils.optString(userInfo, Native.a("000073f83eaf3eca70e8871819437ae89328c2a6"), defaultText), AppUtils.getDeviceOsVersion(), AppUtils.getAppVersionName(mContext), AppUtils.getDeviceModelName(), JsonDateUtils.optString(userInfo, Native.a("000073f96480ece11cd9242eeffd790f45fd5f63"), defaultText), JsonDateUtils.optInt(userInfo, userIdKey)
        );
    }

    /**
     * Does nothing if initData has not set splashImage, and then no message is sent and no routing
     * follows. A cancelled load also sends nothing, because only completion and failure are
     * overridden.
     */
    private void loadSplashImage(String imgPath) {
        if (splashImage != null) {
            loadingInProgress = true;
            ImageLoader.getInstance().loadImage(imgPath, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Message msg = new Message();
                    try {
                        // A null bitmap, or any exception while setting it, turns the result into
                        // message 2.
                        if (loadedImage != null) {
                            StartActivity.getSplashImage(StartActivity.this).setImageBitmap(loadedImage);
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                        }
                    } catch ( NullPointerException ex ) {
                        msg.what = 2;
                        Logger.e(ex.getMessage());
                    } catch (Exception ex) {
                        msg.what = 2;
                        Logger.e(ex.getMessage());
                    }

                    mHandler.sendMessage(msg);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    private void showForceUpdateDialog() {
        // The flag makes back kill the process while this dialog is up. The dialog cannot be
        // cancelled, and confirming opens the app market and finishes this screen.
        forceUpdateRequired = true;
        mContext.setTheme(R.style.Theme_AppCompat_Light);
        String message = getString(R.string.dlg_confirm_app_forced_update);
        String confirm = getString(R.string.move_to_update);
        AlertDialog.Builder alert = new AlertDialog.Builder(StartActivity.this);
        alert.setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MarketLauncher.openAppMarket(StartActivity.this);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Full-screen and not cancelable, with an empty dismiss listener. Routing after a promotion is
     * left to SystemNoticeDialog, which receives this activity.
     */
    private void showPromotionDialog( JSONObject notice ){
        SystemNoticeDialog dialog = new SystemNoticeDialog(StartActivity.this, StartActivity.this,  R.style.full_screen_dialog, notice);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        dialog.show();
    }

    /**
     * Static, so it relies on mContext and getInstance from the live StartActivity. Confirming
     * finishes every activity in the task and then ends the process; with no live StartActivity
     * the process ends at once.
     */
    public static void popup(){
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        if (mContext == null) {
            System.runFinalization();
            System.exit(0);
            return;
        }
        // The theme is set on the stored activity before the builder reads it, so the dialog uses
        // the light AppCompat theme.
        mContext.setTheme(R.style.Theme_AppCompat_Light);
        String message = mContext.getString(R.string.toast_root);
        String confirm = mContext.getString(R.string.confirm);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage(message).setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                        // finishAffinity closes this task's activities before the process exits,
                        // so none is restored on top of the launcher.
                        getInstance().finishAffinity();
                        System.runFinalization();
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

}
