package com.lanriza.giftishow.common.popup;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps a popup's window flags: apply() saves them and keeps the screen on while the popup shows;
 * restore() puts the saved flags back.
 */
public class WindowFlagSaver {
    private final Window window;
    private int savedFlags;

    public WindowFlagSaver(Window window) {
        this.window = window;
    }

    public void apply() {
        savedFlags = window.getAttributes().flags;
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void restore() {
        window.setFlags(savedFlags, ~0);
    }
}
