/*
 * Shows a PopupWindow at the bottom of the screen holding either a number keypad (KeypadActivity2)
 * or a secure keypad (KeypadView). Both keypads share the same KeypadImages, KeypadConfig,
 * KeypadEngine and popup. Each show method dismisses any open popup and stores the key count in
 * the shared config. It then posts a task to the container that builds the keypad and appends a
 * row from addKeyRow: a text display between two image keys whose handlers come from
 * attachKeyListeners. Results are read back from the shared KeypadEngine, which clearKeypads also
 * empties.
 */
package kr.co.ixdador.kmvkeypad.Init;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.goggles.ApkApp;
import com.goggles.Native;

import kr.co.ixdador.kmvkeypad.core.BitmapSource;
import kr.co.ixdador.kmvkeypad.core.KeypadConfig;
import kr.co.ixdador.kmvkeypad.core.KeypadEngine;
import kr.co.ixdador.kmvkeypad.core.KeypadView;
import kr.co.ixdador.kmvkeypad.core.KeypadActivity2;

/**
 * Instances are built directly with a Context and an anchor view. The popup is positioned relative
 * to the anchor and sized from the screen metrics read once in the constructor.
 */
public class KeypadPopup extends AppCompatActivity {

    /**
     * Set inside the posted task of showNumberKeypad and cleared by dismissPopup, so a number
     * keypad is rebuilt after each dismiss.
     */
    private KeypadActivity2 numberKeypad;
    /**
     * Replaced on every showSecureKeypad run and not cleared by dismissPopup, so it can still
     * point at the last secure keypad after the popup closes.
     */
    private KeypadView secureKeypad;
    /**
     * Shared by both show methods. It is non-null only between a show call and dismissPopup, and
     * the show methods use that to decide whether to dismiss first.
     */
    private PopupWindow popup;

    private Context context;
    private KeypadImages keypadImages;
    private KeypadConfig settings;
    private KeypadEngine mCipher;
    private BitmapSource keyLayout;
    private LinearLayout container;
    private View anchorView;
    private LinearLayout.LayoutParams layoutParams;
    private int screenWidth;
    private int screenHeight;

    /**
     * Chooses which keypad receives the confirm click. Set by showSecureKeypad and reset to false
     * by dismissPopup.
     */
    private boolean secureMode = false;
    private boolean numberMode = false;

    private static final int KEY_ROW_COUNT = 2;
    private static final int mActivity = 1;

    /**
     * Passed to createKeyBitmap to pick the background image: 1 selects extraIconsA[0] and 2
     * selects extraIconsA[1].
     */
    private static final int KEY_TYPE_SECURE = 1;
    private static final int KEY_TYPE_NUMBER = 2;

    public KeypadPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        // Width and height are read once here. A rotation later does not change the popup sizes
        // computed in the show methods.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;

        if(container == null) container = new LinearLayout(context);
        if(keypadImages == null) keypadImages = new KeypadImages();
        if(settings == null) settings = new KeypadConfig();
        if(mCipher == null) mCipher = new KeypadEngine();
        if(keyLayout == null) keyLayout = new BitmapSource(this.context, keypadImages);
    }

    /**
     * The same handlers serve both side keys. The handlers tell the keys apart by their position
     * in the row, so they depend on addKeyRow adding the left key, display and right key in that
     * order.
     */
    private void attachKeyListeners(ImageView mKey) {
        mKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    // Index 1 is the display TextView, which has no listener, so only 0 and 2
                    // reach the branches below.
                    int keyIndex = parent.indexOfChild(v);

                    // left key closes the popup, right key confirms the input
                    if (keyIndex == 0) {
                        dismissPopup();
                    } else if (keyIndex == 2) {
                        if(secureMode) {
                            secureKeypad.submitInput();
                        } else {
                            numberKeypad.finishGame();
                        }
                    }
                } catch (NullPointerException ignored) {
                    Native.a("000051e643eebc160ed722a79217238c84b1a325");
                    Native.a("000051e7dcae4240a994826ad4de9b0101bf6f5af4ab02aa9cb7f5b0632d3506b90e0f3e4bc3b8728b025ac4e52273692c233780");
                    ApkApp.metA();
                }
            }
        });

        mKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    ViewGroup mCell = (ViewGroup) v.getParent();
                    ViewGroup superParent = (ViewGroup) mCell.getParent();
                    // This index is the row's position among the container's children and is not
                    // used to pick a key.
                    int keyRowIndex = superParent.indexOfChild(mCell);
                    int keyIndex = mCell.indexOfChild(v);

                    if (keyIndex == 0 || keyIndex == 2) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            return false;
                        } else {
                            int mCode = event.getAction();

                        }
                    }
                } catch (NullPointerException ignored) {
                    Native.a("000051e643eebc160ed722a79217238c84b1a325");
                    Native.a("000051e8c3bf0e8ee17f43c94ef23dd582f35f6385c4d9a3720e926450ec7ca0788d7281da7386a930c4a9ded4f5e65f2cb73fa2");
                    ApkApp.metA();
                }
                return false;
            }
        });
    }

    /**
     * Builds one horizontal row and appends it as the current last child of parent. The row and
     * all three children start as GONE, and the display is returned to the caller, which hands it
     * to the keypad. All three children have weight 1, so leftover row width is shared equally on
     * top of the fixed 15/75/15 percent widths.
     */
    private TextView addKeyRow(LinearLayout parent, int width, int height) {

        LinearLayout keyRow = new LinearLayout(container.getContext());
        int rowMargin = settings.dpToPx(container.getContext(), 2);
        keyRow.setOrientation(LinearLayout.HORIZONTAL);
        keyRow.setGravity(Gravity.CENTER);
        keyRow.setBackgroundColor(Color.rgb(230, 230, 230));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        keyRow.setLayoutParams(layoutParams);

        ImageView leftKey = new ImageView(container.getContext());
        // On a 1080x2400 screen each side key is laid out 162 px wide and 1680 px tall, while its
        // bitmap is 162x144 (0.06 of the height). CENTER_INSIDE keeps that bitmap unstretched
        // inside the taller view.
        layoutParams = new LinearLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.7));
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
        leftKey.setLayoutParams(layoutParams);
        leftKey.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftKey.setImageBitmap(createKeyBitmap(keypadImages.extraIconsB[0], (int) (width * 0.15), (int) (height * 0.06), KEY_TYPE_SECURE));
        attachKeyListeners(leftKey);

        TextView display = new TextView(container.getContext());
        display.setTextColor(Color.GRAY);
        display.setTextSize(30);
        display.setGravity(Gravity.CENTER);
        layoutParams = new LinearLayout.LayoutParams((int) (width * 0.75), (int) (height * 0.7));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        display.setLayoutParams(layoutParams);
        // Caps the display at the configured key count. A count of zero or less leaves the display
        // without a length limit.
        if(settings.getKeyCount() > 0) display.setFilters(new InputFilter[]{new InputFilter.LengthFilter(settings.getKeyCount())});

        ImageView rightKey = new ImageView(container.getContext());
        layoutParams = new LinearLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.7));
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
        rightKey.setLayoutParams(layoutParams);
        rightKey.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightKey.setImageBitmap(createKeyBitmap(keypadImages.extraIconsB[1], (int) (width * 0.15), (int) (height * 0.06), KEY_TYPE_NUMBER));
        attachKeyListeners(rightKey);


        leftKey.setVisibility(View.GONE);
        display.setVisibility(View.GONE);
        rightKey.setVisibility(View.GONE);

        keyRow.addView(leftKey);
        keyRow.addView(display);
        keyRow.addView(rightKey);

        // Overrides the grey set above, so the row ends up white.
        keyRow.setBackgroundColor(Color.WHITE);
        keyRow.setVisibility(View.GONE);
        parent.addView(keyRow);

        return display;
    }
    // Draws the key icon over the scaled key background image.
    private Bitmap createKeyBitmap(int keyIcon, int keyWidth, int keyHeight, int keyType) {
        // Stays 0 when keyType is neither constant, and decodeResource is then called with
        // resource id 0.
        int keyImage = 0;

        if (keyType == KEY_TYPE_SECURE) {
            keyImage = keypadImages.extraIconsA[0];
        } else if (keyType == KEY_TYPE_NUMBER) {
            keyImage = keypadImages.extraIconsA[1];
        }

        Bitmap keyBackgroundBitmap = BitmapFactory.decodeResource(context.getResources(), keyImage);
        Bitmap keyBackground = null;
        if (keyBackgroundBitmap != null) {
            // The background is scaled to exactly keyWidth by keyHeight, and the result canvas
            // below takes its size from this bitmap.
            keyBackground = Bitmap.createScaledBitmap(keyBackgroundBitmap, keyWidth, keyHeight, true);
        }

        Bitmap keyIconBitmap = BitmapFactory.decodeResource(context.getResources(), keyIcon);
        Bitmap scaledIcon = null;
        if (keyIconBitmap != null) {
            double iconScale = 0.6;
            // The icon takes 80% of the width and 60% of the height and is offset by 10% and 20%,
            // so it sits centred. For a 162x144 key it is 129x86 drawn at (16, 28).
            int iconWidth = (int) (keyWidth * 0.8);
            int iconHeight = (int) (keyHeight * iconScale);
            scaledIcon = Bitmap.createScaledBitmap(keyIconBitmap, iconWidth, iconHeight, true);
        }

        Bitmap mCell = Bitmap.createBitmap(keyBackground.getWidth(), keyBackground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mCell);

        canvas.drawBitmap(keyBackground, 0, 0, null);
        canvas.drawBitmap(scaledIcon, (int) (keyWidth * 0.1), (int) (keyHeight * 0.2), null);

        return mCell;
    }
    /**
     * Views are removed before the popup is dismissed and the container is dropped afterwards, so
     * the next show call creates a fresh container. numberMode and secureKeypad are left as they
     * are.
     */
    private void dismissPopup() {
        container.removeAllViews();
        popup.dismiss();

        container = null;
        numberKeypad = null;
        popup = null;
        secureMode = false;
    }
    /**
     * Reads from the KeypadEngine shared with whichever keypad was shown last, so the value
     * reflects that keypad's input.
     */
    public String getEncryptedValue() {
        return mCipher.getPrimaryOutput();
    }
    public String getHashedValue() {
        return mCipher.getTertiaryOutput();
    }
    /**
     * Does nothing until the posted build task of showNumberKeypad has created the number keypad.
     */
    public void refreshNumberKeypad()
    {
        if (numberKeypad != null) {
            numberKeypad.shuffleCells();
        }
    }
    public void clearKeypads()
    {
        // One value resets both keypads' mask and counter state through applyKey with the same
        // arguments 3 and 3.
        String resetValue = Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a");

        if (secureKeypad != null) {
            secureKeypad.txtMasks.applyKey(resetValue,3,3);
        }

        if (numberKeypad != null) {
            numberKeypad.mCounter.applyKey(resetValue,3,3);
            // Overwrites the first six history entries, so mInputHistory must hold at least six
            // elements.
            for(int i = 0; i < 6; i++)
            {
                numberKeypad.mInputHistory[i] = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
            }
        }

        // Clearing the engine makes getEncryptedValue, getHashedValue and getSecureValue return
        // whatever the engine holds after clearOutputs.
        mCipher.clearOutputs();

        Native.a("000051e991b43bc95578030162ad1d4edf087e4c");
        Native.a("000051eac5f6cc8f502f2178bc0622ae76b7c4e4");
        ApkApp.metA();
    }
    /**
     * The popup covers 30% of the screen height. A popup already shown is dismissed first, so the
     * keypad is built again in a new one.
     */
    public void showNumberKeypad(int keyCount, KeypadActivity2.CallBack callback) {
        if (popup != null) dismissPopup();
        // Needed after dismissPopup, which nulls the container.
        if (container == null) container = new LinearLayout(context);

        if(settings != null) {
            settings.setKeyCount(keyCount);
        } else {
            settings.setKeyCount(0);
        }
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.rgb(60, 60, 60));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(params);

        // Always true here, because dismissPopup above nulls any earlier popup. The popup is
        // created before the post below, so the build task sees it.
        if(popup == null) {
            popup = new PopupWindow(
                    anchorView,
                    screenWidth,
                    (int) (screenHeight * 0.3),
                    false
            );
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa")));
            popup.setContentView(container);
        }

        // With a 2400 px screen the popup is 720 px tall and placed with a y offset of -720 from
        // the bottom.
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, -(int) (screenHeight * 0.3));

        // the keypad is built once the container has been laid out
        container.post(new Runnable() {
            @Override
            public void run() {
                // Reached once per show after a dismiss, because dismissPopup clears numberKeypad.
                // The key row is appended to the container before startWithView receives it.
                if(numberKeypad == null) {
                    numberKeypad = new KeypadActivity2(container.getContext(), keypadImages, mCipher, settings, popup);
                    numberKeypad.setCallBack(callback);

                    TextView display = addKeyRow(container, screenWidth, screenHeight);

                    if(numberKeypad != null) {
                        numberKeypad.startWithView(container, display);

                        // Shuffles once right after the keypad is attached, so each opening starts
                        // from a fresh key order.
                        numberKeypad.shuffleCells();
                    }
                }
            }
        });

        // Unlike secureMode, this flag is not reset by dismissPopup or showSecureKeypad.
        numberMode = true;
    }
    /**
     * The popup covers 50% of the screen height. A popup already shown is dismissed first, and a
     * new KeypadView is created on every call.
     */
    public void showSecureKeypad(int keyCount, KeypadView.CallBack callback) {
        if (popup != null) dismissPopup();
        if (container == null) container = new LinearLayout(context);

        if(settings != null) {
            settings.setKeyCount(keyCount);
        } else {
            settings.setKeyCount(0);
        }
        if (container != null) {
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackgroundColor(Color.rgb(139, 144, 150));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            container.setLayoutParams(params);

            // the keypad is built once the container has been laid out
            container.post(new Runnable() {
                @Override
                public void run() {

                    // The BitmapSource is initialised only on the first secure show and reused
                    // afterwards, with 2 passed alongside the container.
                    if (keyLayout != null && !keyLayout.isInitialized()) {
                        keyLayout.initialize(container, 2);
                    }

                    // The popup field is read when this task runs, after the popup below has been
                    // created and shown, so the new KeypadView gets the current popup.
                    secureKeypad = new KeypadView(container.getContext(), keypadImages, mCipher, settings, keyLayout, popup);
                    secureKeypad.setCallback(callback);

                    TextView display = addKeyRow(container, screenWidth, screenHeight);
                    if (secureKeypad != null) {
                        secureKeypad.attachLayoutAndView(container, display);
                    }
                }
            });
        }
        // The popup is created after the build task is posted but before the task runs on the
        // container's thread.
        if (popup == null) {
            popup = new PopupWindow(
                    anchorView,
                    screenWidth,
                    (int) (screenHeight * 0.5),
                    false
            );
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa")));
            popup.setContentView(container);
        }
        // With a 2400 px screen the popup is 1200 px tall and placed with a y offset of -1200 from
        // the bottom.
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, -(int) (screenHeight * 0.5));

        // This is what makes the right key call submitInput on the secure keypad instead of
        // finishGame on the number keypad.
        secureMode = true;
    }
    /**
     * Returns the same value as getEncryptedValue.
     */
    public String getSecureValue() { return getEncryptedValue(); }
}
