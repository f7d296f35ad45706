package com.zenvitec.glide;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = Native.a("000034c55cd2866feca83ab9180f5345edb4ff1ad0b5e36d31a48576df1d4298d0a2523b");
  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");
  public static final int VERSION_CODE = 51200;
  public static final String VERSION_NAME = Native.a("000034c0368d5d6a8dec2583d0d980affdc7735f");
}
