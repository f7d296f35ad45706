package com.zenrovel.cashblock.ad.plus.adpopcorn;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("000017f7cbcc47a6400fe8924a5fa94e57c579ac");
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = Native.a("000018629e3114eb4660221b11e11e7e020a329d9657ff2c70fdc7120d16c1fa525a477028debc55fae493f64328750ba34df9d9");

    public static final int X_BUILD_SDK_VERSION_CODE = 230809;
    public static final String X_BUILD_SDK_VERSION_NAME = Native.a("0000186525df9a9afe04cce4c7f883d7a73b652a");
    public static final String X_BUILD_SDK_NAME = Native.a("000018632db999f87e7b02cbd5e9e1725859352914b356ca28e13dbbd11f3694de92988c");
    public static final String X_BUILD_SDK_UNIT_NAME = Native.a("00001864726d174c01da602462a14c2037665e9f");
}
