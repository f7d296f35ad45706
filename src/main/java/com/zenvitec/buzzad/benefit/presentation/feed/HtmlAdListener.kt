/*
 * Shows or hides an HTML ad row once its content finishes loading, and in both outcomes tells the
 * manager's view model that loading finished.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView

class HtmlAdListener(private val holder: RecyclerView.ViewHolder, private val manager: FeedAdapterManager):
    HtmlAdView.HtmlAdEventListener {

    override fun onHtmlLoaded() {
        holder.itemView.visibility = View.VISIBLE
        manager.viewModel.onHtmlLoadFinished()
    }

    override fun onHtmlLoadFailed(throwable: Throwable) {
        // GONE rather than INVISIBLE, so the failed row takes no layout space.
        holder.itemView.visibility = View.GONE
        manager.viewModel.onHtmlLoadFinished()
    }


    override fun onImpressed() {
    }

    override fun onClicked() {
    }
}
