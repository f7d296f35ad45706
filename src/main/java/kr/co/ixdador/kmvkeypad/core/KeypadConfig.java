/*
 * Holds the request settings that KeypadActivity reads from the host's keypadRequest: a layout
 * type, a key count and three texts that are set together. It is Serializable, so it can travel in
 * an Intent or a Bundle.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;

import java.io.Serializable;

public class KeypadConfig implements Serializable {
    private String firstText;
    private String secondText;
    private String thirdText;
    private int layoutType;
    private int keyCount;

    public KeypadConfig() {
        this.layoutType = 0;
        this.keyCount = 0;
        this.firstText = null;
        this.secondText = null;
        this.thirdText = null;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public String getFirstText() {
        return this.firstText;
    }

    public String getThirdText() {
        return this.thirdText;
    }

    public String getSecondText() {
        return this.secondText;
    }

    public void setLayoutType(int i) {
        this.layoutType = i;
    }

    public void setTexts(String str, String str2, String str3) {
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
    }

    public int getKeyCount() {
        return this.keyCount;
    }

    public void setKeyCount(int i) {
        this.keyCount = i;
    }

    /**
     * Multiplies dp by the screen density and rounds: 15 dp at density 1.5 gives 22.5, which
     * rounds to 23 px.
     */
    public int dpToPx(Context context, int i) {
        return Math.round(((float) i) * context.getResources().getDisplayMetrics().density);
    }
}
