/*
 * A 250 ms ticker on the main looper copies VideoView's position into positionMs on each run, then
 * sends the tracking URLs and quartile events that position has reached. play, pause, completion
 * and error start or stop the ticker and move the flags started, playbackEnded and adCompleted,
 * which choose play's branch and whether tracking still goes out. Media events pass through
 * measure, which swallows runtime failures, so a failing measurement session leaves playback
 * running. Detaching stops the ticker and finishes the session.
 */
package kr.co.dorlaro.coviad.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import com.iab.omid.library.covi.adsession.AdSession
import com.iab.omid.library.covi.adsession.CreativeType
import com.iab.omid.library.covi.adsession.ErrorType
import com.iab.omid.library.covi.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.covi.adsession.media.InteractionType
import com.iab.omid.library.covi.adsession.media.MediaEvents

import java.util.Collections

import kotlin.jvm.internal.Ref

import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.iab.AdSessionUtil
import kr.co.dorlaro.coviad.vast.model.VastAd

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Plays the ad's video in Android's VideoView. While it plays, it requests each tracking URL once
 * playback passes the URL's offset, and it reports playback to its AdListener and to the ad's
 * measurement session. A tap on the button plays, resumes or replays; a tap elsewhere opens the
 * ad's landing page.
 */
class CoviAdPlayerView(context: Context, private val vastAd: VastAd) : FrameLayout(context) {

    /**
     * Tracking requests in flight, by event. TrackingEventCallback clears an entry when its request
     * ends; the calls still here are cancelled when the view goes.
     */
    val trackingCalls: MutableMap<String, Call?> = Collections.synchronizedMap(HashMap())

    /**
     * Logs each tracking response.
     */
    var showNetworkLog: Boolean = false

    /**
     * Taken from the inflated video_player_view layout; init throws if that layout has no
     * player_view.
     */
    private val playerView: VideoView
    private val playButton: ImageView
    private val httpClient = OkHttpClient()
    /**
     * Last sampled position in milliseconds, one holder shared with every TrackingEventCallback;
     * completion raises it to the full duration.
     */
    private val positionMs = Ref.LongRef()
    private val progressHandler = Handler(Looper.getMainLooper())
    private var adListener: AdListener? = null
    private var adSession: AdSession? = null
    private var mediaEvents: MediaEvents? = null
    /**
     * Set by the first play and never cleared, so every later play that is not a replay counts as
     * a resume.
     */
    private var started = false
    private var playbackEnded = false
    /**
     * Once true, no tracking URLs or quartiles go out; completion sets it, so a replay sends none.
     */
    private var adCompleted = false
    private var quartilesReported = 0

    private val progressTicker = object : Runnable {
        override fun run() {
            positionMs.element = playerView.currentPosition.toLong()
            sendTrackingEvents()
            reportQuartiles()
            // The !playbackEnded half keeps ticking while the video is not playing yet; pause,
            // completion, error and detach remove the ticker instead.
            if (playerView.isPlaying || !playbackEnded) {
                progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    val isPlaying: Boolean
        get() = playerView.isPlaying

    /**
     * Inflates before findViewById, and adds the button after the layout so the FrameLayout draws
     * it above the video; measurement starts last because it registers this view and the button.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this, true)
        playerView = findViewById<VideoView>(R.id.player_view)!!
        playButton = ImageView(context)
        playButton.setImageResource(R.drawable.ic_play)
        playButton.setOnClickListener { play() }
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        playerView.setOnPreparedListener { adListener?.onReadyToPlay() }
        playerView.setOnCompletionListener { onPlaybackCompleted() }
        playerView.setOnErrorListener { _, what, extra ->
            onPlaybackError(what, extra)
            true
        }
        setOnClickListener { openLanding() }
        playerView.setVideoURI(Uri.parse(vastAd.creative.mediaFile.url))
        startMeasurement()
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    /**
     * Starts, resumes, or after the end replays from the beginning.
     */
    fun play() {
        if (playerView.isPlaying) {
            return
        }
        // A replay sends no measurement event, and since adCompleted stays true, no tracking
        // either.
        if (playbackEnded) {
            playbackEnded = false
            playerView.seekTo(0)
            startPlayback()
            adListener?.onReplay()
        } else if (!started) {
            started = true
            startPlayback()
            // Measurement start takes the duration in seconds and a player volume of 1.
            measure { start(vastAd.creative.duration.toFloat(), 1f) }
            adListener?.onVideoStarted()
        } else {
            startPlayback()
            measure { resume() }
            adListener?.onResume()
        }
    }

    fun pause() {
        if (!playerView.isPlaying) {
            return
        }
        playerView.pause()
        progressHandler.removeCallbacks(progressTicker)
        showButton(R.drawable.ic_play)
        measure { pause() }
        adListener?.onPause()
    }

    /**
     * A completed ad sends no more tracking requests; its button offers a replay.
     */
    fun setAdCompleted(completed: Boolean) {
        adCompleted = completed
        if (completed && !playerView.isPlaying) {
            showButton(R.drawable.ic_replay)
        }
    }

    private fun startPlayback() {
        playerView.start()
        playButton.visibility = GONE
        progressHandler.post(progressTicker)
    }

    private fun showButton(drawable: Int) {
        playButton.setImageResource(drawable)
        playButton.visibility = VISIBLE
    }

    private fun onPlaybackCompleted() {
        progressHandler.removeCallbacks(progressTicker)
        // Raised to at least the duration so trackings due within the last interval still fire: a
        // 15 s ad last sampled at 14,800 ms still sends a tracking at offset 15.0. This must run
        // before adCompleted is set, or sendTrackingEvents would return at once.
        positionMs.element = maxOf(positionMs.element, vastAd.creative.duration * 1000L)
        sendTrackingEvents()
        // Skips complete when the ad was already marked completed, such as at the end of a replay.
        if (!adCompleted) {
            measure { complete() }
        }
        adCompleted = true
        playbackEnded = true
        showButton(R.drawable.ic_replay)
        adListener?.onVideoEnded()
    }

    private fun onPlaybackError(what: Int, extra: Int) {
        progressHandler.removeCallbacks(progressTicker)
        try {
            // Passes VideoView's what and extra codes to the session; no flag changes, so a later
            // play resumes.
            adSession?.error(ErrorType.VIDEO, "what=$what extra=$extra")
        } catch (e: RuntimeException) {
            // measurement never stops the player
        }
        adListener?.onError()
    }

    private fun openLanding() {
        val clickThrough = vastAd.creative.videoClicks.clickThrough
        // Without a click-through a tap does nothing, click tracking included.
        if (clickThrough.isBlank()) {
            return
        }
        vastAd.creative.videoClicks.clickTracking.forEach { sendTracking(CLICK_EVENT, it) }
        measure { adUserInteraction(InteractionType.CLICK) }
        // NEW_TASK lets the view's context start an activity even when it is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickThrough)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        adListener?.onLanding()
    }

    /**
     * Requests each tracking URL whose offset playback has passed, once per ad.
     */
    private fun sendTrackingEvents() {
        if (adCompleted) {
            return
        }
        for ((event, trackings) in vastAd.creative.trackEvents) {
            for (tracking in trackings) {
                // Offsets are seconds and the position milliseconds: offset 3.5 fires on the first
                // tick at or past 3,500 ms. state turns 1 before the request, so no tracking is
                // sent twice, even one whose URL is dropped.
                if (tracking.state == 0 && tracking.offset * 1000 <= positionMs.element) {
                    tracking.state = 1
                    sendTracking(event, tracking.url)
                }
            }
        }
    }

    private fun sendTracking(event: String, trackingUrl: String) {
        val url = trackingUrl.toHttpUrlOrNull() ?: return
        val call = httpClient.newCall(Request.Builder().url(url).build())
        // Keyed by event, so a second call for the same event replaces the first entry.
        trackingCalls[event] = call
        call.enqueue(TrackingEventCallback(this, event, positionMs, trackingUrl))
    }

    private fun reportQuartiles() {
        val durationMs = vastAd.creative.duration * 1000L
        if (durationMs <= 0 || adCompleted) {
            return
        }
        // Integer form of position/duration >= n/4: a 20 s ad reports at 5,000, 10,000 and 15,000
        // ms, and a tick past several thresholds, as after a seek, reports each in turn.
        while (quartilesReported < 3 && positionMs.element * 4 >= durationMs * (quartilesReported + 1)) {
            quartilesReported++
            when (quartilesReported) {
                1 -> measure { firstQuartile() }
                2 -> measure { midpoint() }
                else -> measure { thirdQuartile() }
            }
        }
    }

    /**
     * Opens the measurement session with this view as the ad and the button as a control over it.
     * An ad without a verification script, or a session the library refuses, plays unmeasured.
     */
    private fun startMeasurement() {
        try {
            // If a later step throws, adSession stays set without mediaEvents: errors and finish
            // still reach it, while media events become no-ops.
            val session = AdSessionUtil.getNativeAdSession(context, null, CreativeType.VIDEO, vastAd.verification)
            adSession = session
            session.registerAdView(this)
            session.addFriendlyObstruction(playButton, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
            // MediaEvents is created before session.start, the order the measurement SDK requires.
            mediaEvents = MediaEvents.createMediaEvents(session)
            session.start()
        } catch (e: Exception) {
            // measurement never stops the player
        }
    }

    private fun measure(event: MediaEvents.() -> Unit) {
        try {
            mediaEvents?.event()
        } catch (e: RuntimeException) {
            // measurement never stops the player
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressHandler.removeCallbacks(progressTicker)
        // Copies the calls under the map's lock, as iterating a synchronized map needs while
        // callbacks may remove entries, then cancels them outside the lock.
        synchronized(trackingCalls) { trackingCalls.values.toList() }.forEach { it?.cancel() }
        adSession?.finish()
        // With the session gone, later measure calls do nothing; measurement starts only in init,
        // so a view attached again plays unmeasured.
        adSession = null
        mediaEvents = null
    }

    interface AdListener {
        fun onReadyToPlay()

        fun onVideoStarted()

        fun onVideoEnded()

        fun onLanding()

        fun onReplay()

        fun onResume()

        fun onPause()

        fun onError()
    }

    companion object {
        /**
         * Tracking and quartiles fire up to this long after their offset.
         */
        private const val PROGRESS_INTERVAL_MS = 250L
        private const val CLICK_EVENT = "click"
    }
}
