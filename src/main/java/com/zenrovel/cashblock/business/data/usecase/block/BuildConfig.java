package com.zenrovel.cashblock.business.data.usecase.block;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("000017f7cbcc47a6400fe8924a5fa94e57c579ac");
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = Native.a("00001a419e3114eb4660221b11e11e7e020a329de7b27718a2bb76045533a93896127da2b0124d1a7c23385f1acfd8084264cab8590055f2077bf26dd69cf81fcc0a2d4c");

    public static final int X_BUILD_SDK_VERSION_CODE = 230809;
    public static final String X_BUILD_SDK_VERSION_NAME = Native.a("0000186525df9a9afe04cce4c7f883d7a73b652a");
    public static final String X_BUILD_SDK_NAME = Native.a("00001a425eccf3cd6017bdf139c8610c138f6bf2fe47d2d9fee0d1de3f8249b4b1afbdcac26230380c2a07139043b9b9f75fed41");
    public static final String X_BUILD_SDK_UNIT_NAME = Native.a("00001864726d174c01da602462a14c2037665e9f");
}
