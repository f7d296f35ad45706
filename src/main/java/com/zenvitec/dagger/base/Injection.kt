package com.zenvitec.dagger.base

/**
 * Where the modules leave their component providers for one another, each under its own key.
 */
object Injection {
    val providerMap: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}
