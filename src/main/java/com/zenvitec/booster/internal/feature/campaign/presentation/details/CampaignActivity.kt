/*
 * Shows one campaign screen, started with either a campaign id extra or a campaign type extra. It
 * first needs a user component to inject the view-model factory, and checks login state in the
 * background when none is available yet. Once the view model exists, its viewState LiveData drives
 * the screen. Each campaign/config pair it emits is rendered by swapping one prebuilt per-type
 * view into containerView. Loading repeats on every resume and after a modular reward dialog
 * detaches, so rendering must tolerate being called many times; initViewModel must run before any
 * viewModel use, hence the isInitialized checks in lifecycle methods.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityCampaignBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.zenvitec.booster.internal.library.ui.ErrorView
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Extends DestroyableAppCompatActivity and supplies its activity tag; all campaign data arrives
 * through the view model rather than being fetched here.
 */
class CampaignActivity : DestroyableAppCompatActivity() {

    companion object {
        /**
         * Puts the id under the same extra key that getCampaignIdFromIntent reads, so the two
         * literals must stay identical; in loadCampaign an id extra takes precedence over a type
         * extra.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context, campaignId: String): Intent {
            val intent = Intent(context, CampaignActivity::class.java)
            intent.putExtra(Native.a("000025fb705f3270df7a77317f6d9160704fbe8a33e4707d2f272082b56b034c9af5f4c6"), campaignId)
            return intent
        }

        /**
         * Stores the public campaign type as an extra that getCampaignTypeFromIntent reads back
         * through getSerializableExtra; it is consulted only when no id string is present.
         */
        @JvmStatic
        fun makeStartActivityIntent(
            context: Context,
            campaignType: com.zenvitec.booster.external.campaign.CampaignType
        ): Intent {
            val intent = Intent(context, CampaignActivity::class.java)
            intent.putExtra(
                Native.a("000025fa705f3270df7a77317f6d9160704fbe8a6d7c0b4200ac23b88355ba47e478cfe0"),
                campaignType
            )
            return intent
        }

        /**
         * Starts the screen from the given context with no flags added to the intent.
         */
        @JvmStatic
        fun startActivity(context: Context, campaignId: String) {
            val intent = makeStartActivityIntent(context, campaignId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(
            context: Context,
            campaignType: com.zenvitec.booster.external.campaign.CampaignType
        ) {
            val intent = makeStartActivityIntent(context, campaignType)
            context.startActivity(intent)
        }
    }

    /**
     * Set by injectUserComponent and uninitialized until a user component exists, so initViewModel
     * is only reached after an injection attempt.
     */
    @Inject
    internal lateinit var viewModelFactory: CampaignViewModelFactory

    /**
     * Null until initViewModel has run; broadcastCampaignEntered reads it when sending the entered
     * broadcast.
     */
    val buzzBoosterCampaignId: String?
        get() = if (::viewModel.isInitialized) viewModel.campaignId else null

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.CAMPAIGN

    private lateinit var binding: BstActivityCampaignBinding

    /**
     * The per-type views are created once in createViews and reused on every render; touching them
     * before initViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CampaignViewModel
    private lateinit var attendanceView: AttendanceCampaignView
    private lateinit var attendanceV2View: AttendanceV2CampaignView
    private lateinit var referralView: ReferralCampaignView
    private lateinit var stampView: StampCampaignView
    private lateinit var optInMarketingView: OptInMarketingCampaignView
    private lateinit var resultView: CampaignResultView
    private lateinit var unknownLayout: LinearLayout
    /**
     * Built lazily on the first modular render and then updated in place instead of rebuilt.
     */
    private var modularPageView: ModularPageComponentView? = null

    /**
     * Holds the login-check subscription; disposing it in onDestroy stops its callback from
     * touching a finished activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityCampaignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a user component the login check runs on the io scheduler and reports back on
        // the main thread: true leads to injection, setup and a load, while false or an error
        // shows the error view. With immediate injection only setup happens here, and the first
        // load comes from onResume, which follows onCreate.
        if (!injectUserComponent()) {
            val disposable =
                BuzzBooster.isUserLoggedIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Injection is retried before initViewModel so viewModelFactory is set;
                        // loadCampaign is called explicitly because onResume may already have run
                        // while viewModel was still uninitialized, and so skipped loading.
                        injectUserComponent()
                        if (it) {
                            initViewModel()
                            loadCampaign()
                        } else {
                            showError(true)
                        }
                    }, {
                        // Any failure of the login check is logged and then handled the same way
                        // as a logged-out user.
                        BuzzLog.e(
                            Native.a("000025fda9ee7f88a22287c13ea3cf4ed43ca06887a8879290cd97703af8cc6ec2b41969"),
                            Native.a("000025feb75c2a189dc74098d335c3d10c170e5f916692be06d1dec4379a0198119229e5"),
                            it
                        )
                        showError(true)
                    })
            disposables.add(disposable)
        } else {
            initViewModel()
        }
    }

    /**
     * Calls userEnteredPage whenever the screen pauses; the guard skips it while the asynchronous
     * login check has not yet built the view model.
     */
    override fun onPause() {
        super.onPause()
        if (::viewModel.isInitialized) {
            viewModel.userEnteredPage()
        }
    }

    override fun onDestroy() {
        // Disposed before super so no pending callback runs during teardown.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
        // Reloads on every resume so the campaign refreshes when the user returns from another
        // screen; skipped until the view model exists.
        if (::viewModel.isInitialized) {
            loadCampaign()
        }
    }

    /**
     * Injects into this activity when a component is present; the result is read again after
     * injecting, so it reports whether a component was available.
     */
    private fun injectUserComponent(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun initViewModel() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes while the views here are recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CampaignViewModel::class.java)

        // Views are created before observing because LiveData can deliver a stored state right
        // away, and rendering needs them to exist.
        createViews()
        observeViewState()
    }

    private fun createViews() {
        attendanceView = AttendanceCampaignView(this)
        attendanceV2View = AttendanceV2CampaignView(this)
        referralView = ReferralCampaignView(this)
        stampView = StampCampaignView(this)
        optInMarketingView = OptInMarketingCampaignView(this)
        resultView = CampaignResultView(this)
        unknownLayout = LinearLayout(this)
        unknownLayout.orientation = LinearLayout.VERTICAL

        // The toolbar icon simply closes the screen.
        binding.campaignToolbar.setIconOnClickListener { finish() }
    }

    private fun observeViewState() {
        // Each emission reapplies loading, error and content together from one state object.
        viewModel.viewState.observe(this) {
            showLoading(it.loading)
            // Passing false only hides errorView; it does not restore content that an earlier true
            // cleared from containerView.
            showError(it.error)

            onCampaignLoaded(it.campaignConfigPair, it.wasEnteredPage)
        }
    }

    private fun onCampaignLoaded(
        campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>?,
        wasEnteredPage: Boolean
    ) {
        // Nothing is broadcast or rendered while the pair is null, as during loading or after an
        // error.
        campaignConfigPair?.let {
            // Runs for every emission carrying a pair, so each reload from onResume sends the
            // broadcast again.
            broadcastCampaignEntered()
            renderCampaign(it, wasEnteredPage)
        }
    }

    private fun renderCampaign(
        campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>,
        wasEnteredPage: Boolean
    ) {
        val (campaign, config) = campaignConfigPair
        val detailedCampaign = campaign.details
        val brandColorTheme = config.brandColorTheme
        val campaignType = detailedCampaign.type

        // Runs on every render, so a visit is tracked per emission that carries a campaign, not
        // once per screen.
        viewModel.trackVisitEvent(campaign)
        renderToolbar(detailedCampaign.toolbar)

        // The non-modular branches render into their reused view, clear containerView and re-add
        // it; removing first keeps addView from receiving a child that still has a parent.
        when (campaignType) {
            is CampaignType.Attendance -> {
                // Attendance takes a plain callback that forwards the component's own action URL
                // to actionCampaign.
                attendanceView.renderView(
                    campaignType.component,
                    brandColorTheme,
                ) {
                    viewModel.actionCampaign(campaignType.component.action.actionUrl)
                }
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceView)
            }

            is CampaignType.AttendanceV2 -> {
                attendanceV2View.renderView(
                    campaignType.component,
                    object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            // Only FetchUrl actions reach the view model; other action kinds are
                            // ignored here.
                            if (action is ComponentView.Action.FetchUrl) {
                                viewModel.actionCampaign(action.url)
                            }
                        }
                    },
                    brandColorTheme
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceV2View)
            }

            is CampaignType.Referral -> {
                referralView.renderView(campaignType.component, brandColorTheme)
                binding.containerView.removeAllViews()
                binding.containerView.addView(referralView)
            }

            is CampaignType.Stamp -> {
                stampView.renderView(
                    campaignType.component,
                    object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            if (action is ComponentView.Action.FetchUrl) {
                                viewModel.actionCampaign(action.url)
                            }
                        }
                    },
                    brandColorTheme
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(stampView)
            }

            is CampaignType.OptInMarketing -> {
                optInMarketingView.renderView(campaignType.component, brandColorTheme)
                binding.containerView.removeAllViews()
                binding.containerView.addView(optInMarketingView)
            }

            is CampaignType.Result -> {
                // The result view also receives wasEnteredPage from the view state, the flag
                // related to userEnteredPage calls made in onPause.
                resultView.renderView(campaignType.component, wasEnteredPage)
                binding.containerView.removeAllViews()
                binding.containerView.addView(resultView)
            }

            is CampaignType.Modular -> {
                val componentActionListener: ComponentView.ActionListener =
                    object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            if (action is ComponentView.Action.FetchUrl) {
                                viewModel.actionCampaign(action.url)
                            }
                        }
                    }
                // When the reward dialog detaches from its window, the campaign is reloaded so the
                // page reflects the reward.
                val campaignRewardMessageDialogListener: CampaignRewardMessageDialog.CampaignRewardMessageDialogListener =
                    object :
                        CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
                        override fun onCampaignRewardMessageDialogDetachedFromWindow() {
                            this@CampaignActivity.loadCampaign()
                        }
                    }
                // With an existing modular view, updateView refreshes it in place; when
                // modularPageView is null, the run block builds one, attaches the dialog listener
                // and adds it to the container.
                modularPageView?.updateView(
                    campaignType.component,
                    componentActionListener,
                    brandColorTheme
                ) ?: run {
                    val view = ModularPageComponentView(this)
                    modularPageView = view
                    view.rewardMessageDialogListener = campaignRewardMessageDialogListener
                    view.createView(campaignType.component, componentActionListener, brandColorTheme)
                    binding.containerView.addView(view)
                }
                // Re-adds the modular view when it has lost its parent, for example after
                // showError cleared containerView; the parent check prevents adding a view that is
                // already attached.
                modularPageView?.let {
                    if (it.parent == null) binding.containerView.addView(it)
                }
            }

            is CampaignType.Unknown -> {
                // For an unknown type, an update message and a button are built fresh each render;
                // clearing unknownLayout first keeps repeated renders from stacking children.
                val errorView = ErrorView(this).apply {
                    setMessage(R.string.bst_suggest_update_message)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                unknownLayout.removeAllViews()
                unknownLayout.addView(errorView)
                val button = TransparentButton(this).apply {
                    val buttonComponent = TransparentButtonComponent(
                        Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        getString(R.string.bst_go_update_message)
                    )

                    // The button is centred and sits below the message with a 16-unit top margin
                    // converted through toPxInt.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = 16.toPxInt(context)
                        gravity = Gravity.CENTER
                    }
                    renderView(
                        buttonComponent,
                        layoutParams,
                        brandColorTheme,
                        object : ComponentView.ActionListener {
                            // Every action from this button opens the store, whatever its kind.
                            override fun onAction(action: ComponentView.Action) {
                                openAppStore()
                            }
                        })
                }
                unknownLayout.addView(button)

                binding.containerView.removeAllViews()
                // unknownLayout is wrap-content sized and centred inside the container's
                // FrameLayout params.
                binding.containerView.addView(
                    unknownLayout,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
            }

            is CampaignType.Deprecated -> {
                // A deprecated campaign shows the generic load error and also a short toast.
                showError(true)

                Toast.makeText(
                    this,
                    Native.a("000026085235882178544d2f8ed19400a64433c0174121f0a117e63bd22f1274e0581e15d071a75edf290ceee8c10f62c225100b"),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun openAppStore() {
        // Both attempts use the same action, each with this app's packageName appended to a URI
        // prefix.
        val action = Native.a("0000260bd4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05")

        try {
            startActivity(
                Intent(
                    action,
                    Uri.parse(
                        Native.a("0000260cc3d6ddcaf447e632681b734fb5891b62d7f5a5ded9ae7ca30bc03c3c76a9339a") + packageName
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            // 첫 번째 URI를 처리할 액티비티가 없는 경우
            startActivity(
                Intent(
                    action,
                    Uri.parse(
                        Native.a("0000260d9996456a85dc31e56311e1327b85f9bc759d6e36d66946f99f9df49b94ad9a972232257bcd699dbb33c31ed89c545215") + packageName
                    )
                )
            )
        }
    }

    private fun loadCampaign() {
        // The id extra wins; the type extra is read only when no id string is present, and with
        // neither extra no load is requested.
        getCampaignIdFromIntent()?.let {
            viewModel.loadCampaign(it)
        } ?: run {
            getCampaignTypeFromIntent()?.let {
                viewModel.loadCampaign(it)
            }
        }
    }

    /**
     * Reads the same key that the id variant of makeStartActivityIntent writes.
     */
    private fun getCampaignIdFromIntent(): String? {
        return this.intent.getStringExtra(
            Native.a("000025fb705f3270df7a77317f6d9160704fbe8a33e4707d2f272082b56b034c9af5f4c6")
        )
    }

    private fun getCampaignTypeFromIntent(): com.zenvitec.booster.external.campaign.CampaignType? {
        // API 33 added the typed getSerializableExtra; older releases use the untyped call, where
        // the safe cast yields null for a missing or differently typed extra.
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                Native.a("000025fa705f3270df7a77317f6d9160704fbe8a6d7c0b4200ac23b88355ba47e478cfe0"),
                com.zenvitec.booster.external.campaign.CampaignType::class.java
            )
        } else {
            intent.getSerializableExtra(Native.a("000025fa705f3270df7a77317f6d9160704fbe8a6d7c0b4200ac23b88355ba47e478cfe0")) as? com.zenvitec.booster.external.campaign.CampaignType
        }
    }

    private fun renderToolbar(toolbarComponent: ToolbarComponent?) {
        // A null component is passed straight through to the toolbar.
        binding.campaignToolbar.setToolbarComponent(toolbarComponent)
    }

    private fun showError(error: Boolean) {
        // An error clears the container and shows the load-error message; later renders add their
        // views back into the emptied container.
        if (error) {
            binding.containerView.removeAllViews()
            binding.errorView.setMessage(R.string.bst_load_campaign_error)
            binding.errorView.visibility = View.VISIBLE
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    private fun showLoading(loading: Boolean) {
        // Container and progress bar are made mutually exclusive; the error view's visibility is
        // not touched here.
        if (loading) {
            binding.containerView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.containerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun broadcastCampaignEntered() {
        val intent = Intent(Native.a("000023c01ea5e3ed52f59167436f93bca6fb38db2db4914c4a68da4a5f5483ad5f12537b"))
        // The broadcast carries the current campaign id and, in the next extra, this activity
        // instance's hashCode.
        intent.putExtra(Native.a("000026091bd7f8643c312a665381368380a821e529a28c167f7d1accccde72b476e201f4"), buzzBoosterCampaignId)
        intent.putExtra(Native.a("0000260a0046d995648cdf111fd97d29362c80e45524ce9bca689a3af497fc508481c5457515403ec8033e2b64954e358fc7520b"), hashCode())
        this.sendBroadcast(intent)
    }
}
