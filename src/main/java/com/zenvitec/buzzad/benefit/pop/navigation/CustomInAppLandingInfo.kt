package com.zenvitec.buzzad.benefit.pop.navigation

import androidx.fragment.app.Fragment

/**
 * A screen of the app's own that the pop's feed shows in place of a landing page.
 */
class CustomInAppLandingInfo(val fragment: Fragment)
