/*
 * Robolectric tests for the received-benefits screen and its row adapter, both of which throw
 * IllegalArgumentException once they format a date. Each test expects that exception and then
 * checks only the state wired before the date step: the activity's adapter, title, footer and kind
 * picker, or the row's title. That ordering is why the assertions sit after the catch.
 */
package com.mitetix.nstation.ui.activity

import android.view.View
import android.widget.FrameLayout
import com.mitetix.nstation.R
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.ui.adapter.BenefitAdapter
import com.mitetix.nstation.ui.adapter.BenefitViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BenefitsReceivedActivityTest {

    /**
     * The screen wires its pickers and list, then builds the query's date range with a hidden
     * date pattern, which the platform refuses: the job stops there, before the request.
     */
    @Test
    fun benefitsScreenStopsAtItsHiddenDatePattern() {
        // The controller is built outside the try so the activity can still be fetched after setup
        // throws.
        val controller = Robolectric.buildActivity(BenefitsReceivedActivity::class.java)
        try {
            controller.setup()
            // Reaching this line means setup completed, which the test treats as a failure.
            throw AssertionError("the hidden date pattern was accepted")
        } catch (e: IllegalArgumentException) {
            // Requiring updatePeriod in the stack trace ties the exception to the date-range step
            // rather than to any other part of setup.
            assertTrue(e.stackTrace.any { it.methodName == "updatePeriod" })
        }
        val activity = controller.get()
        // The list must hold the activity's own adapter instance, not a copy or a second adapter.
        assertSame(activity.adapter, activity.benefitsList.adapter)
        assertEquals(activity.getString(R.string.ns_benefits_received),
            activity.findViewById<android.widget.TextView>(R.id.tv_ns_title).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.i_footer).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_benefits_kind).visibility)
    }

    /** A benefit row shows the title the screen sets; its date then meets the hidden pattern. */
    @Test
    fun benefitRowShowsTheTitleAndStopsAtTheHiddenDatePattern() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = BenefitAdapter()
        // The title carries markup, and the date "x" is never reached in any usable form because
        // binding throws first.
        adapter.items = arrayListOf(AdItem().apply { title = "<b>Gift</b>"; point = 1000.0; date = "x" })
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as BenefitViewHolder
        try {
            adapter.onBindViewHolder(holder, 0)
            throw AssertionError("the hidden date pattern was accepted")
        } catch (e: IllegalArgumentException) {
            // A message mentioning "pattern" ties the exception to the date formatter.
            assertTrue(e.message!!, e.message!!.contains("pattern"))
        }
        // The title is bound before the date and shown with its markup removed, so "<b>Gift</b>"
        // reads "Gift".
        assertEquals("Gift", holder.nameText.text.toString())
    }
}
