/*
 * Hands out one shared view processor that turns a view into its screen bounds and feeds its
 * children to the walker. From the screen, its children are the root views of the active sessions'
 * ad views, so such a walk reaches only windows that hold a measured ad.
 */
package com.iab.omid.library.covi.processor;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.internal.SessionManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Gives the tree walker its processors: a() for a walk from the screen, b() for one view.
 */
public class b {
    private final a processor = new ViewProcessor();

    /**
     * Both getters return the same instance, so a walk from the screen and a walk from one view
     * use the same processor.
     */
    public a a() {
        return this.processor;
    }

    public a b() {
        return this.processor;
    }

    private static final class ViewProcessor implements a {

        @Override
        public JSONObject a(View view) {
            if (view == null) {
                return JsonHelper.createBoundsJson(0, 0, 0, 0);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return JsonHelper.createBoundsJson(location[0], location[1], view.getWidth(), view.getHeight());
        }

        @Override
        public void a(View view, JSONObject jSONObject, a_2 walker, boolean onAdPath, boolean obstructed) {
            if (view == null) {
                // Each child gets the same JSON object and obstructed flag.
                for (View rootView : rootViews()) {
                    walker.a(rootView, this, jSONObject, obstructed);
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are walked in index order; a view that is not a ViewGroup has none, so
                // the walk ends there.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    walker.a(viewGroup.getChildAt(i), this, jSONObject, obstructed);
                }
            }
        }

        private static Set<View> rootViews() {
            Set<View> rootViews = new LinkedHashSet<>();
            for (AdSessionImpl session : SessionManager.getInstance().getActiveSessions()) {
                View adView = session.getAdView();
                // Sessions whose getAdView returns null are skipped; the LinkedHashSet drops a
                // root shared by two ad views in one window and keeps the session order.
                if (adView != null) {
                    rootViews.add(adView.getRootView());
                }
            }
            return rootViews;
        }
    }
}
