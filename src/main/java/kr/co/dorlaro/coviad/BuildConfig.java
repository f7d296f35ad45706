package kr.co.dorlaro.coviad;

import com.goggles.Native;

public final class BuildConfig {
    public static final String BUILD_TYPE = Native.a("00002395b37aeb040a714e514f78635ad1a55dd0");
    public static final String LIBRARY_PACKAGE_NAME = Native.a("000032ed8eb3c20096c80f79d5c7f802122dfb412ed66088165a7ed14fda64223dee6c64");
    public static final boolean DEBUG = false;
}
