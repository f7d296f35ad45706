/*
 * The keys under which the SDK config holds each optional feature's settings.
 */
package com.zenvitec.buzzad.benefit.config

enum class ConfigurableFeature {
    EXTAUTH_PROVIDER,
    AD,
    PUSH,
}
