package com.zenvitec.imageloader.adapter.uil;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = Native.a("0000372a741d9eec11ab41954b45cafbb81fd8ce59492ca7111c213e09e335b1715a0f10b2b28caf75d2d8047984889acc9a99bc");
  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");
  public static final int VERSION_CODE = 51300;
  public static final String VERSION_NAME = Native.a("0000370770bf236d559d75c7c9fc814b47acb00a");
}
