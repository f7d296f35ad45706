/*
 * Feeds a RecyclerView of campaign cards, plus one footer row after them when the footer
 * preference is on. setData takes the raw and pinned lists and sorts the raw list. It then places
 * the pinned items at their fixed positions in allItems, and setFilter narrows allItems into
 * visibleItems, which every position-based method reads. onBindViewHolder fills each card, sends
 * one impression per campaign id, and wires the card tap to one of three actions based on
 * participation state. Taps give callbacks to the shared ParticipationManager, which later rebinds
 * the same holder to the next button state.
 */
package com.mitetix.nstation.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.goggles.Native
import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.CampaignCache
import com.mitetix.nstation.common.CampaignFilter
import com.mitetix.nstation.common.CompletionListener
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.activity.ActivityHelper
import com.mitetix.nstation.ui.activity.DetailActivity
import com.mitetix.nstation.ui.fragment.CampaignAdapterListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CampaignAdapter(val context: Context, val handler: ParticipationManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private val viewTypeItem = 1
    private val viewTypeCps = 2
    private val viewTypeFooter = 3

    /**
     * Sorted list with the pinned items inserted; every filter reads from it, and ALL or CPS
     * exposes it directly as visibleItems.
     */
    private val allItems = arrayListOf<AdItem>()
    /**
     * Holds the caller's list itself, so sortBySearch reorders the list the caller passed in.
     */
    private var sourceItems = arrayListOf<AdItem>()
    private var pinnedItems = arrayListOf<AdItem>()
    /**
     * Adapter positions index this list; position visibleItems.size is the footer.
     */
    private var visibleItems: ArrayList<AdItem>? = arrayListOf()
    /**
     * Campaign ids that have already sent an impression. Entries are only added, so each id is
     * reported at most once while this adapter lives.
     */
    private val loggedIds = arrayListOf<Int>()

    private var currentFilter: CampaignFilter? = null
    var fragment: CampaignAdapterListener? = null

    private val preferences = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
    /**
     * These three preferences are read once at construction, so later changes only take effect in
     * a new adapter. The defaults are native list type, footer shown, and no call-to-action icon.
     */
    val listType = preferences.getInt(Native.a("000076a4d8301ea62fb4f7aa5bcfbca9a347338897235fbce57824737755f291058f22b5"), NStation.TYPE_LIST_NATIVE)
    private val showFooter = preferences.getBoolean(Native.a("000076a250eeb357c3ba8fe98d57d37a55c8297b5ae85737784fa431af51bcc0ee1a13cc"), true)
    private val iconResource = preferences.getInt(Native.a("0000769c2bbe0519643772dded80dd6ac0725c3d"), 0)

    /**
     * Shows chips only when the visible items span zero or at least two categories. If every item
     * is type 1, only INSTALLATION is found, the size is 1, and the chips are left as they were.
     * Below API 24 the list stays empty and the chips get an empty list.
     */
    fun updateChipVisibility() {
        val availableFilters = mutableListOf<CampaignFilter>()
        if (Build.VERSION.SDK_INT >= 24) {
            if (visibleItems!!.stream().anyMatch { it.campaignType == 7 || it.campaignType == 8 || it.campaignType == 6 })
                availableFilters.add(CampaignFilter.EVENT)
            if (visibleItems!!.stream().anyMatch { it.campaignType == 1 })
                availableFilters.add(CampaignFilter.INSTALLATION)
            if (visibleItems!!.stream().anyMatch { it.campaignType == 3 || it.campaignType == 2 })
                availableFilters.add(CampaignFilter.SHOPPING)
            if (visibleItems!!.stream().anyMatch { it.campaignType == 5 })
                availableFilters.add(CampaignFilter.QUIZ)
        }
        // With no fragment attached, the chip update is skipped silently.
        if (fragment != null && availableFilters.size != 1)
            fragment!!.host.chipButtons.setChipVisibility(availableFilters)
    }

    /**
     * The filter is stored even when visibleItems is null. A null filter falls to else and leaves
     * an empty list, so nothing shows.
     */
    fun setFilter(filter: CampaignFilter?) {
        currentFilter = filter
        if (visibleItems == null)
            return
        var filterList = arrayListOf<AdItem>()
        when (filter) {
            CampaignFilter.ALL, CampaignFilter.CPS -> {
                // the full list is shared, not copied
                filterList = allItems
            }
            CampaignFilter.EVENT -> {
                for (item in allItems)
                    if (item.campaignType == 7 || item.campaignType == 8 || item.campaignType == 6)
                        // Items of type 4 match no category and appear only under ALL or CPS.
                        filterList.addAll(listOf(item))
            }
            CampaignFilter.INSTALLATION -> {
                for (item in allItems)
                    if (item.campaignType == 1)
                        filterList.addAll(listOf(item))
            }
            CampaignFilter.SHOPPING -> {
                for (item in allItems)
                    if (item.campaignType == 3 || item.campaignType == 2)
                        filterList.addAll(listOf(item))
            }
            CampaignFilter.QUIZ -> {
                for (item in allItems)
                    if (item.campaignType == 5)
                        filterList.addAll(listOf(item))
            }
            else -> {}
        }
        visibleItems = filterList
        notifyDataSetChanged()
    }

    /**
     * Posts an impression for the campaign and the creative of its first image through a
     * RequestConfig built fresh from the same preferences file as the field. A failed send is only
     * logged.
     */
    private fun trackView(item: AdItem) {
        val context = context
        val preferences = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val config = RequestConfig(preferences)
        val image = ActivityHelper.getItem(item.images, 0) as AdImage

        config.sendImpression(item.campaignId, image.creativeId) { success, result ->
            logIfFalse(success, result)
        }
    }

    /**
     * A tap registers a cache callback and opens the launch dialog. The callback turns the same
     * holder into the accumulate state with the request code it receives. context must be an
     * Activity, or the cast throws on tap.
     */
    private fun bindParticipateButton(holder: NativeAdViewHolder2, record: StationRecord) {
        holder.rewardButton.setText(R.string.ns_participation_check)
        holder.nativeCard.setOnClickListener {
            handler.cache = CampaignCache { _, requestCode ->
                bindAccumulateButton(holder, record, requestCode)
            }
            handler.showLaunchDialog(record, context as Activity)
        }
    }

    /**
     * From here a tap reports the join with the request code that came from participation.
     */
    private fun bindAccumulateButton(holder: NativeAdViewHolder2, record: StationRecord, requestCode: String) {
        holder.rewardButton.setText(R.string.ns_accumulate)
        holder.nativeCard.setOnClickListener {
            handler.reportJoin(record, requestCode)
        }
    }

    /**
     * Asynchronous callbacks use this before rebinding. A recycled holder may by then show another
     * campaign, or none (NO_POSITION), and must not be changed.
     */
    private fun isBoundTo(holder: RecyclerView.ViewHolder, campaignId: Int): Boolean {
        val pos = holder.adapterPosition
        return pos != RecyclerView.NO_POSITION && visibleItems?.getOrNull(pos)?.campaignId == campaignId
    }

    /**
     * The order matters: the sort rebuilds allItems, the filter derives visibleItems from it, and
     * the chip check then inspects the filtered result.
     */
    fun setData(newItems: ArrayList<AdItem>, pinned: ArrayList<AdItem>, filter: CampaignFilter?, search: String) {
        sourceItems = newItems
        pinnedItems = pinned

        sortBySearch(search)
        setFilter(filter)
        updateChipVisibility()
        notifyDataSetChanged()
    }

    /**
     * Type 4 items use the CPS layout and price text. The position must be inside visibleItems, so
     * the footer position is never passed here.
     */
    fun isPromoted(position: Int): Boolean {
        return visibleItems!![position].campaignType == 4
    }

    private fun sortBySearch(search: String) {
        val comparator = SortComparator(search, this)
        // SortComparator's result orders the raw list in place; pinned items are added afterwards
        // and are not subject to it.
        sourceItems.sortWith { first, second -> comparator(first, second) }
        allItems.clear()
        allItems.addAll(sourceItems)

        if (pinnedItems.isNotEmpty()) {
            // Sorting pinned items by ascending position lets each insert land on its final index.
            // For positions 1 and 3 the inserts go to index 0, then index 2. Each position must
            // be at least 1, or add throws. A position past the current size plus one goes to the end.
            val pinnedComparator = compareBy<AdItem> { it.fixedPosition }
            // This also reorders the caller's pinned list in place.
            pinnedItems.sortWith(pinnedComparator)
            // pinned items are inserted at their fixed 1-based positions
            for (pinned in pinnedItems) {
                allItems.add((pinned.fixedPosition - 1).coerceAtMost(allItems.size), pinned)
            }
        }
    }

    /**
     * An empty list yields 0, so the footer never shows alone. Five items with the footer on give
     * 6 rows, and the footer sits at position 5.
     */
    override fun getItemCount(): Int {
        if (visibleItems!!.size >= 1)
            return if (showFooter) visibleItems!!.size + 1 else visibleItems!!.size
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        if (showFooter && position == visibleItems!!.size)
            return viewTypeFooter
        return if (isPromoted(position)) viewTypeCps else viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has nothing to bind.
        if (holder is ItemViewHolder) {
            return
        }
        holder as NativeAdViewHolder2

        val item = visibleItems!![position]
        if (!loggedIds.contains(item.campaignId)) {
            loggedIds.add(item.campaignId)
            trackView(item)
        }

        // The banner is used only for non-promoted items in the native list type with a non-empty
        // bannerUrl; all other cases show the icon with 20px rounded corners. bannerUrl must be
        // non-null when the first two tests pass.
        val image = ActivityHelper.getItem(item.images, 0) as AdImage
        if (!isPromoted(position) && listType == NStation.TYPE_LIST_NATIVE && image.bannerUrl!!.isNotEmpty()) {
            holder.nativeImage.visibility = View.VISIBLE
            Glide.with(context).load(image.bannerUrl).into(ImageTarget(holder))
            holder.iconImage.visibility = View.GONE
        } else {
            holder.nativeImage.visibility = View.GONE
            holder.iconImage.visibility = View.VISIBLE
            Glide.with(context).load(image.iconUrl).apply(RequestOptions().transform(RoundedCorners(20))).into(holder.iconImage)
        }

        holder.nameText.text = item.title
        // Read on every bind, unlike the fields. Stored values 1 and 2 each pick their own number
        // pattern, and anything else, including the default -1, picks a third.
        val currency = preferences.getInt(Native.a("00007790e6ae98b55e3205fb09a880320eddcf1bedf5f04735a246ce20c6db835d8e2342"), -1)
        val formatter: NumberFormat = when (currency) {
            1 -> DecimalFormat(Native.a("00007725fcc05713b99074f6e0b50548009bb0e6"))
            2 -> DecimalFormat(Native.a("00007724828c57bb80029eda2c7d361b4b2047e9"))
            else -> DecimalFormat(Native.a("00007723d277eaca44097c6387dbc38e04b49280"))
        }
        val priceText = String.format(Locale.KOREA, Native.a("000077cac39c28c6351e6935240b99a3705d5da2"), formatter.format(item.rewardAmount), item.rewardUnit)
        // Promoted cards swap roles: the subtitle shows the item price with the won label, and the
        // button shows the reward text.
        if (isPromoted(position)) {
            val rewardText = String.format(Locale.KOREA, Native.a("0000779174f42deae7bd36a8c97671cf4e9577ee"), formatter.format(item.price), context.getString(R.string.ns_won))
            holder.subNameText.text = rewardText
            holder.rewardButton.text = priceText
        } else {
            holder.subNameText.text = HtmlCompat.fromHtml(item.description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val pointText = String.format(Locale.KOREA, Native.a("000077d92dcd64e74e3d7fadaa2fe71faabe3099"), priceText)
            // pointText, ctaCard and ctaImage are nullable and are only used in this non-promoted
            // branch.
            holder.pointText!!.text = pointText
            if (iconResource > 0) {
                holder.ctaCard!!.visibility = View.VISIBLE
                holder.ctaImage!!.setImageResource(iconResource)
            } else {
                holder.ctaCard!!.visibility = View.GONE
            }
        }
        val record = StationRecord(item.adId, item.mediaId, item.campaignId, item.campaignType, item.rewardType, item.title, item.link, item.linkUrl, item.description, item.buttonText, item.rewardAmount, item.rewardUnit, item.participationKey, item.participationState, item.images, item.displayOrder, item.status)
        // State 1 resumes at accumulate with the stored participation key. A campaign already in
        // joinedCampaigns resumes at the participation check. Otherwise the default tap handler
        // applies, and promoted cards keep the reward text on the button.
        if (item.participationState == 1) {
            bindAccumulateButton(holder, record, item.participationKey)
        } else if (handler.joinedCampaigns.contains(item.campaignId)) {
            bindParticipateButton(holder, record)
        } else {
            if (!isPromoted(position)) {
                holder.rewardButton.text = item.buttonText
            }
            holder.nativeCard.setOnClickListener {
                // Landing type 1 opens the detail screen with the record. Any other type
                // participates in place.
                if (item.landingType == 1) {
                    val intent = Intent(context, DetailActivity::class.java)
                    intent.putExtra(Config2.EXTRA_CAMPAIGN, record)
                    context.startActivity(intent)
                } else {
                    // The manager holds one listener and one cache at a time, so each tap replaces
                    // the callbacks left by an earlier tap.
                    handler.listener = CompletionListener {
                        if (isBoundTo(holder, item.campaignId))
                            bindParticipateButton(holder, record)
                    }
                    handler.cache = CampaignCache { _, requestCode ->
                        if (isBoundTo(holder, item.campaignId))
                            bindAccumulateButton(holder, record, requestCode)
                    }
                    handler.participate(record)
                }
            }
        }
    }

    /**
     * The CPS and standard layouts both bind through NativeAdViewHolder2; only the footer uses
     * ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeFooter) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_campaign, parent, false)
            ItemViewHolder(view)
        } else if (viewType == viewTypeCps) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_campaign_cps, parent, false)
            NativeAdViewHolder2(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_campaign, parent, false)
            NativeAdViewHolder2(view)
        }
    }

    companion object {
        /**
         * Callback for impression results: a successful send is silent, and a failure is logged at
         * debug level with the result appended to a fixed prefix.
         */
        private fun logIfFalse(success: Boolean, result: Any) {
            if (!success) {
                val message = StringBuilder(Native.a("000077d326eab31b6f219ca4c2e06f0b5db3b541")).append(result).toString()
                Logger.logDebug(Native.a("000077d4f1ee639396f9f73a6755b2e90f43cfe61a002d5e38b4f72742ce0d451eaa495c"), message)
            }
        }
    }
}
