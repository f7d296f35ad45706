/*
 * Builds a keypad screen in code inside the keypad_root layout. Inside it sit a vertical content
 * block holding an optional subtitle and divider, a title, an input box and a row of two
 * composite-image buttons, with a bottom panel below. The KeypadConfig in the launching intent
 * picks layout type 1 or 2 and supplies the texts and a maximum key count. Sizes come either from
 * fractions of the screen's pixel size or from dp through makeLayoutParams and dpToPx. Once the
 * views are in place, onCreate starts a KeypadLoadTask, and onResume calls skdb.dela on every
 * return to the foreground.
 */
package kr.co.ixdador.kmvkeypad.Init;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apk_shield.skdb;
import com.goggles.Native;

import kr.co.ixdador.kmvkeypad.ResourceIds;
import kr.co.ixdador.kmvkeypad.core.KeypadActivity;
import kr.co.ixdador.kmvkeypad.core.KeypadConfig;
import kr.co.ixdador.kmvkeypad.core.KeypadLoadTask;

public class KMVkeyActivityEx extends AppCompatActivity {
    /**
     * Read from the launching intent in onCreate; its layout type decides which optional views
     * exist.
     */
    public KeypadConfig keypadRequest;
    public LinearLayout rootLayout;
   public LinearLayout contentLayout;
    public ImageView backgroundImage;
    public ImageView leftImage, rightIcon;
    public ImageView rightImage;
    public TextView inputField;
    public LinearLayout bottomPanel;
    private RelativeLayout inputContainer;
    private TextView subtitleView;
    private TextView titleView;
    private LinearLayout imageRow;
    private String subtitleText, titleText, mainText;
    private View divider;
    private int mWidth, mHeight;
    private InputFilter[] inputFilters;
    private Intent intent;
    public LinearLayout.LayoutParams layoutParams;
    private DisplayMetrics displayMetrics;
    /**
     * Created in onCreate and handed to KeypadLoadTask.
     */
    private KeypadImages keypadState;
    private KeypadActivity keypadListener;
    /**
     * A zero dimension means MATCH_PARENT and anything else is taken as dp; for example,
     * makeLayoutParams(0, 52) gives full width and 52 dp, which is 156 px at density 3.0.
     */
    public LinearLayout.LayoutParams makeLayoutParams(int width, int height) {
        int w;
        int h;

        if (width == 0) {
            w = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            w = dpToPx(width);
        }

        if (height == 0) {
            h = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            h = dpToPx(height);
        }

        return new LinearLayout.LayoutParams(w, h);
    }
    /**
     * Also reassigns rootLayout to the view with this id, so later addView calls go to that view.
     */
    public void setRootBackground(int layoutId, int r, int g, int b) {
        rootLayout = findViewById(layoutId);

        rootLayout.setBackgroundColor(Color.rgb(r, g, b));
    }

    /** Draws the second resource over the first, offset by a third of its width and a quarter of its height. */
    public Bitmap combineBitmaps(int id1, int id2) {
        Bitmap resultBitmap;
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), id1);

        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), id2);

        // A missing or undecodable resource makes the result null, and setImageBitmap then shows
        // no image.
        if(bitmap1 == null || bitmap2 == null)
        {
            resultBitmap = null;
        }
        else {
            int width_1 = bitmap1.getWidth();
            int height_1 = bitmap1.getHeight();
            int width_2 = bitmap2.getWidth();
            int height_2 = bitmap2.getHeight();

            // Each target size equals the bitmap's decoded size, so these calls keep the
            // dimensions.
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, width_1, height_1, true);
            bitmap2 = Bitmap.createScaledBitmap(bitmap2, width_2, height_2, true);


            // The result has the first bitmap's size, so any part of the second bitmap past its
            // right or bottom edge is clipped.
            resultBitmap = Bitmap.createBitmap(bitmap1.getWidth() , bitmap1.getHeight(),
                    Bitmap.Config.ARGB_8888);


            Canvas canvas = new Canvas(resultBitmap);


            canvas.drawBitmap(bitmap1, 0f, 0f, null);

            // Integer division sets the offset: for a 300 by 200 background, the icon's top-left
            // corner lands at (100, 50).
            canvas.drawBitmap(bitmap2 , width_1/3 , height_1/4, null);
        }
        return resultBitmap;
    }

    /**
     * Rounds to the nearest pixel; at density 2.75, 10 dp gives 27.5, which rounds to 28 px.
     */
    public int dpToPx(int dp) {
        displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before content is set, which happens on the
        // next line.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.layout.keypad_activity);

        // Whole-screen pixel sizes, from which the content block, input box and bottom panel take
        // fractions.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        rootLayout = findViewById(ResourceIds.id.keypad_root);
        setRootBackground(ResourceIds.id.keypad_root, 255 , 255 , 255);
        intent = getIntent();
        // The intent must carry a KeypadConfig under this key; otherwise getLayoutType on the next
        // line throws NullPointerException.
        keypadRequest = (KeypadConfig) intent.getSerializableExtra(Native.a("000051c584a3dc8855767eb8e3767b6849e0be60"));
        int resourceSetNumber = keypadRequest.getLayoutType();
        contentLayout = new LinearLayout(this);

        // Full width and 40 percent of the height, because 1/2.5 is the double 0.4; a 2000 px tall
        // screen gives 800 px, and weight 4 weighs it against the bottom panel.
        layoutParams = new LinearLayout.LayoutParams(mWidth, (int) (mHeight * (1/2.5)));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 4 ;

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(layoutParams);

        titleView = new TextView(this);

        // Type 2 shows only the first text, as the title. Type 1 shows the third text as the
        // title, with the second text as a subtitle and a 1 dp divider. Any other type sets no
        // title text and adds neither extra view.
        if (resourceSetNumber == 2) {
            mainText = keypadRequest.getFirstText();

            if(mainText != null)
                titleView.setText(mainText);

        } else if(resourceSetNumber == 1) {
            titleText = keypadRequest.getThirdText();

            if(titleText != null)
                titleView.setText(titleText);

            subtitleView = new TextView(this);

            subtitleText = keypadRequest.getSecondText();

            if(subtitleText != null)
                subtitleView.setText(keypadRequest.getSecondText());

            // layoutParams is reused as scratch, so each view gets a new instance from
            // makeLayoutParams or a constructor before the next one is built.
            layoutParams = makeLayoutParams(0,52);
            subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), Native.a("000051c6e5e924f88aa628551be6802cb95727468e0c2f4ffad87f1bae37aae4c7fbbe7e")));
            subtitleView.setTextSize(20);
            subtitleView.setTextColor(Color.rgb(51,51,51));
            subtitleView.setGravity(Gravity.CENTER);
            subtitleView.setLayoutParams(layoutParams);

            divider = new View(this);
            layoutParams = makeLayoutParams(0,1);
            divider.setBackgroundColor(Color.rgb(221,221,221));
            divider.setLayoutParams(layoutParams);
        }

        titleView.setTextSize(25);
        titleView.setTextColor(Color.GRAY);
        titleView.setGravity(Gravity.CENTER);

        // The title is 50 dp tall, and weight 1 lets it share leftover height in the content
        // block.
        layoutParams = makeLayoutParams(0,50);
        layoutParams.weight = 1;
        titleView.setLayoutParams(layoutParams);

        inputContainer = new RelativeLayout(this);
        // The input box is 90 percent of screen width and 11 percent of height, with 10 dp side
        // margins. Its background image and its text use the same size, so they overlap inside the
        // RelativeLayout.
        layoutParams = new LinearLayout.LayoutParams((int)(mWidth * 0.9), (int)(mHeight * 0.11));

        layoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        inputContainer.setLayoutParams(layoutParams);

        backgroundImage = new ImageView(this);
        backgroundImage.setImageResource(ResourceIds.drawable.input_box);

        layoutParams = new LinearLayout.LayoutParams((int)(mWidth * 0.9), (int)(mHeight * 0.11));
        layoutParams.gravity = Gravity.CENTER;
        backgroundImage.setLayoutParams(layoutParams);

        rightIcon = new ImageView(this);
        rightIcon.setImageResource(ResourceIds.drawable.input_icon);
        // The icon is one tenth of the screen wide and pinned to the right edge of the input box.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.1), (int)(mHeight * 0.11));
        relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIcon.setLayoutParams(relParams);

        inputField = new TextView(this);
        inputField.setTextColor(Color.GRAY);
        inputField.setTextSize(30);
        inputField.setGravity(Gravity.CENTER);
        layoutParams = new LinearLayout.LayoutParams((int)(mWidth * 0.9), (int)(mHeight * 0.11));
        layoutParams.gravity = Gravity.CENTER;
        inputField.setLayoutParams(layoutParams);

        // Only a positive key count caps the field's text length; zero or a negative count leaves
        // it unlimited.
        if (keypadRequest.getKeyCount() > 0) {
            inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(keypadRequest.getKeyCount());
            inputField.setFilters(inputFilters);
        }

        imageRow = new LinearLayout(this);
        // An 80 dp row. Each image below gets MATCH_PARENT in both directions with weight 1, so
        // the two split the row equally.
        layoutParams = makeLayoutParams(0,80);
        layoutParams.weight = 1;
        imageRow.setLayoutParams(layoutParams);
        imageRow.setGravity(Gravity.CENTER_HORIZONTAL);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);

        leftImage = new ImageView(this);
        layoutParams = makeLayoutParams(0,0);
        layoutParams.weight = 1;
        // Mirrored margins, 50 dp on the outer side and 3 dp toward the centre, keep the two
        // buttons symmetric.
        layoutParams.setMargins(dpToPx(50), 0, dpToPx(3), 0);
        leftImage.setLayoutParams(layoutParams);

        leftImage.setImageBitmap(combineBitmaps(ResourceIds.drawable.left_button_background, ResourceIds.drawable.left_button_icon));

        rightImage = new ImageView(this);
        layoutParams = makeLayoutParams(0,0);
        layoutParams.weight = 1 ;
        layoutParams.setMargins(dpToPx(3), 0, dpToPx(50), 0);

        rightImage.setLayoutParams(layoutParams);

        rightImage.setImageBitmap(combineBitmaps(ResourceIds.drawable.right_button_background, ResourceIds.drawable.right_button_icon));
        // Views go into the content block top to bottom in this order: subtitle, divider, title,
        // input box, button row.
        if(subtitleView != null)
            contentLayout.addView(subtitleView);

        if (divider != null) {
            contentLayout.addView(divider);
        }
        contentLayout.addView(titleView);
        contentLayout.addView(inputContainer);
        contentLayout.addView(imageRow);
        // RelativeLayout stacks children in the order they are added, so the text draws over the
        // background image and the icon draws over both.
        inputContainer.addView(backgroundImage);
        inputContainer.addView(inputField);
        inputContainer.addView(rightIcon);
        imageRow.addView(leftImage);
        imageRow.addView(rightImage);
        bottomPanel = new LinearLayout(this);
        // Type 1 gets a bottom panel 10 percent of the screen tall with weight 1; type 2 gets one
        // 20 percent tall with weight 2.
        if(resourceSetNumber == 1) {
            layoutParams = new LinearLayout.LayoutParams(mWidth, (int) (mHeight * 0.1));
            layoutParams.weight = 1;
        }
        else if (resourceSetNumber == 2) {
            layoutParams = new LinearLayout.LayoutParams(mWidth, (int) (mHeight * 0.2));
            layoutParams.weight = 2;
        }
        bottomPanel.setLayoutParams(layoutParams);

        rootLayout.addView(contentLayout);
        rootLayout.addView(bottomPanel);
        setContentView(rootLayout);

        if (keypadState ==  null)
            keypadState = new KeypadImages();

        // keypadListener is private and never assigned in this class, so this test always passes
        // and the load task starts on each onCreate.
        if (keypadListener == null) {
            // Hands this activity, the KeypadImages holder and the full-screen pixel size to the
            // task, then starts it with execute.
            KeypadLoadTask LoadTask = new KeypadLoadTask(this, keypadState, rootLayout.getContext(), mWidth, mHeight);
            LoadTask.execute();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        skdb.dela();

    }
}
