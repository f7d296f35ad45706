/*
 * Hosts ExtauthFragment under a fixed tag and turns a comeback intent into a call on it. The
 * comeback activity relaunches this one with CLEAR_TOP and SINGLE_TOP, so the running instance
 * receives onNewIntent with EXTRA_COMEBACK set and forwards it to the fragment's onComeback.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthDummyActivityBinding

/**
 * Hosts the sign-in screen; the provider's sign-in comes back to it through
 * [ExtauthComebackDummyActivity].
 */
class ExtauthDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BuzzExtauthDummyActivityBinding.inflate(layoutInflater).root)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // commitNow makes the fragment findable by its tag immediately.
            supportFragmentManager.beginTransaction()
                .replace(R.id.buzzExtauthFragmentContainer, ExtauthFragment(), FRAGMENT_TAG)
                .commitNow()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without the comeback flag are ignored here.
        if (intent.getBooleanExtra(EXTRA_COMEBACK, false)) {
            (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ExtauthFragment)?.onComeback()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "ExtauthFragment"
        private const val EXTRA_UNIT_ID = "unit_id"
        internal const val EXTRA_COMEBACK = "comeback"

        /**
         * The unit id travels as an extra under EXTRA_UNIT_ID.
         */
        fun getIntent(context: Context, unitId: String): Intent =
            Intent(context, ExtauthDummyActivity::class.java).putExtra(EXTRA_UNIT_ID, unitId)
    }
}
