/*
 * Hosts the profile form. On creation and on every new intent, it reads a unit id extra from its
 * current intent and, when one is present, hands this activity and the id to
 * ProfileFormViewManager.openProfileForm. The layout is set before the form is opened. Each resume
 * also calls skdb.dela.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.apk_shield.skdb
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class ProfileFormDummyActivity : AppCompatActivity() {
    companion object {
        /**
         * Key under which callers must put the unit id extra that openProfileForm reads.
         */
        @JvmField
        val KEY_UNIT_ID: String = Native.a("00004e10780b407b7f400daf27f23d09f87d1ab384f4c74c83ab254ca056cf7b36c600c50573db8c7822488b641163cb15195f46d283e925f478789479c8f121d7c22e61d9393c7f88d47f13403af79dcb4a843d56e418345dc3e12b26286c6b03194e3a")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzLog.d(
            Native.a("00004e1387cf8b26960c37fb15a87eec6a31c7325679e8ce173d8b9689a4eb46e329a642"),
            Native.a("00004e14c07fdd4d2d1334f6108a4add35dacd3e")
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_profile_form_dummy_activity)
        openProfileForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        BuzzLog.d(
            Native.a("00004e1387cf8b26960c37fb15a87eec6a31c7325679e8ce173d8b9689a4eb46e329a642"),
            Native.a("00004e15af2c6e6d1627ceee2e87af449b0e948e")
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent first makes openProfileForm read the new extra rather than
        // the one the activity was first started with.
        setIntent(intent)
        openProfileForm()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    fun openProfileForm() {
        // With no extra under KEY_UNIT_ID nothing is opened, and the activity only shows its own
        // layout.
        intent.getStringExtra(KEY_UNIT_ID)?.also {
            ProfileFormViewManager.openProfileForm(this, it)
        }
    }
}
