/*
 * Shows a full-screen error whose toolbar title and message come from the launching intent's
 * extras, with string-resource defaults when either extra is missing. The companion's
 * startActivity writes both extras under the same keys that the errorTitle and errorMessage
 * getters read back, so the two sides must stay in step. onCreate must inflate the binding before
 * setupToolbar and populateMessage run, since both write into its views.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityErrorBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.goggles.Native
import kotlin.jvm.JvmStatic

class ErrorActivity : DestroyableAppCompatActivity() {

    private lateinit var binding: BstActivityErrorBinding

    /**
     * Read from the intent on every access rather than cached, and null when the extra was never
     * put.
     */
    private val errorMessage: String?
        get() = intent.getStringExtra(EXTRA_ERROR_MESSAGE)

    private val errorTitle: String?
        get() = intent.getStringExtra(EXTRA_ERROR_TITLE)

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.ERROR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        populateMessage()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    private fun setupToolbar() {
        // Tapping the toolbar icon closes this screen and returns to whatever launched it.
        binding.toolbar.setIconOnClickListener(FinishOnClickAction())
        errorTitle?.let {
            binding.toolbar.setTitle(it)
        } ?: binding.toolbar.setTitle(R.string.bst_error_title)
    }

    private fun populateMessage() {
        errorMessage?.let {
            binding.errorView.setMessage(it)
        } ?: binding.errorView.setMessage(getString(R.string.bst_unknown_error))
    }

    /**
     * An inner class, so it holds the enclosing activity and finish() acts on this instance.
     */
    private inner class FinishOnClickAction : Function0<Unit> {

        override fun invoke() {
            finish()
        }
    }

    companion object {
        /**
         * The getter is evaluated on each use, and both startActivity and errorTitle go through
         * it.
         */
        private val EXTRA_ERROR_TITLE: String
            get() = Native.a("000028c04888dc27cf9b8a92c4dc72b01d95816fdaca26d767edcd651ec002e63319fa83")
        private val EXTRA_ERROR_MESSAGE: String
            get() = Native.a("000028c14888dc27cf9b8a92c4dc72b01d95816ffc1513e5f04d5b27a16a5aabf4dfe69f")

        @JvmStatic
        fun startActivity(context: Context, errorTitle: String, errorMessage: String) {
            val intent = Intent(context, ErrorActivity::class.java)
            intent.putExtra(EXTRA_ERROR_TITLE, errorTitle)
            intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage)
            context.startActivity(intent)
        }
    }
}
