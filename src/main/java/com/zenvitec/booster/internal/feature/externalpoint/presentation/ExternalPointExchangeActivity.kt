/*
 * Shows the external point page in a WebView for the signed-in user. If BuzzBooster has no user
 * component, onCreate stops with a login message. Otherwise it injects the user id and config use
 * case, sets up the web view and pull-to-refresh, and loads the page. The URL comes from the
 * config's external point plugin with user_id appended. A disabled plugin or a failed fetch shows
 * the error view instead.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityExternalPointExchangeBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * The external point exchange page of the config's external point plugin, in a web view, for the
 * signed-in user.
 */
internal class ExternalPointExchangeActivity : DestroyableAppCompatActivity() {
    /**
     * Set only by userComponent.inject and read when the landing URL is built.
     */
    @Inject
    @Named("userId")
    lateinit var userId: String

    @Inject
    lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.EXTERNAL_POINT_EXCHANGE

    private lateinit var binding: BstActivityExternalPointExchangeBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityExternalPointExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Checked before inject, because without a user component the injected fields would stay
        // unset.
        val userComponent = BuzzBooster.userComponent
        if (userComponent == null) {
            showError(R.string.bst_login_needed)
            return
        }
        userComponent.inject(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Hides both the first-load spinner and the refresh indicator once a page finishes,
            // whichever started the load.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // Refreshing reloads the current page rather than fetching the config again.
        binding.swipeRefreshLayout.setOnRefreshListener { binding.webView.reload() }
        loadLandingPage()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    override fun onDestroy() {
        // Stops the config fetch so its callbacks cannot touch the views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    private fun loadLandingPage() {
        binding.progressBar.visibility = View.VISIBLE
        // The config is fetched on an IO thread and delivered on the main thread, where the web
        // view is updated. appendQueryParameter keeps the landing URL's existing query and adds an
        // encoded user_id, so a query a=1 becomes a=1&user_id=u1 for user u1.
        disposables.add(
            fetchBuzzBoosterConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    when (val plugin = config.plugins.externalPoint) {
                        is ExternalPointPlugin.Enabled -> binding.webView.loadUrl(
                            Uri.parse(plugin.landingUrl).buildUpon().appendQueryParameter(USER_ID, userId).build().toString(),
                        )
                        // There is no page to load when the plugin is off, so the error view takes
                        // its place.
                        ExternalPointPlugin.Disabled -> showError(R.string.bst_unknown_error)
                    }
                }, { showError(R.string.bst_retry_suggestion_message) }),
        )
    }

    private fun showError(messageRes: Int) {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setMessage(messageRes)
    }

    companion object {
        private const val USER_ID = "user_id"

        /**
         * Returns the intent without starting it; startActivity below uses it.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context) = Intent(context, ExternalPointExchangeActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
