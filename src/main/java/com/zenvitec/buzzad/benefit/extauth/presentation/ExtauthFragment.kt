/*
 * Drives the sign-in screen inside ExtauthDummyActivity. loadProviders fetches the providers and
 * picks the error, single or list layout by their count; choosing a provider runs login, which
 * stores it as JSON in the fragment's arguments and opens its auth URL. When the activity forwards
 * the comeback, onComeback reads that provider back, fetches the account with the cached session,
 * saves the provider and the account id, updates the user profile and publishes
 * ExternalAuthLoginEvent before finishing the activity. Each layout is swapped into the binding's
 * container, and every request is held in one CompositeDisposable that is cleared along with the
 * view.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthErrorFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthLoadingFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthLoginMultipleProvidersFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthLoginSingleProviderFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthProviderItemBinding
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The sign-in screen: lists the providers, opens the chosen one's sign-in in the browser and, once
 * it comes back, keeps the account and provider.
 */
class ExtauthFragment : Fragment() {
    /**
     * Null outside the view's lifetime; each show method returns early when it is null.
     */
    private var binding: BuzzExtauthFragmentBinding? = null
    /**
     * Holds every in-flight request so they can be cancelled together when the view goes away.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set just before the success event goes out, so onDestroy does not also publish a null event.
     */
    private var resultSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BuzzExtauthFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ensures a Bundle exists for login to store the provider in, since requireArguments
        // throws when there are no arguments.
        if (arguments == null) arguments = Bundle()
        loadProviders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() cancels in-flight requests, so no callback touches the
        // released view, while leaving the container usable if the view is created again.
        disposables.clear()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen without a result, for example by pressing back before sign-in
        // completes, reports a null account; a configuration change does not count because the
        // activity is not finishing.
        if (activity?.isFinishing == true && !resultSent) {
            RxBus.publish(ExternalAuthLoginEvent(null))
        }
    }

    private fun loadProviders() {
        // Without a component nothing can be requested, so the error layout is shown immediately.
        val component = ExternalAuthViewManager.component ?: return showError()
        showLoading()
        // The comeback deep link is sent as the return URL, so the provider's sign-in ends at the
        // comeback activity.
        val config = ConfigUtil.getConfigOrDefault(requireContext())
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the views are changed.
        disposables.add(
            component.externalAuthProviderRepository().getAuthProviders(config.comebackDeeplink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ providers ->
                    when (providers.size) {
                        // No providers is shown as an error; exactly one gets the full
                        // single-provider layout, and two or more get the list.
                        0 -> showError()
                        1 -> showSingleProvider(providers.first())
                        else -> showMultipleProviders(providers)
                    }
                }, {
                    // A failed request is logged, and the error layout offers a retry.
                    BuzzLog.e(TAG, "providers not loaded", it)
                    showError()
                })
        )
    }

    /** The provider's sign-in has come back: its session is cached, the account is asked for. */
    fun onComeback() {
        // Reached from ExtauthDummyActivity.onNewIntent after the comeback activity has cached the
        // session.
        val component = ExternalAuthViewManager.component ?: return showError()
        // The provider was put in the arguments by login; if it is missing, no provider was chosen
        // on this screen, so the list is loaded again.
        val provider = arguments?.getString(KEY_PROVIDER)?.let { Gson().fromJson(it, ExternalAuthProvider::class.java) }
            ?: return loadProviders()
        showLoading()
        disposables.add(
            component.externalAuthAccountRepository().getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ account ->
                    component.externalAuthProviderRepository().saveCurrentAuthProvider(provider)
                    // The provider and the account id are saved only after the account arrives, so
                    // a failed fetch leaves the previously stored values untouched.
                    component.externalAuthAccountIdRepository().saveAccountId(account.accountId)
                    updateUserProfile(account)
                    // Marked before publishing and finishing, so onDestroy skips its null event.
                    resultSent = true
                    RxBus.publish(ExternalAuthLoginEvent(account))
                    activity?.finish()
                }, {
                    BuzzLog.e(TAG, "account not loaded", it)
                    // Retrying from this layout reloads the providers rather than repeating the
                    // account request.
                    showError()
                })
        )
    }

    private fun login(provider: ExternalAuthProvider) {
        // Kept in the arguments, which the fragment manager preserves across recreation, so the
        // choice survives while the sign-in page is in front.
        requireArguments().putString(KEY_PROVIDER, Gson().toJson(provider))
        openUrl(provider.authUrl)
    }

    /** What the account tells of the user goes into the profile; the session stays. */
    private fun updateUserProfile(account: ExternalAuthAccount) {
        val core = BuzzAdBenefitBase.getInstance().core
        // Without a current profile nothing is updated.
        val profile = core.authManager.userProfile ?: return
        // An account with neither gender nor year of birth has nothing to change, so no update is
        // sent.
        if (account.gender == null && account.yearOfBirth == null) return
        // The builder starts from the current profile and overrides only the fields the account
        // has: an account with a year of birth but no gender keeps the profile's gender and sets
        // the new year.
        val builder = UserProfile.Builder(profile)
        account.gender?.let { builder.gender(it) }
        account.yearOfBirth?.let { builder.birthYear(it) }
        core.setUserProfile(builder.build(), null)
    }

    private fun showLoading() {
        val container = binding?.container ?: return
        // Each show method empties the container first, so only one layout is visible at a time.
        container.removeAllViews()
        BuzzExtauthLoadingFragmentBinding.inflate(layoutInflater, container, true)
    }

    private fun showError() {
        val container = binding?.container ?: return
        container.removeAllViews()
        // Retry restarts from the provider list.
        BuzzExtauthErrorFragmentBinding.inflate(layoutInflater, container, true)
            .retryButton.setOnClickListener { loadProviders() }
    }

    private fun showSingleProvider(provider: ExternalAuthProvider) {
        val container = binding?.container ?: return
        // The texts and the optional publisher icon come from ConfigUtil's config.
        val config = ConfigUtil.getConfigOrDefault(requireContext())
        container.removeAllViews()
        BuzzExtauthLoginSingleProviderFragmentBinding.inflate(layoutInflater, container, true).apply {
            title.text = config.loginTitle
            description.text = config.loginDescription
            // Set only when the config gives an icon; otherwise the layout's own image stays.
            config.publisherAppIcon?.let { publisherIcon.setImageResource(it) }
            BuzzImageLoader(requireContext()).displayImage(provider.iconUrl, authProviderIcon)
            loginButton.setOnClickListener { login(provider) }
            appInstall.setOnClickListener { openUrl(provider.appInstallUrl) }
            termsOfService.setOnClickListener { openUrl(provider.termsOfServiceUrl) }
        }
    }

    private fun showMultipleProviders(providers: List<ExternalAuthProvider>) {
        val container = binding?.container ?: return
        container.removeAllViews()
        BuzzExtauthLoginMultipleProvidersFragmentBinding.inflate(layoutInflater, container, true).apply {
            // Each provider has its own app and terms; the list's rows lead to them.
            appInstall.visibility = View.GONE
            termsOfService.visibility = View.GONE
            // Rows are laid out vertically, and tapping one runs login for that provider.
            authProvidersView.layoutManager = LinearLayoutManager(requireContext())
            authProvidersView.adapter = ProviderAdapter(providers)
        }
    }

    private fun openUrl(url: String) {
        try {
            // ACTION_VIEW lets whichever installed app handles the URL open it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the URL, a short browser-error toast is shown instead of the
            // exception propagating.
            Toast.makeText(requireContext(), com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An inner class, so its rows can call the fragment's login.
     */
    private inner class ProviderAdapter(private val providers: List<ExternalAuthProvider>) :
        RecyclerView.Adapter<ProviderAdapter.ViewHolder>() {
        inner class ViewHolder(val item: BuzzExtauthProviderItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(BuzzExtauthProviderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = providers.size

        /**
         * Each bind sets the name, the icon and the click listener, replacing those left from the
         * row's previous provider when rows are recycled.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val provider = providers[position]
            holder.item.authProviderName.text = provider.name
            BuzzImageLoader(holder.item.root.context).displayImage(provider.iconUrl, holder.item.authProviderIcon)
            holder.item.root.setOnClickListener { login(provider) }
        }
    }

    private companion object {
        const val TAG = "ExtauthFragment"
        /**
         * Argument key under which login stores the chosen provider's JSON.
         */
        const val KEY_PROVIDER = "provider"
    }
}
