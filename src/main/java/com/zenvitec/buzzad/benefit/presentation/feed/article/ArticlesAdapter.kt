/*
 * An adapter with no items of its own. It inflates article rows, and when the feed's list adapter
 * calls the overload taking a NativeArticle, it hands the row's root view the launcher and
 * article, then fills in the title, category and image.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedArticleBinding

/**
 * Makes and binds the feed's article rows; the feed's list adapter asks it for each row.
 */
open class ArticlesAdapter<VH : ArticlesAdapter.ArticleViewHolder> : RecyclerView.Adapter<VH>() {
    open class ArticleViewHolder(val binding: ZenvitecFeedViewFeedArticleBinding) : RecyclerView.ViewHolder(binding.root)

    var sessionId: String? = null
    private var launcher: Launcher? = null

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    /**
     * The holder created is always a plain ArticleViewHolder cast to VH.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        ArticleViewHolder(ZenvitecFeedViewFeedArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)) as VH

    override fun getItemCount(): Int = 0

    /**
     * Binding by position does nothing; a row is filled only through the overload below.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {}

    /**
     * Takes the base holder type rather than VH, so it accepts any article holder.
     */
    open fun onBindViewHolder(holder: ArticleViewHolder, nativeArticle: NativeArticle) {
        val binding = holder.binding
        // The launcher stored at this moment is used, so setLauncher must come before binding to
        // reach a row.
        binding.root.setLauncher(launcher)
        binding.root.setNativeArticle(nativeArticle)
        binding.textTitle.text = nativeArticle.article.title
        binding.textChannel.text = nativeArticle.article.category
        // A new image loader is made on every bind, loading the article's image into the row's
        // icon view.
        BuzzImageLoader(binding.root.context).displayImage(nativeArticle.article.imageUrl, binding.imageIcon)
    }
}
