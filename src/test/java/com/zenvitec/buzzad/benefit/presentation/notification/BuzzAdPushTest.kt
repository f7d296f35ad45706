/*
 * Exercises push registration, the scheduled notification worker, the restart receiver and reward
 * notifications under Robolectric. setUp runs RxJava's io and main-thread work inline, points the
 * base server URL at a MockWebServer, installs a WorkManager whose executors run tasks on the
 * calling thread, and clears the push singleton so that each test gets a fresh instance.
 * startWithPush initializes the SDK with a push config and returns that instance. pushWork reads
 * the enqueued notification jobs by the worker's class-name tag, and awaitDialog polls the main
 * looper for a newly shown dialog.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.permission.internal.PermissionActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BuzzAdPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Trampoline runs the SDK's background and main-thread Rx work inline, so its results are
        // visible as soon as a call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.start()
        // Every request to the base domain now reaches the mock server.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // A WorkManager of this test's own, running its work at once (the host names no process).
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setDefaultProcessName(app.packageName).build()
        // From here on, WorkManager.getInstance hands back this instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(direct), true))
        // BuzzAdPush is the process's one instance: each test starts as a new process would.
        BuzzAdPush::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Initializes the SDK with push switched on, plus a default feed config when one is given,
     * then returns the push instance.
     */
    private fun startWithPush(feedConfig: FeedConfig? = null): BuzzAdPush {
        val config = BuzzAdBenefitConfig.Builder(app).apply { feedConfig?.let { setDefaultFeedConfig(it) } }.setFeatureConfig(ConfigurableFeature.PUSH, PushConfig()).build()
        BuzzAdBenefit.init(app, config)
        return BuzzAdPush.getInstance()
    }

    /**
     * Idles the main looper first so pending enqueues land. It then keeps only jobs that are still
     * ENQUEUED; finished or cancelled jobs under the same tag are ignored.
     */
    private fun pushWork(): List<WorkInfo> =
        WorkManager.getInstance(app).also { shadowOf(Looper.getMainLooper()).idle() }.getWorkInfosByTag(NotificationWorker::class.java.name).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), for a showing dialog other than
     * previous. Passing the last dialog lets the second step of a two-dialog flow be told apart
     * from the first.
     */
    private fun awaitDialog(previous: Dialog?): Dialog {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog !== previous && dialog.isShowing) return dialog
            Thread.sleep(10)
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun optInFetchesTheHourOptionsAndSchedulesTheNotificationWork() {
        // Only the hour options are answered: the SDK's other start requests (the pop's unit settings) may come first.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("v1/push/configs")) MockResponse().setBody(HOURS) else MockResponse().setResponseCode(404)
        }
        val push = startWithPush()
        push.privacyPolicyManager.grantConsent()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = false
        push.registerWithDialog(activity, object : BuzzAdPush.OnRegisterListener {
            override fun onSuccess() { confirmed = true }
            override fun onCanceled() {}
        })

        // The first dialog's positive button is what triggers the fetch of the hour options.
        val step1 = awaitDialog(null)
        step1.findViewById<android.view.View>(R.id.positiveButton).performClick()
        // Skips earlier requests until the hour-options call arrives, then checks that it carries
        // the expected app id.
        assertTrue(generateSequence { server.takeRequest() }.first { it.path!!.contains("v1/push/configs") }.path!!.contains("app_id=giftishow"))
        val step2 = awaitDialog(step1)
        val hours = step2.findViewById<LinearLayout>(R.id.layoutNotiPlusCheckbox)
        // The master box, then one box per hour that the stored options give back.
        val evening = hours.getChildAt(hours.childCount - 1) as CheckBox
        // The last box belongs to the last hour in HOURS, 18, so its label must match the parser's
        // text for 18.
        assertEquals(PushHourParser(app).convertHourToString(18), evening.text.toString())
        evening.performClick()
        step2.findViewById<android.view.View>(R.id.positiveButton).performClick()
        assertTrue(confirmed)
        // The listener has already confirmed, but no work is enqueued yet; scheduling waits for
        // the permission answer.
        assertTrue(pushWork().isEmpty())

        // The notification permission prompt answers; the registration completes.
        val prompt = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(prompt).lastRequestedPermission
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertTrue(push.getPushRepository(app).isPushEnabled)
        // The saved hours string parses back to only the one hour that was checked.
        assertEquals(listOf(18), PushHourParser(app).convertFormattedStringToHours(push.getPushRepository(app).pushHours))
        assertEquals(1, pushWork().size)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWorkerPostsTheHoursPushOnceAndOnlyAtAChosenHourAndATapOpensTheFeed() {
        val push = startWithPush(FeedConfig.Builder("feed-1").build())
        val repository = push.getPushRepository(app)
        // The current hour makes the config's slot due now, while (hour + 1) % 24 is a slot that
        // is not due; at hour 23 that wraps to 0.
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        repository.setPushRemoteConfig(JSONObject(
            """{"configs":[{"title":"Now","description":"rewards","schedule_hour_minute":"$hour"}]}"""))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val runWorker = {
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(NotificationWorker::class.java))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // With only the other hour chosen, the worker posts nothing.
        repository.setPushHours(listOf((hour + 1) % 24))
        runWorker()
        assertEquals(0, notifications.size())

        repository.setPushHours(listOf((hour + 1) % 24, hour))
        // Two runs at a chosen hour leave a single notification under NOTIFICATION_ID.
        runWorker()
        runWorker()
        assertEquals(1, notifications.size())
        val posted = notifications.getNotification(NotificationWorker.NOTIFICATION_ID)
        assertEquals("Now", shadowOf(posted).contentTitle)
        assertEquals("rewards", shadowOf(posted).contentText)

        // A tap opens the app, which opens the feed from the push.
        Robolectric.buildActivity(AppCompatActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup()
        val feed = shadowOf(app).nextStartedActivity
        assertEquals(FeedBottomSheetActivity::class.java.name, feed.component!!.className)
        assertEquals(EntryPoint.Type.PUSH, feed.getBundleExtra(FeedBottomSheetActivity.EXTRA_BUNDLE)!!
            .getParcelable<EntryPoint>(FeedBottomSheetActivity.EXTRA_ENTRY_POINT)!!.type)
    }

    @Test
    fun restartArmsTheWorkAgainWhilePushIsEnabled() {
        val push = startWithPush()
        // The intent names the receiver class, so it is delivered to PushRestartReceiver
        // explicitly.
        val restart = Intent("00004d09de0ba66641183e17866063b96cda65200f62a7c0915fbcf8be670d7ec15daa0a6ac27189af010708daaeadb5eb27beb2")
            .setClass(app, PushRestartReceiver::class.java)

        // Before push is enabled the broadcast schedules nothing; once isPushEnabled is set, the
        // same broadcast enqueues exactly one job.
        app.sendBroadcast(restart)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pushWork().isEmpty())

        push.getPushRepository(app).isPushEnabled = true
        app.sendBroadcast(restart)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pushWork().size)
    }

    @Test
    fun rewardNotificationOpensTheAppWithTheConfigsExtras() {
        // High importance is expected on the channel as IMPORTANCE_HIGH, and the extra is expected
        // to travel in the content intent.
        val config = RewardNotificationConfig.Builder().importance(Notification.Importance.High).putExtra("reward", 30).build()

        BuzzAdPush.showRewardNotification(app, config, R.string.bz_push_default_name)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(config.notificationId)
        assertEquals(app.getString(R.string.bz_push_default_name), shadowOf(posted).contentText)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(posted.channelId).importance)
        assertEquals(30, shadowOf(posted.contentIntent).savedIntent.getIntExtra("reward", 0))
        // The saved intent names a component, so the tap opens a specific activity.
        assertFalse(shadowOf(posted.contentIntent).savedIntent.component == null)
    }

    private companion object {
        /**
         * Three hour options, 9, 12 and 18, in that order; the opt-in test reads the last box as
         * 18.
         */
        const val HOURS = """{"configs":[{"title":"Morning","description":"d","icon":null,"schedule_hour_minute":"9"},
                   {"title":"Noon","description":"d","icon":null,"schedule_hour_minute":"12"},
                   {"title":"Evening","description":"d","icon":null,"schedule_hour_minute":"18"}]}"""
    }
}
