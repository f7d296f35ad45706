/*
 * Adds article handling to the message countdown. setArticle stores the article, loads it into the
 * subclass's article view and shows its title. Each later countdown tick re-reads that stored
 * title, so the text stays the same while the seconds change.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public abstract class PopArticleMessageView extends PopMessageView {
    private NativeArticle article;

    public PopArticleMessageView(Context context) {
        super(context);
    }

    public abstract NativeArticleView getNativeArticleView();
    public abstract void updateView(String newMessage, int remainingSeconds);

    /**
     * Loads the article view with the given article and shows its title.
     */
    public void setArticle(NativeArticle article) {
        // The article is stored before updateView runs so that later ticks find it. It must be
        // non-null, because its title is read below.
        this.article = article;
        getNativeArticleView().setNativeArticle(article);
        updateView(article.getArticle().getTitle(), getDurationInSeconds());
    }

    /**
     * Update countdown timer of the message
     */
    @Override
    public void updateView(int remainingSeconds) {
        // Before setArticle has been called, the title passed on is null.
        String title = article == null ? null : article.getArticle().getTitle();
        updateView(title, remainingSeconds);
    }
}
