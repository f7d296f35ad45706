/*
 * Shows ad items as swipeable pages built from a ViewPager2 and an AdImageAdapter, with a
 * TabLayout kept in step with the pages. Construction inflates the layout and builds the adapter.
 * Callers then assign list to fill the pages, and may set a click target and a swipe listener.
 * Each page selection is passed to the swipe listener, which is how the host learns which item
 * came into view.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mitetix.nstation.R
import com.mitetix.nstation.common.DisplayMode
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.ui.adapter.AdImageAdapter
import com.mitetix.nstation.ui.fragment.AdFragment

class AdCarouselPagerView : ConstraintLayout {

    /**
     * A null context fails here with NullPointerException, as it does in the other two
     * constructors.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    private var displayMode: DisplayMode? = null

    private val items = ArrayList<AdItem>()
    private var adapter: AdImageAdapter? = null
    /**
     * Keeps the caller's list object, while items holds the copy that the adapter reads.
     */
    private var lastList = ArrayList<AdItem>()
    private var appState: ParticipationManager? = null
    private var swipeListener: ItemSwipeListener? = null

    var list: ArrayList<AdItem>
        get() = items
        set(camps) {
            // The adapter is given this view's own items list. The pager then returns to the first
            // page, so a new list always opens at position 0.
            lastList = camps
            items.clear()
            items.addAll(lastList)
            with(adapter!!) {
                items = this@AdCarouselPagerView.items
                notifyDataSetChanged()
            }
            viewPager.currentItem = 0
            adapter!!.notifyDataSetChanged()
        }

    /**
     * This block runs after the property initializers declared above it. If it were moved above
     * them, the later adapter = null initializer would wipe out what initView assigns.
     */
    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.viewpager_ad_carousel, this)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        if (ParticipationManager.instance == null) {
            ParticipationManager.instance = ParticipationManager()
        }
        appState = ParticipationManager.instance
        appState!!.init(context)
        adapter = AdImageAdapter(context, appState!!)
        viewPager.offscreenPageLimit = 3
        // ViewPager2's first child is its internal RecyclerView. Turning off overscroll there
        // removes the edge effect when swiping past the first or last page.
        val recyclerView = viewPager.getChildAt(0);
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.adapter = adapter

        val modes = DisplayMode.entries.toTypedArray()
        // Fixed to the second declared DisplayMode entry. styleTab changes tab backgrounds only
        // when that entry is CARD_WISE, CARD_FULL or SQUARE.
        displayMode = modes[1]
        val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            styleTab(this, tab, position)
        }
        // The mediator needs the pager to have an adapter before attach, which is why this follows
        // the adapter assignment. After that it keeps one tab per page.
        mediator.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (swipeListener != null) {
                    swipeListener!!.onItemSwipe(position)
                }
            }
        })
    }

    fun setOnItemClick(itemClickListener: AdFragment?) {
        adapter!!.parentFragment = itemClickListener
    }

    fun setOnItemSwipe(itemSwipeListener: ItemSwipeListener?) {
        swipeListener = itemSwipeListener
    }

    fun setPriceDecimal(priceDecimal: Int) {
        adapter!!.currencyType = priceDecimal
    }

    companion object Factory {
        /**
         * Declared in the companion, so it receives the view explicitly to read its displayMode
         * and context.
         */
        private fun styleTab(adCarouselPagerView: AdCarouselPagerView, tab : TabLayout.Tab, position : Int) {
            val id: Int = when (adCarouselPagerView.displayMode) {
                DisplayMode.CARD_WISE, DisplayMode.CARD_FULL -> {
                    R.drawable.tab_selector
                }
                DisplayMode.SQUARE -> {
                    R.drawable.tab_square_selector
                }
                else -> {
                    return
                }
            }
            tab.view.background = ContextCompat.getDrawable(adCarouselPagerView.context, id)
        }
    }
}
