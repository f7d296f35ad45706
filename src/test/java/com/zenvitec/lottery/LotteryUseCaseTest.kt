/*
 * Tests LotteryUseCase through the chain it is built from. Retrofit with Gson and RxJava2 adapters
 * talks to MockWebServer, and the service API, remote data source with mapper and repository sit
 * on top. The chain is put together with the generated factory classes. The first two tests check
 * the request shape and how ticket JSON maps onto LotteryTicket. The third builds tickets directly
 * to check the failed and drawable rules. Results arrive on the main looper, so awaitOnMainLooper
 * alternates short waits with idling that looper.
 */
package com.zenvitec.lottery

import android.os.Looper
import com.zenvitec.lottery.data.LotteryMapper_Factory
import com.zenvitec.lottery.data.LotteryRemoteDataSource_Factory
import com.zenvitec.lottery.data.LotteryRepositoryImpl_Factory
import com.zenvitec.lottery.di.LotteryModule_ProvideLotteryServiceApiFactory
import io.reactivex.observers.TestObserver
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LotteryUseCaseTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /** The chain that the pop component wires, from its Retrofit to the use case. */
    private fun useCase(): LotteryUseCase {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The provider lambda hands back the Retrofit built above, so the API talks to the mock
        // server.
        val api = LotteryModule_ProvideLotteryServiceApiFactory.create { retrofit }
        val dataSource = LotteryRemoteDataSource_Factory.create(api, LotteryMapper_Factory.create())
        return LotteryUseCase_Factory.create(LotteryRepositoryImpl_Factory.create(dataSource)).get()
    }

    /**
     * Loops for up to 5 s. Each pass waits 20 ms for a terminal event, then idles the main looper
     * so main-thread deliveries run, and the loop ends at the first value or error. After a
     * timeout there are no values, and the caller's single() throws.
     */
    private fun <T> TestObserver<T>.awaitOnMainLooper(): TestObserver<T> {
        val end = System.currentTimeMillis() + 5000
        while (valueCount() == 0 && errorCount() == 0 && System.currentTimeMillis() < end) {
            awaitTerminalEvent(20, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return assertNoErrors()
    }

    @Test
    fun drawPostsTheLotteryIdAndMapsTheTicket() {
        server.enqueue(MockResponse().setBody(
            """{"id":"t1","lottery":{"id":"42","day":"3","drawable":true,"winning_numbers":[]},"numbers":["7","19"]}"""))

        // The Long id 42 is posted as the string "42" under lottery_ticket_id.
        val ticket = useCase().draw(42L).test().awaitOnMainLooper().values().single()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("""{"lottery_ticket_id":"42"}""", request.body.readUtf8())
        assertEquals(42L, ticket.lottery.id)
        // Numbers are padded to six slots with null: ["7","19"] becomes [7, 19, null, null, null,
        // null].
        assertEquals(listOf(7, 19, null, null, null, null), ticket.numbers)
        assertTrue(ticket.drawable())
        // With two of six numbers filled on day 3, slots 2 and 3 are the drawable ones.
        assertEquals(listOf(2, 3), ticket.drawableIndices)
    }

    @Test
    fun getLotteryMapsTheActiveLotteryOnTheMainThread() {
        server.enqueue(MockResponse().setBody(
            """{"id":"t2","lottery":{"id":"9","day":"6","drawable":false,"winning_numbers":["1","2","3","4","5","6"]},"numbers":["6","5","4","3","2","1"]}"""))

        val ticket = useCase().getLottery().test().awaitOnMainLooper().values().single()

        assertEquals("GET", server.takeRequest().method)
        // Day 6 counts as the last day. Six numbers make the ticket complete, and it wins although
        // the numbers come in reverse order of the winning ones.
        assertTrue(ticket.lottery.isLastDay)
        assertTrue(ticket.isComplete)
        assertTrue(ticket.isWinner)
        assertFalse(ticket.failed())
    }

    @Test
    fun aTicketFailsOnceTwoDaysAreMissedOrTheLotteryEndedShort() {
        // On day 4, two numbers means two days missed, so the ticket fails and cannot draw. Three
        // numbers is one day behind, so it still draws. An ended lottery on day 6 with five
        // numbers fails and does not win.
        val missedTwo = LotteryTicket(Lottery(1, true, 4, null), listOf(1, 2, null, null, null, null))
        val caughtUp = LotteryTicket(Lottery(1, true, 4, null), listOf(1, 2, 3, null, null, null))
        val endedShort = LotteryTicket(Lottery(1, false, 6, listOf(1, 2, 3, 4, 5, 6)), listOf(1, 2, 3, 4, 5, null))

        assertTrue(missedTwo.failed())
        assertFalse(missedTwo.drawable())
        assertFalse(caughtUp.failed())
        assertTrue(caughtUp.drawable())
        assertTrue(endedShort.failed())
        assertFalse(endedShort.isWinner)
    }
}
