package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

/**
 * Message view shown to users without an account, in place of the reward or article preview.
 */
public abstract class PopAnonymousMessageView extends PopMessageView {
    public PopAnonymousMessageView(Context context) {
        super(context);
    }
}
