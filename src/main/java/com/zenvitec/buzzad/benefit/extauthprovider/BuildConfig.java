package com.zenvitec.buzzad.benefit.extauthprovider;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("00002395b37aeb040a714e514f78635ad1a55dd0");
    public static final int VERSION_CODE = 51321;
    public static final String VERSION_NAME = Native.a("000028f36c5ddc72a0ae9e1d5a48405277b51f51");
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = Native.a("00002c90257ef8dc21fc5f227f68e0e962a44ea851b6fa98660d21c48f2f2e7761ba0425ab3caa50b95685a9a2d6c2629ec97862");
    public static final String SDK_NAME = Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff");
}
