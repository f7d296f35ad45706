package io.eldavik.hover.animation

import android.graphics.Point
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.max

/**
 * Records the latest points of a drag to tell a throw from a drop and where a throw goes.
 */
class GestureBlackBox(private val screenSize: Point) {

    private val points = ArrayDeque<Pair<Point, Long>>()

    fun addGesturePoint(point: Point) {
        points.addLast(point to SystemClock.uptimeMillis())
        if (points.size > MAX_POINTS) points.removeFirst()
    }

    fun clear() = points.clear()

    /**
     * The first recorded x less the last: positive when the gesture moved left.
     */
    val diffX: Int
        get() = if (points.size < 2) 0 else points.first().first.x - points.last().first.x

    private val diffY: Int
        get() = if (points.size < 2) 0 else points.last().first.y - points.first().first.y

    private val elapsedMillis: Long
        get() = if (points.size < 2) 0 else max(1L, points.last().second - points.first().second)

    /**
     * A throw moves sideways at least a third of the screen width per second.
     */
    val isThrowing: Boolean
        get() = points.size >= 2 && abs(diffX) * 1000f / elapsedMillis >= screenSize.x * THROW_SCREENS_PER_SECOND

    /**
     * Where the throw would carry the tab vertically in the time it takes to reach the side,
     * kept on the screen.
     */
    val targetYPosition: Float
        get() {
            val last = points.lastOrNull()?.first ?: return 0f
            if (diffX == 0) return last.y.toFloat()
            val sideDistance = if (diffX > 0) last.x else screenSize.x - last.x
            val projected = last.y + diffY.toFloat() / abs(diffX) * sideDistance
            return projected.coerceIn(0f, screenSize.y.toFloat())
        }

    companion object {
        private const val MAX_POINTS = 5
        private const val THROW_SCREENS_PER_SECOND = 0.33f
    }
}
