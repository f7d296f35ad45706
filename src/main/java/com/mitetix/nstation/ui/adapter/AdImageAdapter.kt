/*
 * Shows ad cards in a RecyclerView. Each non-null entry gets its title, description, point amount
 * and Glide-loaded images, and a null entry gets the no-ads layout. A tap on a card or its CTA
 * goes through handleItemClick. For linkType 1 it copies the item into a StationRecord and opens
 * DetailActivity. For any other linkType, bindAdModel rebinds the card's listeners, based on the
 * textCta flag and on ParticipationManager.joinedCampaigns. The manager's listener and cache
 * callbacks are shared by all cards, so each rebind replaces those set by an earlier card. Image
 * card widths are evened out by ImageWidthListener through the shared maxWidth field.
 */
package com.mitetix.nstation.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.CampaignCache
import com.mitetix.nstation.common.CompletionListener
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.DeviceUtils
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.ui.activity.ActivityHelper
import com.mitetix.nstation.ui.activity.DetailActivity
import com.mitetix.nstation.ui.control.AdControl
import com.mitetix.nstation.ui.fragment.AdFragment
import java.util.Locale

/**
 * context is cast to Activity when a card tap opens the launch dialog, so on that path it must be
 * an Activity.
 */
class AdImageAdapter(private val context: Context, private val actionHandler: ParticipationManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Decimal style of the amounts (DeviceUtils.formatNumber's type), set by the carousel.
     */
    var currencyType : Int = 0
    /**
     * A null entry is drawn in the no-ads style.
     */
    var items: ArrayList<out AdItem?>? = ArrayList()
    /**
     * handleItemClick casts this to AdControl and starts DetailActivity from its rootView's
     * context, so it must be set before any card is tapped.
     */
    var parentFragment : AdFragment? = null
    /**
     * Drawable id read once in init; a positive value shows the badge on every bound card, and
     * zero hides it.
     */
    private val badgeResource : Int
    /**
     * Narrowest nonzero image card width measured so far, kept by ImageWidthListener; 0f means
     * nothing has been measured yet.
     */
    var maxWidth = 0f

    init {
        // The preference file name and key come from Native.a; a missing key reads as 0, which
        // hides the badge.
        val sharedPref = context.getSharedPreferences(
            Native.a("00007696e995c1fda5a88d8724d91d36304920c9"),
            Context.MODE_PRIVATE
        )
        badgeResource = sharedPref.getInt(Native.a("0000769c2bbe0519643772dded80dd6ac0725c3d"), 0)
    }

    override fun getItemCount(): Int {
        // A null list counts as no items.
        return items?.size ?: 0
    }

    /**
     * item must be non-null; null entries never reach here because their branch clears both click
     * listeners.
     */
    private fun handleItemClick(item : AdItem?, holder: AdImageViewHolder) {
        val control = parentFragment as AdControl
        // Any linkType other than 1 does not act on this tap; it rebinds the card's listeners and,
        // for a campaign not yet joined with a non-text CTA, calls participate.
        if(item!!.linkType == 1) {
            val stationRecord = StationRecord(
                item.id,
                item.categoryId,
                item.campaignId,
                item.status,
                item.sortOrder,
                item.title,
                item.subtitle,
                item.guide,
                item.description,
                item.ctaText,
                item.point,
                item.pointUnit,
                item.ctaParam,
                item.textCta,
                item.images,
                item.dailyLimit,
                item.totalLimit
            )
            // Open the detail screen for this ad
            val intent = Intent(control.rootView.context, DetailActivity::class.java)
            // The StationRecord travels as an Intent extra under Config2.detailItemKey.
            intent.putExtra(Config2.detailItemKey, stationRecord)
            control.rootView.context.startActivity(intent)
        } else {
            bindAdModel(item, holder)
        }
    }

    private fun bindAdModel(item: AdItem?, holder: AdImageViewHolder) {
        // Joined state is checked by campaignId.
        val completedList = actionHandler.joinedCampaigns
        val campaignId = item!!.campaignId
        val ctaParam = item.ctaParam
        val isTextCta = item.textCta
        val stationRecord = StationRecord(
            item.id,
            item.categoryId,
            campaignId,
            item.status,
            item.sortOrder,
            item.title,
            item.subtitle,
            item.guide,
            item.description,
            item.ctaText,
            item.point,
            item.pointUnit,
            ctaParam,
            isTextCta,
            item.images,
            item.dailyLimit,
            item.totalLimit
        )
        // With textCta 1, a CTA tap reports a join using the item's own ctaParam, with no joined
        // check and no participate call.
        if(isTextCta  == 1) {
            bindCtaClick(holder, stationRecord, ctaParam)
        } else {
            // Already joined: a card tap opens the launch dialog instead.
            if (completedList.contains(campaignId)) {
                bindCardClick(holder, stationRecord)
            } else {
                // Both callbacks are registered before participate, so they are in place when
                // it reports back.
                actionHandler.listener = CompletionListener {
                    bindCardClick(holder, stationRecord)
                }
                actionHandler.cache = CampaignCache { _, s ->
                    bindCtaClick(holder, stationRecord, s)
                }
                // Whichever callback participate invokes decides the binding: the listener binds
                // the card tap, and the cache binds the CTA tap with the string it supplies.
                actionHandler.participate(stationRecord)
            }
        }
    }

    private fun bindCardClick(
        holder: AdImageViewHolder,
        stationRecord: StationRecord
    ) {
        // The CTA views stop consuming taps, so a tap on them falls through to rootLayout's
        // listener.
        holder.ctaLayout.isClickable = false
        holder.ctaText.isClickable = false
        // The card tap re-registers the shared cache callback, so a later cache result binds this
        // card's CTA rather than that of whichever card last set it.
        holder.rootLayout.setOnClickListener {
            actionHandler.cache = CampaignCache { _, s ->
                bindCtaClick(holder, stationRecord, s)
            }
            actionHandler.showLaunchDialog(stationRecord, context as Activity)
        }
    }

    /**
     * ctaText is either the item's ctaParam or the string passed back through the cache callback.
     */
    private fun bindCtaClick(holder: AdImageViewHolder, stationRecord: StationRecord, ctaText: String) {
        holder.ctaText.setOnClickListener {
            actionHandler.reportJoin(stationRecord, ctaText)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AdImageViewHolder.
        onBindViewHolder(holder as AdImageViewHolder, position)
    }

    fun onBindViewHolder(holder: AdImageViewHolder, position:
    Int) {
        // Holders are recycled, so this branch restores every view and listener that the
        // null-entry branch may have hidden or cleared.
        if (items!![holder.adapterPosition] != null) {
            holder.noAdsText.visibility = View.GONE
            holder.iconView.visibility = View.VISIBLE
            holder.iconCardView.visibility = View.VISIBLE
            holder.descriptionText.textAlignment = View.TEXT_ALIGNMENT_INHERIT
            holder.pointText.visibility = View.VISIBLE
            holder.ctaLayout.visibility = View.VISIBLE

            // The item is looked up when the tap happens, through adapterPosition, so the tap
            // follows the card if it has moved since binding.
            holder.rootLayout.setOnClickListener {
                handleItemClick(items!![holder.adapterPosition], holder)
            }

            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.viewPagerLayout)

            holder.ctaText.text = ActivityHelper.itemAt(items, position).ctaText
            holder.pointText.setTextColor(ContextCompat.getColor(context, R.color.nstationColorPrimary))
            holder.ctaLayout.background = null
            // Enabled state and the CTA background are reset on each bind.
            holder.rootLayout.isEnabled = true
            holder.ctaText.isEnabled = true
            holder.ctaText.background = ContextCompat.getDrawable(context, R.drawable.bg_cta_enable)
            holder.ctaText.setOnClickListener {
                handleItemClick(items!![holder.adapterPosition], holder)
            }

            holder.iconTitle.text = ActivityHelper.itemAt(items, position).title
            holder.descriptionText.text = ActivityHelper.itemAt(items, position).description
            val amount =
                DeviceUtils.formatNumber(currencyType, ActivityHelper.itemAt(items, position).point)
            // Amount and unit are formatted with Locale.KOREA and a pattern returned by Native.a.
            holder.pointText.text = String.format(
                Locale.KOREA,
                Native.a("000077c8648ecf9b0c27846120869cacf3aaae7b"),
                amount,
                ActivityHelper.itemAt(items, position).pointUnit
            )
            // The icon is the first image's iconUrl; DiskCacheStrategy.ALL caches both the source
            // and the transformed result.
            Glide.with(context).load(ActivityHelper.itemAt(ActivityHelper.itemAt(items, position).images, 0).iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconView)

            if (badgeResource > 0) {
                holder.ctaCardView.visibility = View.VISIBLE
                holder.ctaImageView.setImageResource(badgeResource)
            } else {
                holder.ctaCardView.visibility = View.GONE
            }

            // The main picture is the first image's imageUrl.
            Glide.with(context).load(ActivityHelper.itemAt(ActivityHelper.itemAt(items, position).images, 0).imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView)
            // A new listener is added on each bind and removes itself after its first layout pass;
            // it narrows this card to the smallest width seen, so with cards of 600 and 540 pixels
            // later cards are set to 540.
            holder.imageCardView.viewTreeObserver.addOnGlobalLayoutListener(
                ImageWidthListener(
                    holder,
                    this
                )
            )

        } else {
            // Null entry: grey background and no drawable, since setImageResource(0) clears the
            // image.
            holder.imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_image_background))
            holder.imageView.setImageResource(0)
            holder.iconView.visibility = View.GONE
            holder.iconCardView.visibility = View.GONE
            holder.descriptionText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            holder.noAdsText.visibility = View.VISIBLE
            holder.pointText.visibility = View.GONE
            holder.ctaLayout.visibility = View.GONE
            holder.ctaLayout.background = null
            // Listeners are cleared so a holder recycled from a real ad ignores taps.
            holder.rootLayout.setOnClickListener(null)
            holder.ctaText.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_ad_image, parent, false)

        return AdImageViewHolder(view)
    }
}
