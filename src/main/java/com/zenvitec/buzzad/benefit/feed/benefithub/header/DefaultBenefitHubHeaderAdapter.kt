/*
 * Builds and fills the benefit hub header. onCreateView inflates the header binding into the given
 * parent. onBindView depends on that binding, so it must run after onCreateView; it writes the
 * formatted total reward into a string resource and sends inquiry button taps to the view model.
 * onDestroyView disposes the CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.goggles.Native
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat

class DefaultBenefitHubHeaderAdapter(
    private val contextForResource: Context,
    private val viewModel: BenefitHubFragmentViewModel
) : FeedHeaderViewAdapter {

    /**
     * Set only in onCreateView, so reading it in onBindView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
        binding = ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onBindView(view: View, reward: Int) {
        val formattedValue = DecimalFormat(Native.a("00002dbd17c0d6ba38626ad02ef1bb80805dbeb3")).format(reward)
        // The text comes from contextForResource, while the inflater came from the context passed
        // to onCreateView.
        binding.totalPointsTextView.text = contextForResource.getString(R.string.zenvitec_feed_benefit_hub_header_total_reward, formattedValue)
        binding.inquiryButton.setOnClickListener { viewModel.onInquiryButtonClicked() }
    }

    override fun onDestroyView() {
        disposables.dispose()
    }

    companion object
}
