package com.lanriza.giftishow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanriza.giftishow.data.api.ApiUrlSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import host.backend.GiftishowBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start in its host (README, "Start"), not a test: the manifest's launcher activity under the
 * manifest's Application, with the app's backend stand-in on loopback. It prints each screen it reaches and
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
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName() + ", backend " + backend.url());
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
