package com.zenvitec.buzzad.benefit.interactor

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.Activity

@RunWith(RobolectricTestRunner::class)
class BuzzRouletteInteractorTest {
    @Test
    fun withoutTheRouletteSdkTheGameIsTheNotIntegratedFallback() {
        // The app doesn't ship the roulette SDK: the reflection check finds none.
        val game = BuzzRouletteInteractor.buzzRoulette

        assertFalse(game.isIntegrated)
        assertFalse(game.isAvailable)
        game.launch(RuntimeEnvironment.getApplication()).test().assertValue(false)
        game.notificationCount.test().assertNoValues().assertError(Throwable::class.java)
        // The pop starts it without a listener.
        game.start(Robolectric.buildActivity(Activity::class.java).get(), null)
    }
}
