/*
 * Robolectric tests for the hover view and its view model on a 1080 by 1920 screen. Every view
 * shares one config and one preferences file, so a dock saved by one view is what the next view
 * reads. The tests cover a saved dock surviving a collapse, where a drop and a throw land, and the
 * saved state passing through a Parcel.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.AbsSavedState
import android.view.View
import io.eldavik.hover.animation.GestureBlackBox
import io.eldavik.hover.state.HoverViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HoverViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screen = Point(1080, 1920)
    private val config = HoverConfig.Builder(app).build()
    private val prefs = app.getSharedPreferences("hover", Context.MODE_PRIVATE)

    /**
     * The same initial dock goes to both the view model and the view, which starts Hidden. Any
     * other dock the view ends up with must come from the preferences.
     */
    private fun hoverView(initial: SideDock.SidePosition) = HoverView(app, Handler(Looper.getMainLooper()), ExitView(app),
        TabIconView(app, 0), TabMessageView(app, 0), config, HoverViewState.Hidden,
        HoverViewViewModel(GestureBlackBox(screen), prefs, config, initial), initialDockPosition = initial)

    private fun content() = object : HoverContent(ContentView(View(app))) {}

    /** The screen-size lookup names its system service with a hidden token, which the platform does not know. */
    @Test
    fun creatingAHoverViewStopsAtTheScreenSizeLookup() {
        assertThrows(NullPointerException::class.java) { HoverView.createForView(app) }
    }

    @Test
    fun aNewViewKeepsTheSavedDockAndCollapses() {
        val first = hoverView(SideDock.SidePosition(1, 0.5f))
        first.setHoverContent(content())
        // The first view saves side 0 at 25% while the second starts at side 1 at 50%. Finding
        // side 0 and 0.25 shows that the saved dock won.
        first.setSideDock(SideDock.SidePosition(0, 0.25f))
        first.hoverViewViewModel.saveVisualState()

        val second = hoverView(SideDock.SidePosition(1, 0.5f))
        var collapsed = false
        second.addOnStateChangeListener(object : HoverView.DefaultOnStateChangeListener() {
            override fun onCollapsed() { collapsed = true }
        })
        second.setHoverContent(content())
        second.collapse()

        val dock = second.hoverViewViewModel.collapsedDock!!.sidePosition()
        assertEquals(0, dock.side)
        assertEquals(0.25f, dock.verticalDockPositionPercentage)
        assertTrue(second.state is HoverViewState.Collapsed && collapsed)
        // With this config, 25% of the 1920 height is y 480, and side 0 gives x 0.
        assertEquals(Point(0, 480), SideDock.SidePosition(0, 0.25f).calculateDockPosition(screen, config))
    }

    @Test
    fun aDropDocksToItsHalfAndAThrowToWhereItGoes() {
        val model = HoverViewViewModel(GestureBlackBox(screen), prefs, config)
        // A drop with no gesture points: x 700 is past the 540 midline, so it docks on side 1. The
        // y of 2000 is below the screen, so the percent is clamped to the maximum.
        val dropped = model.getCalculatedPosition(screen, 700, 2000)
        assertEquals(1f, dropped.second)
        assertEquals(model.getMaxVerticalPercent(screen.y), dropped.third)

        model.gestureBlackBox.addGesturePoint(Point(900, 800))
        // Advances the main looper's clock 100 ms so the two points are apart in time, with the
        // move from 900 to 700 heading left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        model.gestureBlackBox.addGesturePoint(Point(700, 800))
        // Released at x 700, still in the right half, the throw lands on side 0. The y of 800
        // stays as 800 / 1920, about 0.417.
        val thrown = model.getCalculatedPosition(screen, 700, 800)
        assertEquals(0f, thrown.second)
        assertEquals(800f / screen.y, thrown.third)
    }

    /** An activity parcels its views' saved states and hands them back when it is recreated. */
    @Test
    fun theSavedStateComesBackFromItsParcel() {
        val view = hoverView(SideDock.SidePosition(0, 0.25f))
        // Views without an id save no state, and 7 is the key the state is stored and read back
        // under.
        view.id = 7
        val states = SparseArray<Parcelable>()
        view.saveHierarchyState(states)

        val parcel = Parcel.obtain()
        parcel.writeSparseArray(states)
        parcel.setDataPosition(0)
        val restored = parcel.readSparseArray<Parcelable>(HoverView::class.java.classLoader, Parcelable::class.java)!!
        view.restoreHierarchyState(restored)
        assertTrue(restored[7] is VisualState)
    }

    @Test
    fun aStateWithoutADockLeavesWhatFollowsItInTheParcel() {
        val parcel = Parcel.obtain()
        // A state without a dock is followed by another value. Reading the state must consume
        // exactly what it wrote, so the string still comes next.
        parcel.writeParcelable(VisualState(AbsSavedState.EMPTY_STATE), 0)
        parcel.writeString("next state")
        parcel.setDataPosition(0)
        parcel.readParcelable(VisualState::class.java.classLoader, VisualState::class.java)
        assertEquals("next state", parcel.readString())
    }
}
