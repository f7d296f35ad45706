/*
 * Shows a component's banner items in a horizontal RecyclerView that snaps to one item per swipe.
 * renderView checks the component type, applies the layout parameters and fills the injected
 * loader and navigator. It hides the view when there are no items, then sets a fresh
 * ImageBannerAdapter holding the items; the adapter receives both injected objects, so injection
 * must come before it is built.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * Image banners that swipe one at a time; a banner opens where its destination map leads.
 */
internal class ImageBanners @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), ComponentView {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        // PagerSnapHelper settles each fling on a single item, so with the horizontal layout
        // manager the list moves page by page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is ImageBannerComponent) {
            throw Exception("ImageBanners renders only an ImageBannerComponent")
        }
        layoutParams?.let { this.layoutParams = it }
        // The lateinit fields are filled here rather than at construction, so reading them before
        // the first renderView throws.
        BuzzBooster.getBuzzBoosterComponent().inject(this)
        // An empty list gives GONE, so the banner takes no space, although the adapter is still
        // set.
        visibility = if (component.items.isEmpty()) GONE else VISIBLE
        recyclerView.adapter = ImageBannerAdapter(imageLoader, activityNavigator).apply { list = component.items }
    }
}
