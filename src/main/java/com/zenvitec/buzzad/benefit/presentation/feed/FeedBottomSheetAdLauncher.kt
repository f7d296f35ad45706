/*
 * Opens an ad's landing URL either in a bottom sheet or through the wrapped launcher. A bottom
 * sheet is used when the ad is a client action type and the wrapped launcher is a DefaultLauncher.
 * In that case the URL and feed unit id go into a Bundle, and the bottom sheet activity is started
 * with the nested provider class. That provider later reads the same two keys back to set up a
 * FeedBottomSheetAdFragment.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider
import com.goggles.Native

import java.io.Serializable

internal class FeedBottomSheetAdLauncher(private val defaultLauncher: Launcher, private val feedUnitId: String?) : Launcher(), Serializable {

    override fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?, javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>?>?) {
        // The base launch runs first on both paths, before the branch picks where the URL opens.
        super.launch(context, launchInfo, listener, javascriptInterfaces)

        // All three conditions must hold. A null ad, a non-client action type, or a custom
        // (non-default) launcher falls through to the wrapped launcher.
        val useBottomSheet = (launchInfo.ad != null && launchInfo.ad!!.isActionTypeForClient && defaultLauncher is DefaultLauncher)
        if (useBottomSheet) {
            val extras = Bundle().apply {
                putString(FeedBottomSheetFragmentProvider.KEY_URL, launchInfo.uri.toString())
                // feedUnitId may be null, so the fragment can receive a null unit id.
                putString(FeedBottomSheetFragmentProvider.KEY_UNIT_ID, feedUnitId)
            }
            // Only the provider class is passed, not an instance, so the bottom sheet side creates
            // the provider and asks it for the fragment.
            ZenvitecBottomSheet.startActivity(context, FeedBottomSheetFragmentProvider::class.java, extras)
        } else {
            defaultLauncher.launch(context, launchInfo, listener, javascriptInterfaces)
        }
    }

    class FeedBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {

        /**
         * Builds a new fragment on every call. When the bundle is null, the fragment is returned
         * without a unit id or URL.
         */
        override fun getFragment(context: Context, bundle: Bundle?): Fragment {
            return FeedBottomSheetAdFragment().apply {
                if (bundle != null) {
                    setUnitId(bundle.getString(KEY_UNIT_ID))
                    setUrl(bundle.getString(KEY_URL))
                }
            }
        }

        companion object {
            @JvmField
            val KEY_URL = Native.a("00002f45257ef8dc21fc5f227f68e0e962a44ea8c00879f80e753e7d8e118f686aa68b0726f3f510b4f26b154f81c927a236cca46fde2df964671d284f5eb507afc50ba6e4aefee675b98dd24fb1180087fc7376973e30ecda76850e9c721b505883af52")
            @JvmField
            val KEY_UNIT_ID = Native.a("00002f44257ef8dc21fc5f227f68e0e962a44ea8c00879f80e753e7d8e118f686aa68b0726f3f510b4f26b154f81c927a236cca46fde2df964671d284f5eb507afc50ba6e4aefee675b98dd24fb1180087fc73765483d6a7f4fb6b364cecdfeeb53d2f22")
        }
    }
}
