package com.zenvitec.buzzbanner;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");
  public static final int VERSION_CODE = 51203;
  public static final String LIBRARY_PACKAGE_NAME = Native.a("00003414257ef8dc21fc5f227f68e0e962a44ea8f328279763f2be54bb41011f08664cef");
  public static final String VERSION_NAME = Native.a("000034154f848f922effd01aa39c9e41c9010024");
}
