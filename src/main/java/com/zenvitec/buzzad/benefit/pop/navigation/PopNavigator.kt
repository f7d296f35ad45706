/*
 * Shows the pop feature's in-app screens by adding fragments to the host activity's feed
 * container, and opens external links. Each added screen gets slide animations and a back stack
 * entry, so the back button undoes it. The custom landing, Potto and settings screens need the
 * context to be an AppCompatActivity and throw IllegalAccessException otherwise. launchUri sends a
 * uri either to an external activity through an intent or, for a matching deep link, to
 * launchPotto, which also records a feed-show event.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class PopNavigator {
    private val logTag = Native.a("00002e33d37c78363befad811ec58be1ad59847f")

    /**
     * Enqueues a pop of the top back stack entry. The add that launchCustomFragment enqueues next
     * on the same manager runs after it, so the new screen replaces the top entry instead of
     * stacking on it.
     */
    private fun popBackStack2(activity: AppCompatActivity) {
        activity.supportFragmentManager.popBackStack()
    }

    private fun addFragment(
        activity: AppCompatActivity,
        fragment: Fragment
    ) {
        // The same animation pair is used for enter and exit and for pop-enter and pop-exit.
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // but the change may be lost if that state is restored.
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right
            )
            .add(R.id.feedContainer, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun isFragmentShown(
        activity: AppCompatActivity,
        fragment: Fragment
    ): Boolean {
        val supportFragmentManager = activity.supportFragmentManager

        // Uses the back stack count as an index into the fragments list. With no entries it reads
        // fragments[0], and with one entry fragments[1]. It then looks in that fragment's child
        // custom content container.
        val topFragment =
            supportFragmentManager
                .fragments[supportFragmentManager.backStackEntryCount]
                .childFragmentManager
                .findFragmentById(R.id.customContentContainer)

        return if (topFragment != null) {
            // Also true when the shown fragment is a subclass of the given fragment's class.
            fragment::class.java.isAssignableFrom(topFragment::class.java)
        } else {
            false
        }
    }

    /**
     * Checks only the scheme and that the host equals this app's package name. The path is not
     * checked here, unlike the Potto branch of launchUri.
     */
    fun isDeepLink(context: Context, uri: Uri): Boolean {
        return uri.scheme == Native.a("00002e36b481ea6f8cd3ba6300034b14d6195af1") && uri.host == context.packageName
    }

    @Throws(IllegalAccessException::class)
    fun launchCustomFragment(
        context: Context,
        customInAppLandingInfo: CustomInAppLandingInfo
    ) {
        if (context is AppCompatActivity) {
            // Skips the launch when a fragment of this type is already shown, so repeated calls
            // don't stack duplicates.
            if (!isFragmentShown(context, customInAppLandingInfo.fragment)) {
                val fragment = CustomInAppLandingFragment.newInstance(customInAppLandingInfo)
                popBackStack2(context)
                addFragment(context, fragment)
            }
        } else {
            throw IllegalAccessException(Native.a("00002e377bf20d8f716b6dd895612015be1e1bbb4d86d9407acd25b81f0d81324c8c227d36bf7ac7e17eb0922e096b08724c95c15c75809892e8a0f213d815da753edd02"))
        }
    }

    fun launchInquiry(
        context: Context,
        unitId: String
    ) {
        InquiryManager.showInquiryPage(context = context, unitId = unitId)
    }

    fun launchPotto(
        context: Context,
        unitId: String,
        popEventSession: PopEventSession?
    ) {
        if (context is AppCompatActivity) {
            // Throws NullPointerException when the unit has no PopConfig, before any fragment is
            // added.
            val config = (BuzzAdBenefitBase.getInstance().config.getUnitConfig(
                unitId,
                PopConfig::class.java
            ) ?: throw NullPointerException(Native.a("00002e39fc32428df9c97776b0536f737db6161180e018069eaa3cff9674acd02f4f5c8c3d1315341eae1d982817e64800e806ea934a9e27d8fa88159ba1d051599e2eadee0c0bb58e48c1acced23e60d0ba53b1"))) as PopConfig

            val pottoFragment =
                PottoFragment.newInstance().apply {
                    arguments = Bundle().apply {
                        // The session may be null and is passed as a parcelable argument.
                        putParcelable(Native.a("00002e38780b407b7f400daf27f23d09f87d1ab3e2be15c2e983b170efe1f2fdad7f86d4c45c3c1288f7a65c0a4b46be051c537dd55abe012bb3569d796a4e9dbe1fcd77b36fb33cfcb363a85cf90a13eeaf6ad2"), popEventSession)
                    }
                }

            addFragment(context, pottoFragment)

            // The FEED_SHOW event is tracked right after the add is enqueued, with attributes
            // built from the same session that was passed to the fragment.
            val popEventTracker = PopEventTracker(
                unitId = unitId,
                attributeMapBuilder = AttributeMapBuilderImpl()
            )
            val attributeMap = popEventTracker.buildSessionAttributeMap(popEventSession)
            popEventTracker.trackEvent(
                eventType = PopEventTracker.EventType.FEED_SHOW,
                eventName = PopEventTracker.EventName.POTTO,
                attributeMap = attributeMap
            )
        } else {
            throw IllegalAccessException(Native.a("00002e3ab073d2e691f97d93fc2d8d2cc3d8bc0a74d7b7409835405ae74fe53e19cd456c06b8bf91941e0da868be6bd05d76e47b"))
        }
    }

    fun launchSettings(context: Context, unitId: String, feedConfig: FeedConfig? = null) {
        if (context is AppCompatActivity) {
            val settingsFragment = SettingsFragment.newInstance().apply {
                arguments = Bundle().apply {
                    // Only one of the two arguments is set. A non-null feedConfig takes precedence
                    // over unitId.
                    if (feedConfig != null) {
                        putSerializable(Native.a("00002e3b780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f921984857d6397a4596acbb3bf6167d0a26075b2e72ffbcee1b4a60693a6a7ea0b1e236fbfdf96134f5ca4e0457baff8d225"), feedConfig)
                    } else {
                        putString(Native.a("00002e3c780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f921984857d6397a4596acbb3bf6167d0a2604ae1b54f23304432c8e6443d294f8598816108a2027e83e3fb63cff81e1ac371"), unitId)
                    }
                }
            }

            addFragment(context, settingsFragment)
        } else {
            throw IllegalAccessException(Native.a("00002e3d013331a7d810be3d8d34e5850b7f913cccb0840bb50501ca632223c88a74d3dba68d3922614a537aecfaac29792c368d"))
        }
    }

    /**
     * Opens the uri in an external activity when its scheme matches,
     * or launches Potto when it is this app's deep link.
     */
    fun launchUri(
        context: Context,
        uri: Uri,
        unitId: String,
        popEventSession: PopEventSession?
    ) {
        // A null scheme gives null here, which fails the == true check. The match is by prefix,
        // not by equality.
        if (uri.scheme?.startsWith(Native.a("00002e2ff0020b9596f3dea3dc4356f5b0b5686e")) == true) {
            val intent = Intent(Native.a("00002ac9de0ba66641183e17866063b96cda652088b4fd7d781c95c9236bfaddd250e650"), uri).apply {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the intent, the error is logged and shown as a toast
                // instead of being thrown.
                BuzzLog.e(logTag, Native.a("00002e3ffc817878e3b2f218ec867497c3387631d76b2ae77dca9ff3124dd044e638343c") + uri)
                Toast.makeText(
                    context,
                    context.getString(R.string.bz_launcher_error_browser),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (uri.scheme == Native.a("00002e36b481ea6f8cd3ba6300034b14d6195af1") && uri.host == context.packageName && uri.path == Native.a("00002e40fc4533ae4e8ffc50d831b1f20c904f9c")) {
            // Reached only when the scheme and host match as in isDeepLink and the path equals a
            // fixed value. Any other uri matches neither branch and is ignored.
            launchPotto(context, unitId, popEventSession)
        }
    }
}
