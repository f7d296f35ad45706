/*
 * Checks that ZenvitecBottomSheet, launched through its static startActivity with a provider class
 * and a bundle, puts the provider's fragment into its container with that bundle as arguments, and
 * finishes when the outside view is clicked.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZenvitecBottomSheetTest {

    /**
     * Returns a bare Fragment that carries the given bundle as its arguments, so the test can read
     * the "url" back from the hosted fragment.
     */
    class Provider : ZenvitecBottomSheetFragmentProvider {
        override fun getFragment(context: Context, bundle: Bundle?): Fragment = Fragment().apply { arguments = bundle }
    }

    @Test
    fun theSheetShowsItsProvidersFragmentAndATapAboveClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        ZenvitecBottomSheet.startActivity(app, Provider::class.java, Bundle().apply { putString("url", "https://a.test/") })

        // The intent that startActivity fired on the application is taken from the shadow and
        // replayed into Robolectric's controller, so the activity sees the same extras.
        val activity = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.zenvitecBottomSheetContainer)!!
        assertEquals("https://a.test/", fragment.requireArguments().getString("url"))
        activity.findViewById<View>(R.id.zenvitecBottomSheetOutside)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
