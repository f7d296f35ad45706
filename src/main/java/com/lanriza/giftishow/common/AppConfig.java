/*
 * Gathers app-wide constants as public static fields of a single class. The int fields are
 * compile-time constants. Every string field except EMPTY is filled by calling Native.a on a
 * literal when the class is first initialized, so those values exist only at run time. Static
 * initializers run top to bottom in declaration order, and a failure in any one of those calls
 * fails initialization of the whole class. One mutable boolean is the only state here that other
 * code can change.
 */
package com.lanriza.giftishow.common;

import com.goggles.Native;

/**
 * Reading DATABASE_VERSION, smallLimit or largeLimit does not initialize this class, because their
 * values are copied into callers at compile time. Reading any other field does initialize it, and
 * that runs every Native.a call below in one go.
 */
public class AppConfig {
	/**
	 * Null is not a compile-time constant, so unlike the int fields this is read from the class at
	 * run time. Code that dereferences it throws NullPointerException.
	 */
	public static final String EMPTY = null;

	/**
	 * A constant expression, so the value 1 is inlined into each class that reads it; a change
	 * here reaches only callers that are recompiled.
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * Inlined like DATABASE_VERSION. It is one-twentieth of largeLimit (5000 × 20 = 100000),
	 * though nothing here ties the two together.
	 */
	public static final int smallLimit = 5000;
	/**
	 * Also inlined at compile time, so callers keep the old number until they are rebuilt.
	 */
	public static final int largeLimit = 100000;

	/**
	 * Each of these fields holds whatever Native.a returns for its literal. The call runs once
	 * during class initialization, and because the field is final that result is then shared by
	 * every reader.
	 */
	public static final String encodedText01 = Native.a("000074178fc83179a0faa24a9b42e641b0b029171817e1461dd8d0acb5ce699b0524df24");
	public static final String encodedText02 = Native.a("0000651ddec2b8a4bd841dfc3724708a3d40e835");
	/**
	 * Its literal is much longer than most others here, but it is handled the same way: one call
	 * at class initialization, with the result stored as is.
	 */
	public static final String encodedText03 = Native.a("0000740bec5bc42330beaf761bc7e08f673e0ccfd52fc98911cd3efefa77f9e90b71a85c5099e5ef8267baeefdcad53a3a0684d5462bc69b195dbcbcd5acf3234f1438f17221cdb77448c6d06e6227560188c6d7250e24d64ef125a74ca5c71c2cb126a730b703cfc9f89ffddfccb83497aa50fa3119fa7c51aedd99cc41a0efa3d5386226bd24d877a0d700cefb204723266b38c967a0a8c89141065a7f27a9b400a74bf49335e55189c95feebafae9c4c717f5a840331fd5e5c46581a04ad46f1349a8f89edd2036d6b3141fdcfeaca50af3e1864be00e0e6cd1c05acd8f73b8dcce5ff051c82e0f67a5a943ee8aaa0d65c685e559e0c6375ace0a4d6fa2cec113304bc042031107cfceafcb55bc7dc3b95a6b9820c53752f1298b6ebaf3cf307e16cfcaf2d6dfb890b0e8939888106b884374084b31501536f0e644a5068fdf8b53c59b347d8e7dd33273de191d5e686dc3d33c28f02838d21be44ad5f297b68e1d9b5eff1d6c386c480366e2d825ac011c75de1c24b4bbd458126b0a2415cd8eb4b1");
	public static final String encodedText04 = Native.a("000075dd58b167f3371fa08820cb1c55706f8c32");
	public static final String encodedText05 = Native.a("000061f45f84362686d3bb27b2f6da54395da554");
	public static final String encodedText06 = Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905");
	public static final String encodedText07 = Native.a("0000746a1b070e1ff9e476b4e9a6f4f4512441e2");
	public static final String encodedText08 = Native.a("000075e22884c1249955f7ee65bc0b039b80eca0");
	public static final String encodedText09 = Native.a("000075f3287b599afde88ed438f41adf792f6a51");
	public static final String encodedText10 = Native.a("000073fddb34511c4665600c5c1248c467fc8eeb");
	public static final String encodedText11 = Native.a("000075e9dfb10f553ffc729205bfc77ce1902ed9");
	public static final String encodedText12 = Native.a("0000744a293844c92b6c105f70702a411b7b1649");
	public static final String encodedText13 = Native.a("000075e4f351383d2edaa32d97b444c94f34a437");
	public static final String encodedText14 = Native.a("000073f51c181747ea2f9d21a99252c140fe36424b6eedd6a1e54a169c4ea19d25b1ffef");
	public static final String encodedText15 = Native.a("000075e64872de462648a629941a667ad6cabd02");
	public static final String encodedText16 = Native.a("000075e14fbfb38bea8a52c433e9f0f76f2c86d3");
	public static final String encodedText17 = Native.a("000075f0bba7c5ee0918c3641f465cb55aee64d2");
	public static final String encodedText18 = Native.a("000075da85b0ffea8d518b3bacd870b403201917");
	public static final String encodedText19 = Native.a("000075e714482b2cccab08c683cca19b0b36cf68");
	public static final String encodedText20 = Native.a("000075f2c05c3f9bbbfc3213f21b254a53730276");
	public static final String encodedText21 = Native.a("0000741acc7ac102a5a0fc3d5d17a6103615eaf95fb999ef5d0b7ad634b8be19f47a283c");
	public static final String encodedText22 = Native.a("000075ef916753aec507e654435d4aee1c6dc1c2");
	public static final String encodedText23 = Native.a("0000741590abb87353b41518442fe96a2ea1ae2b");
	public static final String encodedText24 = Native.a("000075e3ada98be328dede7ae83005f55002548d");
	/**
	 * Named like a plain constant, but filled the same way as the encodedText fields. Its value is
	 * therefore known only at run time and cannot be used in annotations or switch case labels,
	 * which need compile-time constants.
	 */
	public static final String DATABASE_NAME = Native.a("0000740af20a0825ab525e779b08c69e6cdd90d9");
	public static final String encodedText25 = Native.a("000075ea7f42ee885c575e7a93a9997b98799e3f");
	public static final String encodedText26 = Native.a("0000741bf5078e33f44f728a0432bc3bc214fb6e");
	public static final String encodedText27 = Native.a("000075ec5c61644243c40a292dccfeafa2f68d69");
	public static final String encodedText28 = Native.a("000075e0df9c56d3430181d58d1841d6d2a2bdf9");
	public static final String encodedText29 = Native.a("000075dcd0fac1868ab4b646b8c7ac39f1fb5cad191f39e54db734db94c3f8c200f93665");
	public static final String encodedText30 = Native.a("00007418567e1f74e27b1fae8217e44ce4bc4b6ecd533f22a7c36e8c84604736802600b6");
	public static final String encodedText31 = Native.a("000075e84b35e1d366f26b9ddd2f634e3756af6f");
	public static final String encodedText32 = Native.a("000075edd7521983df11edc2db2c7e936d5d0fd0");
	public static final String encodedText33 = Native.a("000073f83eaf3eca70e8871819437ae89328c2a6");
	public static final String encodedText34 = Native.a("000075f4c3d6ddcaf447e632681b734fb5891b624ff6448ca418051a55a5a4b02653297e4bd30332cdac4b74036e42b6c2ce11e9");
	public static final String encodedText35 = Native.a("000075dea0056d7f11b05f45a52705d75f37a589");
	public static final String encodedText36 = Native.a("000075eb1b6f36f36a912bd71ca66738f22534b7");
	public static final String encodedText37 = Native.a("000073f96480ece11cd9242eeffd790f45fd5f63");
	public static final String encodedText38 = Native.a("0000746971f660924b15a3293350760c49cd2819");
	public static final String encodedText39 = Native.a("0000741d06971df68c5559b812c6e25e7086620e");
	public static final String encodedText40 = Native.a("0000740cec5bc42330beaf761bc7e08f673e0ccf870de2dcd6940e51d2528312d9c5f4e22c1b8932d762edd813ac90d2cb56e5b52c15db390c3e5367d2311c6ab36408b8e650a9145d713fcaf32add8bd3384b0d598d5d10e8b602e5ac168e5bc2bcab13b535545d8e0094cf0fdaad5ec86019c563da5728d125f6ae7508d73a610a7c4ef558aa869bc724b367bbd3d5c7dd78dd2eebeba36ecbf178b9f1c84c4662c998eaa4cfbf33c4d0fb9eeea47d0895be5c7d038bfe2c9872577f9d25cbf176afa5599b24e09d0c3410e9d671d37f81787f1bad901594462c1861c2e7842a1253f20273e6c77f16e5942aeb03a1e98350ad0177a714269d057804a9214f6931f93dc5ed05e0e90615858b1056054eda77e3e8a2678e136cda7f645e8372ac25f03bec31f78757a0e8bc255b34ed515d4e2c5e2140399487d1454f4ebf9fecb8b2e10fc10040a2204fefce92e24a01fa509432126239d561310de4e32b465e72133499def2cd402a14a01071fc423f3274aa");
	public static final String encodedText41 = Native.a("000075df7860cfc223ce3473feb8d4d7ab49d6c6");
	public static final String encodedText42 = Native.a("00007420b47651f0efc8425be88baebc55396e35");
	public static final String encodedText43 = Native.a("000075db49fb1e2303d791554ed3cb7b386a8e4e");
	public static final String encodedText44 = Native.a("000075ee2ad6586441dce777dcf6bd04cad2180d");
	public static final String encodedText45 = Native.a("000073fa2d479f3539162145b69a212cf9f00256b99b6f0dfb3c5ed44891d1779e7a8b2967aa938ef647f5b4833fee5c928b6aeb");
	public static final String encodedText46 = Native.a("000075e5c605b5e435b136495e11a39a41e7dbce");
	public static final String encodedText47 = Native.a("00006583463762302402d49551fb739e3e80390f");
	public static final String encodedText48 = Native.a("000075a9a85c6aa528b046d3eea30f2ec48a1b32");
	public static final String encodedText49 = Native.a("000075f1ba69500d6cfba885f167d98966276e09");
	public static final String encodedText50 = Native.a("000074193b1644e0065454ed821ac76e710202ed");
	/**
	 * Also a run-time value, so anything keyed by it can only read it after this class has
	 * initialized.
	 */
	public static final String KEY_USER_ID = Native.a("0000741695e1ff315600d5493ad9f518a07eff1f");
	/**
	 * If any Native.a call above threw, the first access to this class raised
	 * ExceptionInInitializerError. Every later access in the same process then throws
	 * NoClassDefFoundError.
	 */
	public static final String encodedText51 = Native.a("000074145d02fd1c61e19c65118a147091907ccd");



	/**
	 * The only non-final field: any code can flip it at any time, and this class never reads it
	 * itself. It starts false whenever the class is loaded.
	 */
	public static boolean flagEnabled = false;
}
