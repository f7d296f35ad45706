package com.zenvitec.buzzad.benefit.notification;

import com.goggles.Native;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = Native.a("00002d2b780b407b7f400daf27f23d09f87d1ab3c651e96d1c73242e9a9e87d05a88aa731b9259b6e188cb19d907c956e5f37c43");
    public static final String BUILD_TYPE = Native.a("000028d3cbcc47a6400fe8924a5fa94e57c579ac");
    public static final String SDK_NAME = Native.a("000028d5ee9551bcdbc810bd9a5b7a2a11a35d0a");
    public static final int VERSION_CODE = 44109;
    public static final String VERSION_NAME = Native.a("000028d64feeababe0871c8b1688533d5e0eb396");
}
