package com.iab.omid.library.covi.ref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so tracking it never keeps the view alive; get() returns null once it is
 * collected.
 */
public class ViewReference extends WeakReference<View> {

    /**
     * Constructor takes view to reference
     *
     * @param view to reference
     */
    public ViewReference(View view) {
        super(view);
    }
}
