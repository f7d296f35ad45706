/*
 * Displays an article preview inside a NativeArticleView taken from the inflated layout, with a
 * title line and a countdown line. The parent class pushes the article into getNativeArticleView()
 * and calls updateView with the article title; this class only writes the text.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public class DefaultPopArticleMessageView extends PopArticleMessageView {
    /**
     * Final and assigned in the constructor, so it is set by the time the parent's setArticle
     * reads it after construction.
     */
    private final NativeArticleView nativeArticleView;
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopArticleMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bz_view_article_message, this);
        nativeArticleView = findViewById(R.id.bzPopMessageNativeArticle);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public int getDurationInSeconds() {
        return DEFAULT_DURATION_IN_SECOND;
    }

    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }

    @Override
    public NativeArticleView getNativeArticleView() {
        return nativeArticleView;
    }

    @Override
    public void updateView(String title, int remainingSeconds) {
        // title is null when the parent ticks before any article has been set.
        titleView.setText(title);
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }
}
