package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the utility bar at the bottom of the pop's feed. Subclasses need a constructor taking
 * exactly one Context, since PopUtilityLayoutHandlerFactory builds them by reflection.
 */
public abstract class PopUtilityLayoutHandler {
    public PopUtilityLayoutHandler(Context context) {
    }

    public abstract View onCreateView(ViewGroup parentView);
}
