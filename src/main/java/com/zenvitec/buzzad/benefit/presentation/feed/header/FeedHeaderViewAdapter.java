package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view above the feed's list and shows the reward the feed offers in it. Java, so that
 * an adapter may take the parent as nullable (the feed's) or not (the benefit hub's).
 */
public interface FeedHeaderViewAdapter {
    View onCreateView(Context context, ViewGroup parent);

    void onBindView(View view, int reward);

    void onDestroyView();
}
