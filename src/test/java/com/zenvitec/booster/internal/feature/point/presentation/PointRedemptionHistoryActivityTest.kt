/*
 * Tests the point history with two setups. The first uses a scripted backend with point turned on
 * and one history page. Building the activity must fail in ErrorView, and a view model made from
 * an injected bare fragment must reach Error with the retry message after asking for page 1. The
 * second builds the view model by hand over fake repositories that answer page requests from a
 * queue, to show that a failed next page can be retried and its items are appended after the
 * earlier ones.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.view.InflateException
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.BoosterTestServer.Companion.rootCauseClass
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import com.zenvitec.booster.internal.library.ui.ErrorView
import io.reactivex.Single
import java.io.IOException
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The point history: the screen stops at its history's error view, whose inflater is asked for by
 * a Native.a service name; the history's view model asks for the first page and stops at its
 * dates, which are read with a Native.a pattern.
 */
@RunWith(RobolectricTestRunner::class)
class PointRedemptionHistoryActivityTest {
    /**
     * Serves config, the balance and one history entry; every other path gets null.
     */
    private val backend = BoosterTestServer {
        when (it.requestUrl!!.encodedPath) {
            "/config" -> BoosterTestServer.config(point = true)
            "/point" -> """{"amount":1200,"point_unit":"P","description":"My points","icon_url":""}"""
            "/point/histories" -> """[{"id":1,"point_amount":100,"date":"2026-12-01T10:00:00","title":"Check in","description":"Day 1"}]"""
            else -> null
        }
    }

    @Before
    fun setUp() = backend.start()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theScreenStopsAtItsErrorViewAndTheFirstPageStopsAtItsDates() {
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup() }
        assertEquals(ErrorView::class.java.name, rootCauseClass(error))

        val fragment = PointRedemptionHistoryFragment()
        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(PointRedemptionHistoryViewModel::class.java)
        viewModel.loadViewState()

        awaitMain { viewModel.viewState.value is PointRedemptionHistoryViewModel.ViewState.Error }
        // The Error state carries a string resource id, and this failure gives the retry
        // suggestion.
        assertEquals(R.string.bst_retry_suggestion_message, (viewModel.viewState.value as PointRedemptionHistoryViewModel.ViewState.Error).messageResId)
        val request = backend.takeRequest("/point/histories")
        // The first history request asks for page 1, so pages count from one.
        assertEquals("1", request.requestUrl!!.queryParameter("page"))
    }

    @Test
    fun aRetriedPageIsAppendedToThePagesLoadedBeforeIt() {
        // One answer is used per history request, in order: the first page succeeds, the next
        // request fails with IOException, and the retry gets the item with id 2.
        val answers = mutableListOf<Single<List<PointRedemptionHistory>>>(
            Single.just(listOf(PointRedemptionHistory(1, "Check in", "Day 1", Date(0), 100))),
            Single.error(IOException("page 2 failed")),
            Single.just(listOf(PointRedemptionHistory(2, "Check in", "Day 2", Date(0), 100))),
        )
        val repository = object : PointRepository {
            // Never emits. The view model still reaches Loaded, so none of the use cases passed to
            // it waits on this.
            override fun fetchPoint(userId: String): Single<Point> = Single.never()
            override fun fetchPointUnit(userId: String): Single<String> = Single.just("P")
            // removeAt(0) ignores the page number; a fourth request would throw
            // IndexOutOfBoundsException, because only three answers are queued.
            override fun fetchPointRedemptionHistories(userId: String, page: Int) = answers.removeAt(0)
        }
        val config = object : BuzzBoosterConfigRepository {
            // The default config lets the brand color theme resolve without a server.
            override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> = Single.just(BuzzBoosterConfig.default)
        }
        val viewModel = PointRedemptionHistoryViewModel(
            FetchPointUnit(repository), FetchPointRedemptionHistories(repository), FetchBrandColorTheme(FetchBuzzBoosterConfig(config)), "user-1",
        )
        viewModel.loadViewState()
        awaitMain { viewModel.viewState.value is PointRedemptionHistoryViewModel.ViewState.Loaded }
        // This call takes the failing answer, so the state turns to Error.
        viewModel.loadNextPage()
        awaitMain { viewModel.viewState.value is PointRedemptionHistoryViewModel.ViewState.Error }
        // The retry calls loadNextPage again and takes the third answer; for the result below, the
        // view model must still hold page 1's items from before the error.
        viewModel.loadNextPage()
        awaitMain { viewModel.viewState.value is PointRedemptionHistoryViewModel.ViewState.Loaded }

        val histories = (viewModel.viewState.value as PointRedemptionHistoryViewModel.ViewState.Loaded).histories
        // Page 1 gives [1] and the retried page gives [2], so the appended list is [1, 2]; if the
        // error had cleared the loaded items, only [2] would remain.
        assertEquals(listOf(1, 2), histories.map { it.id })
    }
}
