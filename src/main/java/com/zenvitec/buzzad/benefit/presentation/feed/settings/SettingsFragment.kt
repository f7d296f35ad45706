/*
 * Shows a feed settings screen whose back, inquiry and point-history rows act through an injected
 * navigator. onCreateView must run first: it reads the unit id and feed config from the arguments,
 * loads the extauth provider config and injects dependencies, all before it inflates the binding.
 * onViewCreated then shows the extauth and point-history rows only when a provider manager reports
 * a logged-in user. It also wires the click listeners and tints the chevrons from the unit's
 * theme.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentSettingsBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator
import com.zenvitec.dagger.base.Injection
import com.goggles.Native

import javax.inject.Inject

class SettingsFragment : Fragment() {
    companion object {
        /**
         * Argument key for the unit id string read in onCreateView.
         */
        @JvmField
        val EXTRA_UNIT_ID = Native.a("0000309e257ef8dc21fc5f227f68e0e962a44ea8c00879f80e753e7d8e118f686aa68b0708dcb22961f01f6e6b568f938cacf737cf4dbc2f4381d1b0225a61bbd8efa9f306e5487a86c047578b26cd95cf3687c1")
        /**
         * Argument key for a Serializable FeedConfig; when present, its unit id wins in getUnitId
         * and it is used to build the feed component.
         */
        @JvmField
        val EXTRA_FEED_CONFIG = Native.a("0000309d257ef8dc21fc5f227f68e0e962a44ea8c00879f80e753e7d8e118f686aa68b0708dcb22961f01f6e6b568f938cacf73740b9106676bd4e4c478f56d800a878fb639cced17f6f19aa98c0fc679a334db7")

        /**
         * Returns a fragment with no arguments, so onCreateView falls back to the default unit id
         * and a null feed config unless the caller sets arguments.
         */
        @JvmStatic
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    private var _binding: ZenvitecFeedFragmentSettingsBinding? = null
    /**
     * Throws if read outside the view lifetime, for example from a click handled after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var feedNavigator: FeedNavigator

    private var feedConfig: FeedConfig? = null
    private var unitId = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    private var extauthProviderConfig: ExtauthProviderConfig? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the same default as the field initializer when there are no arguments or the key is
        // absent.
        unitId = arguments?.getString(EXTRA_UNIT_ID) ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig?
        extauthProviderConfig =
            BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                ConfigurableFeature.EXTAUTH_PROVIDER,
                ExtauthProviderConfig::class.java,
            )
        // Must follow the reads above, because injectDependencies picks the component from
        // feedConfig and unitId; feedNavigator is unset until this runs.
        injectDependencies()
        _binding = ZenvitecFeedFragmentSettingsBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val providerManager =
            extauthProviderConfig?.extauthProviderManagerFactory?.getProviderManager(
                requireContext(),
                lifecycle,
            )
        // A missing config, factory or manager counts as logged out, so both rows are hidden.
        val isExtAuthEnabled = providerManager?.isLoggedIn() == true
        if (isExtAuthEnabled) {
            binding.layoutExtAuth.visibility = View.VISIBLE
            binding.layoutPointHistory.visibility = View.VISIBLE
        } else {
            binding.layoutExtAuth.visibility = View.GONE
            binding.layoutPointHistory.visibility = View.GONE
        }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.layoutInquiry.setOnClickListener { onInquiryClicked(it) }
        binding.layoutPointHistory.setOnClickListener { onPointHistoryClicked(it) }
        applyIconTint()
    }

    private fun applyIconTint() {
        val theme = FeedThemeManager.get(getUnitId())
        ImageViewCompat.setImageTintList(
            binding.iconChevronInquiry,
            ColorStateList.valueOf(theme.colorPrimary(requireContext())),
        )
        ImageViewCompat.setImageTintList(
            binding.iconChevronPointHistory,
            ColorStateList.valueOf(theme.colorPrimary(requireContext())),
        )
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onInquiryClicked(view: View) {
        feedNavigator.showInquiryPage(
            requireContext(),
            getUnitId(),
        )
    }

    private fun onPointHistoryClicked(view: View) {
        feedNavigator.openNaverpayPointHistoryPage(requireContext())
    }

    /**
     * The config's unit id takes precedence: a config with unit A and an argument of B yields A.
     */
    private fun getUnitId() = feedConfig?.unitId ?: unitId

    private fun injectDependencies() {
        // Throws IllegalStateException when no FeedComponentProvider is registered under this key,
        // so registration must happen before the view is created.
        val componentProvider =
            Injection.providerMap[Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff")] as FeedComponentProvider?
                ?: throw IllegalStateException(Native.a("00002d1fd2d0675a514a3c5f1d2d99edb0d75b2d06eda118e26b33a20645ed41add8bd27d08fe0f8f431dfe06117f44ef1dacd99"))
        // Builds the component from the full config when there is one, otherwise from the resolved
        // unit id.
        val feedComponent =
            feedConfig?.let { componentProvider.getFeedComponent(it) } ?: componentProvider.getFeedComponent(getUnitId())
        feedComponent.inject(this)
    }
}
