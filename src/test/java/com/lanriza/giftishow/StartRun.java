package com.lanriza.giftishow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanriza.giftishow.data.api.ApiUrlSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrl;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import host.backend.GiftishowBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's start in its host (README, "Start"), not a test: the manifest's Application, then its
 * launcher activity, with the app's backend stand-in (and a plain one for the ad SDK's servers) on loopback. It prints each screen it reaches and
 * saves a screenshot of each under target/screens/; on the first-run screens it presses the button a user
 * would (the permission notice's and the guide's), and it stops at the main screen, at a dialog, or when
 * nothing more happens. Run: mvn -B -o test -Dtest=StartRun (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    private static final long QUIET_MILLIS = 4000;
    /** What a user presses on the screens that wait for them. */
    private static final Map<String, Integer> BUTTONS = new HashMap<>();

    static {
        BUTTONS.put("PermissionCheckActivity", R.id.permission_confirm);
        BUTTONS.put("GuideActivity", R.id.guide_start);
    }

    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        GiftishowBackend backend = new GiftishowBackend();
        ApiUrlSettings.set(ApiUrlSettings.Host.BASE, backend.url());
        ApiUrlSettings.set(ApiUrlSettings.Host.PUSH, backend.url());
        ApiUrlSettings.set(ApiUrlSettings.Host.LOGIN, backend.url());
        for (ServerDomain domain : ServerDomain.values()) {
            // the ad, reward and booster servers get the same plain stand-in (after "?" the
            // booster's own path stays a query)
            ServerUrlSettings.set(domain, new ServerUrl(backend.url() + (domain == ServerDomain.BOOSTER_API ? "?" : "")));
        }
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        startApplication(app);
        System.out.println("start: backend " + backend.url());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity caller = null;
        Intent request = null;
        Activity current = open(launch);
        Dialog seen = null;
        while (true) {
            Intent next = null;
            long quietSince = System.currentTimeMillis();
            while (next == null && System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != seen && dialog.isShowing()) {
                    seen = dialog;
                    capture(current.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                    quietSince = System.currentTimeMillis();
                }
                next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
                    if (forResult != null && forResult.requestCode >= 0) {
                        caller = current;
                        request = forResult.intent;
                    }
                } else if (current.isFinishing() && caller != null) {
                    // a screen opened for a result has closed: hand its answer back
                    System.out.println("  back to " + caller.getClass().getSimpleName());
                    shadowOf(caller).receiveResult(request, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                    current = caller;
                    caller = null;
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(20);
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = open(next);
        }
        System.out.println("start: " + count + " screens, stopped at " + current.getClass().getSimpleName()
                + " (screenshots in " + screens.getPath() + ")");
        backend.stop();
    }

    /**
     * The manifest's Application (the test host's own runs under it): its start, reported where it stops;
     * the screens then run in the host's Application.
     */
    private static void startApplication(Application host) throws Exception {
        // the manifest's own name for it (the host's settings give the tests the platform's Application)
        Properties config = new Properties();
        config.load(StartRun.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), StandardCharsets.UTF_8);
        Matcher declared = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        String name = declared.find() ? declared.group(1) : Application.class.getName();
        name = name.startsWith(".") ? host.getPackageName() + name : name;
        Application app = Class.forName(name).asSubclass(Application.class).getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, host.getBaseContext()));
        try {
            app.onCreate();
            System.out.println("start: application " + name + " started");
        } catch (RuntimeException e) {
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement element : e.getStackTrace()) {
                if (!element.getClassName().startsWith("java.") && !element.getClassName().startsWith("android.")) {
                    at = element;
                    break;
                }
            }
            System.out.println("start: application " + name + " stopped at " + at + ": " + e);
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        capture(type.getSimpleName(), activity.getWindow().getDecorView());
        Integer button = BUTTONS.get(type.getSimpleName());
        if (button != null) {
            System.out.println("  the user presses " + activity.getResources().getResourceEntryName(button));
            activity.findViewById(button).performClick();
        }
        return activity;
    }

    private void capture(String name, View root) throws Exception {
        count++;
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + count + ": " + name + " -> " + file.getPath());
    }
}
