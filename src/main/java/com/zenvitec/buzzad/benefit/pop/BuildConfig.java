package com.zenvitec.buzzad.benefit.pop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = com.goggles.Native.a("000028d3cbcc47a6400fe8924a5fa94e57c579ac");
  public static final String LIBRARY_PACKAGE_NAME = com.goggles.Native.a("00002d40780b407b7f400daf27f23d09f87d1ab3839dcd4f649e53ab5f11562a4f42ce1f");
  public static final int VERSION_CODE = 44109;
  public static final String SDK_NAME = com.goggles.Native.a("000028d5ee9551bcdbc810bd9a5b7a2a11a35d0a");
  public static final String VERSION_NAME = com.goggles.Native.a("000028d64feeababe0871c8b1688533d5e0eb396");
}
