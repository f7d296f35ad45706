package com.zenrovel.cashblock.business.data.store.block;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("000017f7cbcc47a6400fe8924a5fa94e57c579ac");
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = Native.a("00001a369e3114eb4660221b11e11e7e020a329de7b27718a2bb76045533a93896127da2150482c838deafc62b90dbb690c58656");

    public static final int X_BUILD_SDK_VERSION_CODE = 230809;
    public static final String X_BUILD_SDK_VERSION_NAME = Native.a("0000186525df9a9afe04cce4c7f883d7a73b652a");
    public static final String X_BUILD_SDK_NAME = Native.a("00001a375eccf3cd6017bdf139c8610c138f6bf2f8b13b29a47361015d3dba4ad88b04ec8e5190f6c74960057d2213661045161d");
    public static final String X_BUILD_SDK_UNIT_NAME = Native.a("00001864726d174c01da602462a14c2037665e9f");
}
