/*
 * A fragment that shows the app's own landing fragment inside a container. newInstance sets the
 * landing, and onViewCreated places it as a child fragment.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.R

/**
 * Holds a custom landing's fragment in its content container. The landing is kept in memory only:
 * a recreated container stays empty.
 */
class CustomInAppLandingFragment : Fragment() {
    /**
     * Set only by newInstance and never written to the arguments, so it is null after the system
     * recreates the fragment.
     */
    private var customInAppLandingInfo: CustomInAppLandingInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bz_pop_custom_in_app_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customInAppLandingInfo?.let {
            // replace keeps a second view creation from stacking a second copy.
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved.
            childFragmentManager.beginTransaction().replace(R.id.customContentContainer, it.fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(customInAppLandingInfo: CustomInAppLandingInfo) = CustomInAppLandingFragment().apply {
            this.customInAppLandingInfo = customInAppLandingInfo
        }
    }
}
