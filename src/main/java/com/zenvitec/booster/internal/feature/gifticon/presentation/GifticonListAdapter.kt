/*
 * Shows gifticons as RecyclerView rows and styles each row by the gifticon's state and a brand
 * color theme. ListAdapter diffs each submitted list with diffCallback. The two-argument
 * submitList stores the theme before the list reaches the differ, so later binds read it. Each
 * view holder keeps the gifticon it last bound, so the click listener it sets up once at creation
 * can pass that item to the callback. bind repaints every styled view on each call, because a
 * holder is reused for items in different states.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemGifticonBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon

/**
 * diffCallback lives in the companion because an argument to the superclass constructor cannot
 * read instance members of the adapter being built.
 */
internal class GifticonListAdapter(private val onClickIdleItem: (Gifticon) -> Unit) : ListAdapter<Gifticon, GifticonListAdapter.GifticonViewHolder>(diffCallback) {

    /**
     * Read on every bind. It starts from the default config's theme, so rows bound before the
     * two-argument submitList is first called use those colors.
     */
    private var brandColorTheme: BrandColorTheme = BuzzBoosterConfig.default.brandColorTheme

    override fun onBindViewHolder(holder: GifticonViewHolder, position: Int) {
        val gifticon = getItem(position)
        holder.bind(gifticon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifticonViewHolder {
        // attachToParent is false because RecyclerView adds the row itself. parent is still passed
        // so the item layout's params are resolved against it.
        val binding = BstItemGifticonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GifticonViewHolder(binding)
    }

    /**
     * Rows bound from this list see the new theme. Rows that the diff judges unchanged are not
     * rebound and keep the colors from their earlier bind. Calling the inherited one-argument
     * submitList leaves the theme as it was.
     */
    fun submitList(list: List<Gifticon>?, brandColorTheme: BrandColorTheme) {
        this.brandColorTheme = brandColorTheme
        super.submitList(list)
    }

    /**
     * The holder is inner so it can read the adapter's brandColorTheme and onClickIdleItem.
     */
    inner class GifticonViewHolder(private val binding: BstItemGifticonBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so a click before then is dropped.
         */
        private var gifticon: Gifticon? = null

        init {
            // setCardBorderColor and setCardFillColor cast rootView's background to
            // GradientDrawable, so whatever drawable the card carries must be a shape drawable, or
            // the cast throws.
            binding.root.setBackgroundResource(R.drawable.bst_shape_rect_border)
            // Set once per holder rather than per bind. The handler reads the gifticon field when
            // the click happens, so a recycled holder reports its current item.
            binding.root.setOnClickListener(this@GifticonViewHolder::onItemClick)
        }

        fun bind(gifticon: Gifticon) {
            this.gifticon = gifticon

            binding.titleTextView.text = gifticon.title

            // Theme and resource colors are resolved again on every bind from the row's context.
            val primaryColor = brandColorTheme.getPrimaryColor(binding.root.context)
            val secondaryVariantColor = brandColorTheme.getSecondaryVariantColor(binding.root.context)
            val defaultTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_default)
            val supportiveTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_supportive)
            val subtleTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_subtle)
            val subtleBackgroundColor = ContextCompat.getColor(binding.root.context, R.color.bst_background_subtle)
            val defaultBackgroundColor = ContextCompat.getColor(binding.root.context, R.color.bst_background_default)
            val transparentColor = Color.TRANSPARENT
            val resources = binding.root.resources
            // Reset here because only the Canceled branch lowers alpha, to 0.3. Without this, a
            // holder recycled from a canceled row would show a faded icon in any other state.
            binding.iconImageView.alpha = 1f

            // Each branch sets the same views: tag text and colors, title color, date text and
            // color, icon and tint, divider, card border, card fill and icon label. This way
            // nothing from the previously bound item survives recycling.
            when (gifticon.state) {
                is Gifticon.State.Idle -> {
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_idle)
                    binding.tagTextView.setTextColor(primaryColor)

                    binding.tagView.setCardBackgroundColor(defaultBackgroundColor)

                    binding.titleTextView.setTextColor(defaultTextColor)

                    binding.limitDateTextView.setTextColor(supportiveTextColor)
                    // Idle, Published and Expired wrap the date in a format string, while Used and
                    // Canceled show gifticon.date as is.
                    binding.limitDateTextView.text = resources.getString(R.string.bst_gifticon_publishable_date, gifticon.date)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_arrow_down)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(primaryColor))

                    binding.dividerView.setBackgroundColor(defaultBackgroundColor)

                    binding.rootView.setCardBorderColor(transparentColor)

                    binding.rootView.setCardFillColor(secondaryVariantColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_publish)
                    binding.iconTextView.setTextColor(primaryColor)
                }
                is Gifticon.State.Published -> {
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_published)
                    binding.tagTextView.setTextColor(primaryColor)

                    binding.tagView.setCardBackgroundColor(secondaryVariantColor)

                    binding.titleTextView.setTextColor(defaultTextColor)

                    binding.limitDateTextView.text = resources.getString(R.string.bst_gifticon_expired_date, gifticon.date)
                    binding.limitDateTextView.setTextColor(supportiveTextColor)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(subtleTextColor))

                    binding.dividerView.setBackgroundColor(subtleBackgroundColor)

                    // Published is the only state that draws a visible border. Every other branch
                    // sets a transparent stroke.
                    binding.rootView.setCardBorderColor(primaryColor)

                    binding.rootView.setCardFillColor(defaultBackgroundColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_show)
                    binding.iconTextView.setTextColor(subtleTextColor)
                }
                is Gifticon.State.Used -> {
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_used)
                    binding.tagTextView.setTextColor(supportiveTextColor)

                    // Used, Expired and Canceled use a fixed white tag background rather than a
                    // resource color.
                    binding.tagView.setCardBackgroundColor(Color.WHITE)

                    binding.titleTextView.setTextColor(supportiveTextColor)

                    binding.limitDateTextView.setTextColor(supportiveTextColor)
                    binding.limitDateTextView.text = gifticon.date

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_check)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(supportiveTextColor))
                    binding.dividerView.setBackgroundColor(defaultBackgroundColor)

                    binding.rootView.setCardBorderColor(transparentColor)

                    binding.rootView.setCardFillColor(subtleBackgroundColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_used)
                    binding.iconTextView.setTextColor(supportiveTextColor)
                }
                is Gifticon.State.Expired -> {
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_expired)
                    binding.tagTextView.setTextColor(supportiveTextColor)

                    binding.tagView.setCardBackgroundColor(Color.WHITE)

                    binding.titleTextView.setTextColor(supportiveTextColor)

                    binding.limitDateTextView.setTextColor(supportiveTextColor)
                    binding.limitDateTextView.text = resources.getString(R.string.bst_gifticon_expired_date, gifticon.date)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(supportiveTextColor))
                    binding.dividerView.setBackgroundColor(defaultBackgroundColor)

                    binding.rootView.setCardBorderColor(transparentColor)

                    binding.rootView.setCardFillColor(subtleBackgroundColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_expired)
                    binding.iconTextView.setTextColor(supportiveTextColor)
                }
                is Gifticon.State.Canceled -> {
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_canceled)
                    binding.tagTextView.setTextColor(supportiveTextColor)

                    binding.tagView.setCardBackgroundColor(Color.WHITE)

                    binding.titleTextView.setTextColor(supportiveTextColor)

                    binding.limitDateTextView.setTextColor(supportiveTextColor)
                    binding.limitDateTextView.text = gifticon.date

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    // Pairs with the alpha reset near the top of bind.
                    binding.iconImageView.alpha = 0.3f
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(supportiveTextColor))
                    binding.dividerView.setBackgroundColor(defaultBackgroundColor)

                    binding.rootView.setCardBorderColor(transparentColor)

                    binding.rootView.setCardFillColor(subtleBackgroundColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_canceled)
                    binding.iconTextView.setTextColor(supportiveTextColor)
                }
            }
        }

        // Forwards every click on a bound item, whatever its state
        private fun onItemClick(view: View) {
            if (gifticon != null) {
                onClickIdleItem.invoke(gifticon!!)
            }
        }

        private fun CardView.setCardBorderColor(color: Int) {
            // This throws ClassCastException if the card's background is not a GradientDrawable.
            val drawable = background as GradientDrawable
            // mutate() gives this view its own drawable state. Without it, changing the stroke
            // could also change other views that share the same drawable resource.
            drawable.mutate()
            // The stroke width is 2 raw pixels, not dp, so it looks thinner on denser screens.
            drawable.setStroke(2, color)
        }

        private fun CardView.setCardFillColor(color: Int) {
            val drawable = background as GradientDrawable
            drawable.mutate()
            // This replaces the shape's fill color, and the stroke set by setCardBorderColor is
            // kept.
            drawable.setColor(color)
        }
    }

    companion object {
        /**
         * The callback holds no state, so a single object is shared by every adapter instance.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Gifticon>() {
            override fun areItemsTheSame(oldItem: Gifticon, newItem: Gifticon): Boolean {
                // Identity is decided by id alone. A gifticon whose state changes keeps its row
                // and is rebound in place rather than removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Gifticon, newItem: Gifticon): Boolean {
                // Compares with Gifticon's equals. Any difference it detects makes the differ
                // rebind that row, which repaints it with the current theme.
                return oldItem == newItem
            }
        }
    }
}
