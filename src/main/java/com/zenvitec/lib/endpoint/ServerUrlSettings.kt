/*
 * Keeps one table per process from each server domain to its address, built when the object is
 * first used. Callers read an address, read it with a path appended, or replace it.
 */
package com.zenvitec.lib.endpoint

import com.goggles.Native

object ServerUrlSettings {
    private val serverUrls: MutableMap<ServerDomain, ServerUrl> =
        LinkedHashMap<ServerDomain, ServerUrl>().apply {
            // BASE, AUTH, LOTTERY and BUZZSCREEN_BASE share the same address
            val baseUrl = Native.a("0000381e2037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d75c55a9793f52bfe0b26abef4d25d9fa0e")
            // The four shared domains get separate ServerUrl objects, so a later set on one of
            // them leaves the others on the original address.
            put(ServerDomain.BASE,ServerUrl(baseUrl))
            put(ServerDomain.INQUIRY,ServerUrl(Native.a("000038202037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d7563b477e120984050171bf4f4af831597ae514458ae65591721920b143f19b96a")))
            put(ServerDomain.AUTH,ServerUrl(baseUrl))
            put(ServerDomain.LOTTERY,ServerUrl(baseUrl))
            put(ServerDomain.OFFERWALL,ServerUrl(Native.a("000038222037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d755265e161506740fa7ac5adb93c52bcb5")))
            put(ServerDomain.BOOSTER_API,ServerUrl(Native.a("0000381f2037b4f3e02e2d3b860efbf8d82ba12f97b909fd9aef47e9f1b14828f4434208760d33e689c3e50f73a1d2f192701303")))
            put(ServerDomain.BUZZSCREEN_BASE,ServerUrl(baseUrl))
        }

    @JvmStatic
    operator fun get(domain: ServerDomain): ServerUrl {
        // getValue throws NoSuchElementException for a domain with no entry; the seven domains put
        // above each have one.
        return serverUrls.getValue(domain)
    }

    @JvmStatic
    operator fun get(
        domain: ServerDomain,
        relativeUrl: String,
    ): ServerUrl {
        // The stored entry stays unchanged; the appended path lives only in the returned
        // ServerUrl.
        return serverUrls.getValue(domain)
            .relativeUrl(relativeUrl)
    }

    @JvmStatic
    operator fun set(
        domain: ServerDomain,
        url: ServerUrl
    ) {
        // Replaces or adds the domain's entry, which later get calls return.
        serverUrls[domain] = url
    }
}
