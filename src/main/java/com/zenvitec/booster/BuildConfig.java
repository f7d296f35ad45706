package com.zenvitec.booster;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = Native.a("00002395b37aeb040a714e514f78635ad1a55dd0");
  public static final String SDK_NAME = Native.a("00002397e4682328dd555667c8fdce6e1c066ac2");
  public static final int VERSION_CODE = 41317;
  public static final String VERSION_NAME = Native.a("000023980797e7dd8d65dd354284149ec6f57977");
  public static final String LIBRARY_PACKAGE_NAME = Native.a("000023964194c80b9b656ac93e6b162adc51996b707aa126cbcb6a88e00adfd12862f1cf");
}
