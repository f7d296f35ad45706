/*
 * Inflates a benefit-hub ad item and binds a NativeAd to its views through a NativeAdViewBinder.
 * onCreateView must run before onBindView or nativeAdView, because both read the lateinit binding.
 * onBindView shows either the price layout, when the ad has a shopping product, or the other
 * layout. onDestroyView unbinds and drops the held ad and binder.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.goggles.Native
import java.util.Locale
import kotlin.math.roundToInt

class DefaultBenefitHubAdViewAdapter : BenefitHubAdViewAdapter {
    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubItemAdBinding

    private var nativeAd: NativeAd? = null
    /**
     * Kept so onDestroyView can unbind the views this binder wired to the ad.
     */
    private var nativeAdViewBinder: NativeAdViewBinder? = null

    override val nativeAdView: NativeAdView
        get() = binding.nativeAdView

    override fun onBindView(nativeAd: NativeAd) {
        // Every view registered here before build() is filled and wired by bind(nativeAd).
        val builder = NativeAdViewBinder.Builder(
            binding.root,
            binding.adMediaView
        )
            .addClickableView(binding.clickableArea)
            .ctaView(binding.adCtaView)
            .iconImageView(binding.adIconImage)
            .titleTextView(binding.adTitleText)
            .descriptionTextView(binding.adDescriptionText)

        // With a shopping product, bindPrice fills the price views. Otherwise the price layout
        // stays hidden and no prices are set.
        nativeAd.shoppingProduct?.let {
            binding.excpsLayout.visibility = View.GONE
            binding.cpsLayout.visibility = View.VISIBLE
            bindPrice(it)
        } ?: run {
            binding.excpsLayout.visibility = View.VISIBLE
            binding.cpsLayout.visibility = View.GONE
        }

        nativeAdViewBinder = builder.build().also {
            it.bind(nativeAd)
        }

        this.nativeAd = nativeAd
    }

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        val layoutInflater =
            context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned root.
        this.binding = ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Does nothing if onBindView never ran, since the binder is still null.
        nativeAdViewBinder?.unbind()
        this.nativeAd = null
        this.nativeAdViewBinder = null
    }

    private fun bindPrice(product: Product) {
        val discountedPrice = product.discountedPrice
        if (discountedPrice != null) {

            binding.originalPriceText.paintFlags =
                binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // For example, a price of 20000 discounted to 15000 gives (5000/20000)*100 = 25. A
            // discounted price at or above the price gives 0.
            val discountPercentage = if (product.price > discountedPrice) {
                (((product.price - discountedPrice) / product.price) * 100).roundToInt()
            } else {
                0
            }

            // A tiny discount can round to 0: 10000 to 9996 is 0.04%, so only the single price is
            // shown.
            if (discountPercentage > 0) {
                binding.priceText.text = formatPrice(discountedPrice.toLong())
                binding.originalPriceText.text = formatPrice(product.price.toLong())
                binding.discountPercentageText.text =
                    String.format(Locale.ROOT, Native.a("00002d894bb211985ebe8d7c67970e4b2e828eab"), discountPercentage)
                binding.discountPercentageText.visibility = View.VISIBLE
            } else {
                binding.priceText.text = formatPrice(product.price.toLong())
                binding.originalPriceText.text = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                binding.discountPercentageText.visibility = View.GONE
            }
        } else {
            binding.priceText.text = formatPrice(product.price.toLong())
            binding.originalPriceText.text = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
            binding.discountPercentageText.visibility = View.GONE
        }
    }

    /**
     * The format pattern is the zenvitec_feed_cps_price_unit resource, read through the SDK
     * application context and applied with the device's default locale.
     */
    private fun formatPrice(price: Long): String {
        return String.format(
            Locale.getDefault(),
            BuzzAdBenefitBase.getInstance().core.applicationContext.getString(R.string.zenvitec_feed_cps_price_unit),
            price
        )
    }
}
