package com.zenvitec.lib.apphelper;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = Native.a("0000376bbc5fe6a9fb0964fe3a17b185356168cf8406ad30eb2af3510638f0b512140ecd");
  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");
  public static final int VERSION_CODE = 51200;
  public static final String VERSION_NAME = Native.a("000034c0368d5d6a8dec2583d0d980affdc7735f");
}
