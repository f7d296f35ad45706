package com.zenrovel.cashblock.business.data.store.remote;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("000017f7cbcc47a6400fe8924a5fa94e57c579ac");
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = Native.a("00001a399e3114eb4660221b11e11e7e020a329de7b27718a2bb76045533a93896127da266a0f7057b4b4d14831adbb420e90149");

    public static final int X_BUILD_SDK_VERSION_CODE = 230809;
    public static final String X_BUILD_SDK_VERSION_NAME = Native.a("0000186525df9a9afe04cce4c7f883d7a73b652a");
    public static final String X_BUILD_SDK_NAME = Native.a("00001a3a5eccf3cd6017bdf139c8610c138f6bf2ac045c1c6dbcebc06813b11ee8328ab3b7a84db4a9c48b93e2b9800f033f1240");
    public static final String X_BUILD_SDK_UNIT_NAME = Native.a("00001864726d174c01da602462a14c2037665e9f");
}
