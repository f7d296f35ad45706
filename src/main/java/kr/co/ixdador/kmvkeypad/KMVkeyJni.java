/*
 * Wraps native Kca functions from two libraries that the static initializer loads once, when the
 * class is first initialized, so both must be available before any method is called. Every public
 * method passes its arguments straight to a native call, except randomBelow, which rescales the
 * native value.
 */
package kr.co.ixdador.kmvkeypad;

import com.goggles.Native;

public class KMVkeyJni {

    static {
        // The two libraries load in this order; if either cannot be loaded, UnsatisfiedLinkError
        // is thrown and the class cannot be used.
        System.loadLibrary(Native.a("000051eb22362ee7a4c680cea9cf9c89f58dc4c0"));
        System.loadLibrary(Native.a("000051ecff792fed38b59857d13d04b582c0e1f9"));
    }

    public String decryptInput(String encOut, int[] session, String keyIn) {
        return KcaInputDec(encOut, session, keyIn);
    }

    public int compareInput(String out, String pin, String keyIn) {
        return KcaInputComp(out, pin, keyIn);
    }

    public int finish() {
        return KcaFinal();
    }

    /** Scales the native random byte to a percentage and reduces it below the bound. */
    public int randomBelow(int bound) {
        // Integer arithmetic multiplies before dividing: a native value of 200 gives 20000 / 255 =
        // 78, and 78 % 10 = 8 for a bound of 10. A bound of zero throws ArithmeticException.
        return KcaRandom() * 100 / 255 % bound;
    }

    public int initialize() {
        return KcaInit();
    }

    public int generateSessionKey() {
        return KcaSKgen();
    }

    public String encryptInput(int[] session, String pin) {
        return KcaInputEnc(session, pin);
    }

    public String buildInputHeader(int[] session, String keyIn) {
        return KcaInputHeader(session, keyIn);
    }

    public String padEncrypt(int[] session, String clrPad) {
        return KcaPadEnc(session, clrPad);
    }

    public native int KcaFinal();

    public native String KcaInputDec(String encOut, int[] session, String keyIn);

    public native int KcaInputComp(String out, String pin, String keyIn);

    public native String KcaInputEnc(int[] session, String pin);

    public native String KcaInputHeader(int[] session, String keyIn);

    public native String KcaPadEnc(int[] session, String clrPad);

    public native int KcaInit();

    public native int KcaSKgen();

    public native int KcaRandom();
}
