package com.zenvitec.lib.covi;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = Native.a("000037cebc5fe6a9fb0964fe3a17b185356168cf0afc49a3fce88e32d2c35a4e71e9c98d");

  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");

  public static final int VERSION_CODE = 51200;

  public static final String VERSION_NAME = Native.a("000034c0368d5d6a8dec2583d0d980affdc7735f");
}
