package com.lanriza.giftishow.data.api;

import java.util.EnumMap;
import java.util.Map;

/**
 * Where the app's backend is: ApiConstants' hosts are the defaults, and set points one elsewhere
 * (a test server, the stand-in on this machine). Read on every request.
 */
public final class ApiUrlSettings {
    public enum Host {
        BASE, PUSH, LOGIN
    }

    private static final Map<Host, String> urls = new EnumMap<>(Host.class);

    static {
        urls.put(Host.BASE, ApiConstants.baseUrl);
        urls.put(Host.PUSH, ApiConstants.pushHost);
        urls.put(Host.LOGIN, ApiConstants.loginPath);
    }

    private ApiUrlSettings() {
    }

    public static String get(Host host) {
        return urls.get(host);
    }

    public static void set(Host host, String url) {
        urls.put(host, url);
    }
}
