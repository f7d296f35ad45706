/*
 * Robolectric tests for the inquiry form screen. setUp starts a loopback server, registers
 * ImageProvider under AUTHORITY so picked content URIs resolve to a name, and opens
 * RequestActivity. The pick helper clicks the attach icon, takes the started picker intent and
 * answers it with a ClipData of content URIs. Each URI's stream is registered as 100 zero bytes,
 * so the screen's copy step has data to read. The tests cover copying and the five-image cap, an
 * image with no stream, and the form's validation order up to a send that never reaches the
 * server.
 */
package com.mitetix.nstation.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.goggles.Native
import com.mitetix.nstation.Loopback
import com.mitetix.nstation.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RequestActivityTest {
    /** Serves picked images under the column name the screen asks for. */
    class ImageProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns the same one-row cursor naming the file shot.png, so distinct copies
         * cannot come from the name alone, as the first test checks.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(Native.a("0000742836a5119e5481f3fba5691c5700145cb0"))).apply { addRow(arrayOf("shot.png")) }
        /**
         * Only queries are served; the provider stores nothing and its other calls return null or
         * 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var server: MockWebServer
    private lateinit var activity: RequestActivity

    @Before
    fun setUp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        server = Loopback.start(app)
        // The provider is registered before the activity is built so the screen's queries resolve.
        Robolectric.setupContentProvider(ImageProvider::class.java, AUTHORITY)
        activity = Robolectric.buildActivity(RequestActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun pick(vararg names: String) {
        activity.findViewById<android.view.View>(R.id.iv_attach).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val uris = names.map { Uri.parse("content://$AUTHORITY/$it") }
        // Each URI yields 100 zero bytes, which is why every copied file is expected to be 100
        // bytes long.
        for (uri in uris) shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(ByteArray(100)) }
        // The first URI starts the clip and the rest are added as items; the clip's label is
        // empty.
        val clip = ClipData.newRawUri("", uris[0])
        for (uri in uris.drop(1)) clip.addItem(ClipData.Item(uri))
        // The picker is answered with RESULT_OK and only clipData set, with no single data URI.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
    }

    /** Every picked image gets its own copy and row, and a batch past five is refused whole. */
    @Test
    fun screenshotsAreCopiedUnderTheirOwnNamesUpToFive() {
        pick("a", "b")
        val rows = activity.findViewById<LinearLayout>(R.id.ll_screenshot)
        assertEquals(2, rows.childCount)
        // Both images are named shot.png by the provider, yet their paths must still differ.
        assertEquals(2, activity.screenshotPaths.toSet().size)
        for (path in activity.screenshotPaths) assertEquals(100L, File(path).length())

        // Four more on top of two would make six, so the whole batch is refused with a toast and
        // the row count stays at two.
        pick("c", "d", "e", "f")
        assertEquals(activity.getString(R.string.ns_max_image_5), ShadowToast.getTextOfLatestToast())
        assertEquals(2, rows.childCount)

        // Deleting the first row also drops its path from screenshotPaths.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.iv_screenshot_delete).performClick()
        assertEquals(1, activity.screenshotPaths.size)
    }

    /** A picked image that cannot be opened is left out, and the screen stays. */
    @Test
    fun anImageThatCannotBeOpenedIsLeftOut() {
        activity.findViewById<android.view.View>(R.id.iv_attach).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // No stream is registered for "gone", so opening it fails.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://$AUTHORITY/gone")))
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.ll_screenshot).childCount)
        assertTrue(activity.screenshotPaths.isEmpty())
    }

    /**
     * The form is checked field by field; the phone check uses a hidden pattern that only its
     * own token passes. The sent form then meets HttpRequester's hidden POST method name, which
     * the platform refuses: the spinner closes and the form stays open.
     */
    @Test
    fun inquiryIsCheckedAndSentUntilTheHiddenMethodName() {
        val positive = activity.findViewById<android.view.View>(R.id.tv_positive)
        // The send button stays disabled until the agreement box is checked.
        assertFalse(positive.isEnabled)
        activity.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        assertTrue(positive.isEnabled)

        positive.performClick()
        // With every field empty, the first message is the enter-all one.
        assertEquals(activity.getString(R.string.ns_enter_all), ShadowToast.getTextOfLatestToast())

        activity.setRequestType(activity.getString(R.string.ns_request_type_participate))
        activity.nameInput.setText("Kim")
        activity.emailInput.setText("bad")
        activity.inquiryInput.setText("No reward")
        activity.phoneInput.setText("010-1234-5678")
        // The email is invalid too, yet the phone error comes first, so the phone is checked
        // before the email.
        positive.performClick()
        assertEquals(activity.getString(R.string.ns_not_phone_form), ShadowToast.getTextOfLatestToast())

        // The value from Native.a is the token the doc says passes the phone check, so the next
        // failure is the email one.
        activity.phoneInput.setText(Native.a("000077aad6f39f6be8e093fb483c150279f30386e6b9f416a344223416541c54dcb6e5d502b772178fc21a8e119f8fad3cff69b9"))
        positive.performClick()
        assertEquals(activity.getString(R.string.ns_not_email_form), ShadowToast.getTextOfLatestToast())

        // The padded address passes the email check and the form goes on to send.
        activity.findViewById<EditText>(R.id.et_email).setText(" kim@example.com ")
        positive.performClick()
        val spinner = ShadowDialog.getLatestDialog()
        assertTrue(spinner.isShowing)
        Loopback.idleUntil { !spinner.isShowing }
        assertFalse(activity.isFinishing)
        // Once the spinner closes, the activity is still open and no request has reached the
        // server.
        assertEquals(0, server.requestCount)
    }

    companion object {
        /**
         * This authority is shared by the provider registration in setUp and the URIs built in
         * pick.
         */
        const val AUTHORITY = "com.mitetix.nstation.test.images"
    }
}
