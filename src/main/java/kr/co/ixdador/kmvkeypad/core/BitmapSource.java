package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

/**
 * The secure keypad's key images, one set of 42 per key state: normal (hangulIcons), pressed
 * (hangulShiftIcons) and switched (englishIcons), in KeypadView's key order. Type 1 loads the
 * full-screen sets, type 2 the popup sets; attach and initialize are the same operation.
 */
public class BitmapSource {
    private static final int KEY_COUNT = 42;
    private final Context context;
    private final KeypadImages images;
    private boolean loaded;

    public Bitmap[] normalBitmaps, pressedBitmaps, altBitmaps;
    public Bitmap[] popupNormalBitmaps, popupPressedBitmaps, popupAltBitmaps;

    public BitmapSource(Context context, KeypadImages images) {
        this.context = context;
        this.images = images;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isInitialized() {
        return loaded;
    }

    public void initialize(LinearLayout layout, int type) {
        attach(layout, type);
    }

    public void attach(LinearLayout layout, int type) {
        if (type == 2) {
            popupNormalBitmaps = load(images.hangulIcons);
            popupPressedBitmaps = load(images.hangulShiftIcons);
            popupAltBitmaps = load(images.englishIcons);
        } else {
            normalBitmaps = load(images.hangulIcons);
            pressedBitmaps = load(images.hangulShiftIcons);
            altBitmaps = load(images.englishIcons);
        }
        loaded = true;
    }

    private Bitmap[] load(Integer[] ids) {
        Bitmap[] bitmaps = new Bitmap[KEY_COUNT];
        for (int i = 0; i < KEY_COUNT; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), ids[i]);
        }
        return bitmaps;
    }
}
