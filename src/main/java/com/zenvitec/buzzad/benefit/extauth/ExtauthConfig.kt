/*
 * Holds the texts, icon and return deep link for the external-auth login screen, created through a
 * Builder. The Builder reads the default title and description from string resources when it is
 * constructed, and its setters override these in any order, each returning the builder. build()
 * first fills in whatever is still unset: the icon falls back to the application's icon, and the
 * deep link is the scheme resource, a Native.a string, the package name and the path resource
 * joined together.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.goggles.Native

class ExtauthConfig(
    val publisherAppIcon: Int?,
    val comebackDeeplink: String,
    val loginTitle: String,
    val loginDescription: String
) : FeatureConfig {

    class Builder(private val context: Context) {
        private var appIcon: Int? = null

        private var comebackDeeplink: String? = null

        private var loginTitle: String = context.getString(R.string.buzz_extauth_login_single_provider_title)

        private var loginDescription: String = context.getString(R.string.buzz_extauth_login_single_provider_description)

        fun setAppIcon(publisherAppIcon: Int): Builder {
            this.appIcon = publisherAppIcon
            return this
        }

        fun setComebackDeeplink(comebackDeeplink: String): Builder {
            this.comebackDeeplink = comebackDeeplink
            return this
        }

        fun setLoginTitle(title: String): Builder {
            this.loginTitle = title
            return this
        }

        fun setLoginDescription(description: String): Builder {
            this.loginDescription = description
            return this
        }

        private fun fillDefaults() {
            if (appIcon == null) {
                // applicationInfo?.icon can itself yield null, so publisherAppIcon may still be
                // null after defaults are filled.
                appIcon = context.applicationInfo?.icon
            }
            if (comebackDeeplink == null) {
                comebackDeeplink =
                    context.getString(R.string.buzz_extauth_deeplink_scheme) +
                        Native.a("00002bda301e37311814984baed7f2029059624a") +
                        "${context.packageName}${context.getString(R.string.buzz_extauth_deeplink_path)}"
            }
        }

        fun build(): ExtauthConfig {
            fillDefaults()

            return ExtauthConfig(
                appIcon,
                comebackDeeplink!!,
                loginTitle,
                loginDescription,
            )
        }
    }
}
