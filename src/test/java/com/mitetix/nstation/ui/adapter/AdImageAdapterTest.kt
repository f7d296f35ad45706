/*
 * Robolectric tests for AdImageAdapter, whose items list may hold null as a no-ads entry. Each
 * test builds the adapter on a plain activity with its own initialised ParticipationManager and
 * sets it on a RecyclerView. That RecyclerView is the activity's content so its rows are laid out,
 * and the test waits for the holder at position 0. The first test checks that a null entry shows
 * the no-ads text and hides the CTA. The second rebinds one holder from an ad to null and back,
 * checking what it shows and how it reacts to a click.
 */
package com.mitetix.nstation.ui.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.Loopback
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdImageAdapterTest {

    @Test
    fun aMissingCampaignShowsTheNoAdsRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = AdImageAdapter(activity, ParticipationManager().apply { init(activity) })
        // A single null item stands for "no campaign".
        adapter.items = arrayListOf(null)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        Loopback.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val holder = list.findViewHolderForAdapterPosition(0) as AdImageViewHolder
        assertEquals(View.VISIBLE, holder.noAdsText.visibility)
        assertEquals(View.GONE, holder.ctaLayout.visibility)
    }

    /** A row rebound from an ad to the no-ads entry ignores clicks; bound to an ad again, it shows the CTA. */
    @Test
    fun aReboundRowShowsAndActsAsItsNewEntry() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = AdImageAdapter(activity, ParticipationManager().apply { init(activity) })
        val ad = AdItem().apply { images = arrayListOf(AdImage(1, "", "", "", "")) }
        adapter.items = arrayListOf(ad)
        val list = RecyclerView(activity)
        // Without an item animator, notifyItemChanged rebinds the same holder instead of creating
        // a separate change holder, so the holder captured below stays the one on screen.
        list.itemAnimator = null
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        Loopback.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val holder = list.findViewHolderForAdapterPosition(0) as AdImageViewHolder

        adapter.items = arrayListOf(null)
        adapter.notifyItemChanged(0)
        Loopback.idleUntil { holder.noAdsText.visibility == View.VISIBLE }
        // A click on the no-ads row must complete without throwing.
        holder.rootLayout.performClick()

        adapter.items = arrayListOf(ad)
        adapter.notifyItemChanged(0)
        Loopback.idleUntil { holder.noAdsText.visibility == View.GONE }
        // Bound to an ad again, the row hides the no-ads text and shows the CTA once more.
        assertEquals(View.VISIBLE, holder.ctaLayout.visibility)
    }
}
