/*
 * A fixed record of a view, registered together with a purpose and a free-text description. The
 * view is kept through a ViewReference, and its class name is captured at construction.
 */
package com.iab.omid.library.covi.internal;

import android.view.View;

import com.iab.omid.library.covi.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.covi.ref.ViewReference;

public class FriendlyObstruction {
    private final String description;
    private final FriendlyObstructionPurpose purpose;
    private final ViewReference viewRef;
    private final String viewClassName;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String str) {
        // The view is wrapped in a ViewReference rather than stored in a field directly. A null
        // view throws NullPointerException on the next line.
        this.viewRef = new ViewReference(view);
        // Read once here, so the name stays available from this object. getCanonicalName returns
        // null for anonymous or local view classes.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.description = str;
    }

    public String getDescription() {
        return this.description;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public ViewReference getViewRef() {
        return this.viewRef;
    }

    public String getViewClassName() {
        return this.viewClassName;
    }
}
