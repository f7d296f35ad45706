package com.iab.omid.library.covi.processor;

import android.view.View;

import org.json.JSONObject;

/**
 * Builds the JSON of one view and hands its children to the walker.
 */
public interface a {

    /**
     * The walker: measures one child view with the processor that found it.
     */
    interface a_2 {
        void a(View view, a processor, JSONObject jSONObject, boolean obstructed);
    }

    /**
     * The view's bounds on screen in dp; a null view stands for the screen.
     */
    JSONObject a(View view);

    /**
     * Hands each child of the view to the walker; the children of the screen (a null view) are
     * the root views of the measured ad views.
     */
    void a(View view, JSONObject jSONObject, a_2 walker, boolean onAdPath, boolean obstructed);
}
