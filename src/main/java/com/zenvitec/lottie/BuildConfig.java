package com.zenvitec.lottie;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = Native.a("000038a84fc2c9521ea5dedf8aecfa27b55875e651a71dd86490c29f5608fd5de1ca64ad");

  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");

  public static final int VERSION_CODE = 51200;

  public static final String VERSION_NAME = Native.a("000034c0368d5d6a8dec2583d0d980affdc7735f");
}
