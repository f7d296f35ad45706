/*
 * Holds static strings obtained from Native.a: a base URL, a push host, a host and a login path.
 * The static initializer sets them once and logs the base and push URLs through Logger.debug when
 * the class is first initialized.
 */
package com.lanriza.giftishow.data.api;

import com.goggles.Native;
import com.lanriza.giftishow.util.Logger;

final public class ApiConstants {

	public final static String baseUrl;
	public final static String HOST;
	public final static String pushHost;
	/**
	 * Final and initialized to null, so it stays null.
	 */
	public final static String unsetHost = null;
	public final static String loginPath = Native.a("000076183715805d5d31876af08e23ab97bea3c25c0b4bcb2a1f8132ba84dee33ee2330d");

	
	private static final String tokenKey = Native.a("0000696172bf17d05abeefa987d5e815abc6349e");
	private static final String SEPARATOR = Native.a("00007615301e37311814984baed7f2029059624a");
	private static final String prefsName = Native.a("000066140a7384dd966c1b255276990a49d5a594");

	static {

		// The default of ApiUrlSettings' BASE host, which ApiClient2 reads on each request.
		baseUrl = Native.a("000076173715805d5d31876af08e23ab97bea3c2866881e9994c945d95df3a7b0d7e50fe0296b6d451711ccd1e57f0426b444319");
		// These log calls run once, during class initialization, before any of the values are
		// read.
		Logger.debug(Native.a("000076196c03f4d4c7d015cc8228957df627583a")+baseUrl);
		pushHost = Native.a("000076163715805d5d31876af08e23ab97bea3c289a80c7b444f7d1823a528282b01e37d540ce679810f4d0edddcefb091dc4149");
		Logger.debug(Native.a("0000761a08d138bc7c0f76301f374dbe1d03e675")+pushHost);

		HOST = Native.a("0000761b0013e94c2ce05c356b05931853cb65d4");
	}

}
