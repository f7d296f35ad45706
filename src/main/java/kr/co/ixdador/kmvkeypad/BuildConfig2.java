/*
 * Build constants for the keypad package: DEBUG is off, there is no flavor, the version code is 1,
 * and the string values come from Native.a calls run when the class is initialized.
 */
package kr.co.ixdador.kmvkeypad;

import com.goggles.Native;

public final class BuildConfig2 {
    public static final String APPLICATION_ID = Native.a("000051ed4aefa50f48766edf4a0bb5df8ba2e351ca337a6b8ca457101d32f89de36cb278");
    public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");
    public static final boolean DEBUG = false;
    public static final String FLAVOR = null;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = Native.a("000051ee8ce21bf25325d65908127e359d096b2a");
}
