/*
 * Tests the potto view model against a MockWebServer serving the lottery API, plus the result
 * dialog's layout. The view model is built by chaining the generated factories over a Retrofit
 * client pointed at the server. Each test queues responses in order, calls fetchLotteryTicket or
 * draw, and then checks three things: the requests the server took, the LiveData values and the
 * draw count kept in preferences. LiveData values arrive through the main looper, so await polls
 * and idles it until a value appears. The dialog test shows PottoResultDialogFragment in a bare
 * FragmentActivity and reads the balls it inflates.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoResultDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lottery.LotteryUseCase_Factory
import com.zenvitec.lottery.data.LotteryMapper_Factory
import com.zenvitec.lottery.data.LotteryRemoteDataSource_Factory
import com.zenvitec.lottery.data.LotteryRepositoryImpl_Factory
import com.zenvitec.lottery.di.LotteryModule_ProvideLotteryServiceApiFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class PottoViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so the test can read the draw count the view model stored through this same
     * preference store.
     */
    private val stateUseCase = PottoStateUseCase(PreferenceStore(context, "potto-test"))

    @After
    fun tearDown() = server.shutdown()

    /** The potto screen's view model as the potto component wires it, on a loopback lottery server. */
    private fun viewModel(): PottoViewModel {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The lambda is the Retrofit provider. Each factory below takes the provider built on the
        // line above it, so api, data source, repository and use case are assembled by hand.
        val api = LotteryModule_ProvideLotteryServiceApiFactory.create { retrofit }
        val dataSource = LotteryRemoteDataSource_Factory.create(api, LotteryMapper_Factory.create())
        val lotteryUseCase = LotteryUseCase_Factory.create(LotteryRepositoryImpl_Factory.create(dataSource)).get()
        return PottoViewModel_Factory.newInstance(
            PottoConfig.Builder("potto-unit").build(), lotteryUseCase, stateUseCase, PottoMapper(context),
            NativeAdLoader("potto-unit"), "pop-unit",
        )
    }

    /**
     * Polls for up to five seconds, sleeping 20 ms and then running pending main-looper tasks each
     * round. It returns at once if a value is already set, and returns null when time runs out. A
     * LiveData that already holds a stale value would therefore not be waited on.
     */
    private fun <T> LiveData<T>.await(): T? {
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value
    }

    @Test
    fun drawsTodaysNumberOfTheWeeksTicket() {
        // Responses are served in queue order: this one answers the ticket fetch with number 7
        // drawn, and the next answers the draw with 7 and 23.
        server.enqueue(MockResponse().setBody(
            """{"id":"t1","lottery":{"id":"42","day":"1","drawable":true,"winning_numbers":[]},"numbers":["7"]}"""))
        server.enqueue(MockResponse().setBody(
            """{"id":"t1","lottery":{"id":"42","day":"1","drawable":true,"winning_numbers":[]},"numbers":["7","23"]}"""))
        val viewModel = viewModel()

        viewModel.fetchLotteryTicket()
        val potto = viewModel.potto.await()!!
        assertEquals(42L, potto.lotteryId)
        assertTrue(potto.drawable)
        // The first two daily items are expected to be Mon and Tue, and the first three carry
        // drawable flags true, true and false.
        assertEquals(listOf("Mon", "Tue"), potto.items.take(2).map { it.date })
        assertEquals(listOf(true, true, false), potto.items.take(3).map { it.drawable })

        viewModel.draw()
        // 23 is the number the second response holds beyond the 7 already drawn, and drawnNumber
        // is expected to report it.
        assertEquals(23, viewModel.drawnNumber.await())

        // takeRequest returns requests in arrival order: first the GET for the ticket, then the
        // draw, whose JSON body carries 42, the lottery id from the first response.
        assertEquals("GET", server.takeRequest().method)
        assertEquals("""{"lottery_ticket_id":"42"}""", server.takeRequest().body.readUtf8())
        // After the draw, potto holds the ticket from the second response with two numbers, and
        // the stored draw count reads 2.
        assertEquals(2, viewModel.potto.value!!.drawnNumberSize())
        assertEquals(2, stateUseCase.getPottoDrawCount())
    }

    @Test
    fun aServerErrorReachesThePottoError() {
        // Only a 500 is queued, so the fetch is expected to surface through pottoError while potto
        // stays unset.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = viewModel()

        viewModel.fetchLotteryTicket()

        assertNotNull(viewModel.pottoError.await())
        assertNull(viewModel.potto.value)
    }

    @Test
    fun theResultShowsTheWinningNumbersAsBalls() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PottoResultDialogFragment.newInstance(PottoResultDialogFragment.PottoResultType.WIN, listOf(3, 8, 15, 16, 23, 42), true)

        dialog.show(activity.supportFragmentManager, PottoResultDialogFragment.TAG)
        // show commits the fragment through the main looper; idling runs that commit so
        // requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val balls = view.findViewById<LinearLayout>(R.id.resultBalls)
        // Each child of resultBalls is one ball whose textView shows a number, in the order the
        // list was passed to newInstance.
        assertEquals(listOf("3", "8", "15", "16", "23", "42"), (0 until balls.childCount).map {
            balls.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString()
        })
        assertEquals(context.getString(R.string.pop_potto_result_win), view.findViewById<TextView>(R.id.resultTitle).text.toString())
    }
}
