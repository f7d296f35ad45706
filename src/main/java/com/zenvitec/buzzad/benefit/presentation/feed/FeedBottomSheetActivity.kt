/*
 * Hosts a feed bottom sheet on an otherwise empty screen and closes itself once the feed fragment
 * goes away. onCreate first resolves a FeedConfig, then builds the feed component from that config
 * and injects this activity, so the config must exist before injection. After injection it
 * observes FeedViewModel, whose processing state drives the progress bar and blocks the back
 * button. The dialog fragment gets the config and an optional EntryPoint as arguments, and it is
 * shown only on first creation.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.apk_shield.skdb
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import javax.inject.Inject

class FeedBottomSheetActivity : AppCompatActivity() {
    companion object {
        /**
         * EXTRA_ENTRY_POINT is looked up inside the nested bundle stored under EXTRA_BUNDLE, not
         * directly on the intent.
         */
        @JvmField
        val EXTRA_ENTRY_POINT = Native.a("000049aa780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e35a5d23d2784028aa7e1269017b000b013785376131f2e7b130ffbb714eaea215cbfd66ea782afa60f1dad60ca8237d0")
        @JvmField
        val EXTRA_FEED_CONFIG = Native.a("000049ab780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e35a5d23d2784028aa7e1269017b000b0ec92a34820ddea5d4337d17aeaad1c7d20ba5986e06ee6c2257a0454276cbed0")
        @JvmField
        val EXTRA_BUNDLE = Native.a("000049a9780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e35a5d23d2784028aa7e1269017b000b0e1ced62f8d7644bd47420faf82a267e692f98e00f6e2be8d2e79dc2ea4026b52")
    }

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    /**
     * Lazy so the factory is read only after inject(this) has run; any access before injection
     * hits an uninitialized lateinit property and throws.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, feedViewModelFactory)[FeedViewModel::class.java]
    }

    @Inject
    lateinit var authManager: AuthManager

    private lateinit var progressBar: ProgressBar

    lateinit var feedConfig: FeedConfig

    override fun onBackPressed() {
        // A null value (nothing posted yet) also fails this check, so back presses are ignored
        // until isProcessing first reports false.
        if (viewModel.isProcessing.value == false) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val tag = Native.a("000049b3780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e35a5d23d2784028aa7e1269017b000b087b1d8779450172f6eadc979af459843")

        super.onCreate(savedInstanceState)

        disableActivityTransition()

        setContentView(R.layout.bz_activity_empty)

        progressBar = findViewById(R.id.progressBar)

        // Null when the intent has no data URI or the URI lacks this query parameter, which skips
        // the unit-config lookup.
        val unitId: String? = intent.data?.getQueryParameter(Native.a("0000488827072dab6b81b2d176c22bed6842fb98"))
        val feedConfigByUnitId: FeedConfig? = unitId?.let {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(it, FeedConfig::class.java)
        }
        // A unit config found by id takes precedence over the serialized extra. A failing cast or
        // read is logged, and the activity finishes. A missing extra reaches the run block, which
        // does the same. Both returns leave onCreate early, so injection and observation never
        // run.
        feedConfig = feedConfigByUnitId
            ?: try {
                intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
            } catch (e: Throwable) {
                BuzzLog.e(tag, Native.a("000049b61fdb5af12228d255d47c5c320fd5edbf0ad0aefb6e3841f5a6c2aa4e741a8e0c") + (e.message ?: Native.a("0000484bbb72edb2f80e7773fba1739f56798b74")))
                finish()
                return
            }
            ?: run {
                BuzzLog.e(tag, Native.a("000049b58b958acd3f0de090d7095be042be043690665f08ba51b2bf5656be19e4bc7a72bd472c19cc9cbb31d7cea2f5109eac5c57ed7a6760979c6d3d8d4f8e39fea3ce"))
                finish()
                return
            }

        // A missing provider throws rather than finishing, so the activity crashes instead of
        // closing quietly.
        val componentProvider = Injection.providerMap[Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")] as FeedComponentProvider?
            ?: throw IllegalStateException(Native.a("000049b744e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf"))
        // Must come before observeViewModel, because that call reads the lazy viewModel, which
        // needs the injected factory.
        componentProvider.getFeedComponent(feedConfig).inject(this)

        observeViewModel()
        tintProgressBar()

        // After recreation the fragment manager restores the existing dialog, so showing it again
        // would stack a second sheet.
        if (savedInstanceState == null) {
            showFeedBottomSheet(feedConfig)
        }
    }

    override fun onPause() {
        super.onPause()

        // Called in onCreate and here, so both the opening and closing transitions run with no
        // animation.
        disableActivityTransition()
    }

    override fun onResume() {
        super.onResume()

        skdb.dela()
    }

    private fun observeViewModel() {
        viewModel.isFeedFragmentDestroyed.observe(this, ::handleFeedFragmentDestroyed)
        viewModel.isProcessing.observe(this, ::onProcessingChanged)
    }

    private fun handleFeedFragmentDestroyed(destroyed: Boolean) {
        // Finishes on every emission, whatever the Boolean value is.
        finish()
    }

    private fun onProcessingChanged(processing: Boolean) {
        if (processing) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    private fun disableActivityTransition() {
        overridePendingTransition(0, 0)
    }

    private fun showProgressBar() {
        progressBar.isVisible = true
    }

    private fun hideProgressBar() {
        // Sets the bar to GONE, so it takes no layout space while hidden.
        progressBar.isGone = true
    }

    private fun tintProgressBar() {
        progressBar.indeterminateDrawable.setTint(
            ContextCompat.getColor(this, R.color.bzv_gray_darker),
        )
    }

    /**
     * The entry point is null when either the nested bundle or the EntryPoint inside it is absent.
     */
    private fun showFeedBottomSheet(feedConfig: FeedConfig) {
        FeedBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(Native.a("000049ac780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e8c29c80d53c5287b16ae2b8134ab251e919e3254bc92cfa22fd452526a518ff01901be5cdce94d61fd50e64e7cfcb4db"), feedConfig)
                putParcelable(
                    Native.a("000049ad780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e8c29c80d53c5287b16ae2b8134ab251ef3901cbf5ebd031393153ac5520e39e8ae24fe24e3d3f8306b5a795e721f9689"),
                    intent
                        .getBundleExtra(EXTRA_BUNDLE)
                        ?.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT),
                )
            }
        }.show(supportFragmentManager, Native.a("000049ae780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219597aa883162043069cab8d25cf6a6f87f784f7cf1aa2612799d96f1e50f69295086e41b827c25ca6bfd293125ace1081"))
    }
}
