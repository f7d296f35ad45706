/*
 * Tests native ad sessions that AdSessionUtil builds from a Verification under Robolectric. It
 * covers the session's ad view, its start into the session manager, its finish and the later
 * destroy of its script WebView. It also covers the rules MediaEvents keeps for a session.
 */
package kr.co.dorlaro.coviad.iab

import android.os.Looper
import android.webkit.WebView
import com.iab.omid.library.covi.adsession.AdSessionImpl
import com.iab.omid.library.covi.adsession.CreativeType
import com.iab.omid.library.covi.adsession.media.MediaEvents
import com.iab.omid.library.covi.internal.SessionManager
import java.time.Duration
import kr.co.dorlaro.coviad.vast.model.Verification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSessionUtilTest {

    @Test
    fun startsAnAdSessionForAWebViewInItsOwnScriptViewAndFinishesIt() {
        val context = RuntimeEnvironment.getApplication()
        val adView = WebView(context)
        val verification = Verification("vendor", "omid", "false", "http://localhost/verification.js", "parameters")

        // Cast to AdSessionImpl to reach the registered ad view and the publisher's WebView.
        val session = AdSessionUtil.getNativeAdSession(context, null, CreativeType.VIDEO, verification) as AdSessionImpl
        session.registerAdView(adView)
        assertEquals(adView, session.adView)

        // The session starts in a script view of its own, then joins the active sessions; as the
        // first one it starts the measurement, whose volume observer asks for the audio service
        // under a hidden name (VolumeObserver.java:33) and gets none.
        assertThrows(NullPointerException::class.java) { session.start() }
        val scriptView = session.publisher.webView
        // Though start threw, the script view has already run JavaScript naming this session's id,
        // and the session is active.
        assertTrue(shadowOf(scriptView).lastEvaluatedJavascript.contains(session.getAdSessionId()))
        assertTrue(SessionManager.getInstance().activeSessions.contains(session))

        session.finish()
        assertTrue(session.g())
        // Finishing takes the session out of both the active and the running sessions.
        assertFalse(SessionManager.getInstance().activeSessions.contains(session))
        assertFalse(SessionManager.getInstance().runningSessions.contains(session))
        // The script view's destroy is looked for only after four seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(shadowOf(scriptView).wasDestroyCalled())
    }

    @Test
    fun mediaEventsComeOncePerSessionBeforeItStartsAndReportOnlyOnceItRuns() {
        val context = RuntimeEnvironment.getApplication()
        val verification = Verification("", "omid", "false", "http://localhost/verification.js", "")
        val session = AdSessionUtil.getNativeAdSession(context, null, CreativeType.VIDEO, verification)

        val mediaEvents = MediaEvents.createMediaEvents(session)
        // A session gets one MediaEvents, and a second creation is refused.
        assertThrows(IllegalStateException::class.java) { MediaEvents.createMediaEvents(session) }
        // Pausing before the session has started is refused.
        assertThrows(IllegalStateException::class.java) { mediaEvents.pause() }
        // 1.5 is outside the volume range MediaEvents accepts.
        assertThrows(IllegalArgumentException::class.java) { mediaEvents.volumeChange(1.5f) }

        session.finish()
        // A finished session still refuses new MediaEvents.
        assertThrows(IllegalStateException::class.java) { MediaEvents.createMediaEvents(session) }
    }
}
