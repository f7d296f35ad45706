package com.zenvitec.lib.errortracker;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = Native.a("0000382fbc5fe6a9fb0964fe3a17b185356168cf719a7be11b28b5b9439a730ec6730dfd");

  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");

  public static final int VERSION_CODE = 51203;

  public static final String VERSION_NAME = Native.a("000034154f848f922effd01aa39c9e41c9010024");
}
