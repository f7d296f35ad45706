package com.zenvitec.booster.internal.feature.userevent

import android.database.sqlite.SQLiteException
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * User events reach the app's listeners, and, once the tracker is initialised on the booster's
 * graph, the BI event pipeline. That pipeline stores its events in BIEventDatabase, whose checked-in
 * schema SQL is made of Native.a values: SQLite refuses it, so BI events go no further.
 */
@RunWith(RobolectricTestRunner::class)
class UserEventTrackerTest {
    private val received = mutableListOf<UserEvent>()
    private val listener = object : UserEventListener {
        override fun onUserEvent(userEvent: UserEvent) {
            received.add(userEvent)
        }
    }

    @After
    fun tearDown() {
        UserEventTracker.listeners.remove(listener)
        UserEventTracker.instance = null
        BIEventDatabase.instance = null
    }

    @Test
    fun aTrackedEventReachesTheListenersAndTheBiPipelineStopsAtItsDatabase() {
        val context = RuntimeEnvironment.getApplication()
        UserEventTracker.listeners.add(listener)
        UserEventTracker.init(
            DaggerBuzzBoosterComponent.builder().applicationContext(context).appKey("app-key").baseUrl("http://127.0.0.1/").build(),
        )
        assertNotNull(UserEventTracker.instance!!.sendBIEvent)

        UserEventTracker.track(UserEventType.RIBBON_BANNER_CLICK, mapOf(UserEventValueKey.INDEX to 1, UserEventValueKey.TARGET to "c-1"))

        assertEquals(listOf(UserEvent("ribbon_banner_click", mapOf("index" to 1, "target" to "c-1"))), received)
        assertThrows(SQLiteException::class.java) {
            Completable.fromAction { BIEventDatabase.getDatabase(context)!!.openHelper.writableDatabase }
                .subscribeOn(Schedulers.io()).blockingAwait()
        }
    }
}
