/*
 * Integer codes that the hall views pass to the ShowAdapter constructor, one code per grid. Most
 * codes have the form 1 * 16777216 + n. Since 16777216 is 1 << 24, that puts 1 in bit 24 and n in
 * the bits below it. Others are small values written 0 * 65536 + n, which equal n. A few stand
 * alone: -1000, 0xFFFFFF, Integer.MAX_VALUE and 1 * 16777216 itself. Every value declared here
 * differs from every other, so check a new code against all groups before adding it.
 */
package com.valrevan.ebao.home.adapter;

/**
 * Holds only static final int constants and no other state.
 */
public class HomeShowCodes {

	/**
	 * Values are computed at compile time: SHOW_CODE_01 = 16777216 + 1 = 16777217, SHOW_CODE_02 =
	 * 16777218, and so on.
	 */
	public static final int SHOW_CODE_01 = 1 * 16777216 + 1;
	public static final int SHOW_CODE_02 = 1 * 16777216 + 2;
	public static final int SHOW_CODE_03 = 1 * 16777216 + 3;
	public static final int SHOW_CODE_04 = 1 * 16777216 + 4;
	public static final int SHOW_CODE_05 = 1 * 16777216 + 5;
	/**
	 * The low part does not follow the name order: SHOW_CODE_06 adds 58 while SHOW_CODE_07 adds 6,
	 * so compare codes by value, never by their numeric suffix.
	 */
	public static final int SHOW_CODE_06 = 1 * 16777216 + 58;
	public static final int SHOW_CODE_07 = 1 * 16777216 + 6;
	public static final int SHOW_CODE_08 = 1 * 16777216 + 7;
	public static final int SHOW_CODE_09 = 1 * 16777216 + 8;
	public static final int SHOW_CODE_10 = 1 * 16777216 + 9;
	public static final int SHOW_CODE_11 = 1 * 16777216 + 10;
	public static final int SHOW_CODE_12 = 1 * 16777216 + 11;
	public static final int SHOW_CODE_13 = 1 * 16777216 + 12;
	public static final int SHOW_CODE_14 = 1 * 16777216 + 13;
	public static final int SHOW_CODE_15 = 1 * 16777216 + 14;
	public static final int SHOW_CODE_16 = 1 * 16777216 + 15;
	public static final int SHOW_CODE_17 = 1 * 16777216 + 16;
	public static final int SHOW_CODE_18 = 1 * 16777216 + 17;
	public static final int SHOW_CODE_19 = 1 * 16777216 + 18;
	public static final int SHOW_CODE_20 = 1 * 16777216 + 19;
	public static final int SHOW_CODE_21 = 1 * 16777216 + 20;
	public static final int SHOW_CODE_22 = 1 * 16777216 + 21;
	public static final int SHOW_CODE_23 = 1 * 16777216 + 22;
	public static final int SHOW_CODE_24 = 1 * 16777216 + 23;
	public static final int SHOW_CODE_25 = 1 * 16777216 + 24;
	public static final int SHOW_CODE_26 = 1 * 16777216 + 25;
	public static final int SHOW_CODE_27 = 1 * 16777216 + 26;
	/**
	 * SHOW_CODE_28 to SHOW_CODE_30 add 53, 55 and 56, above the 27 to 52 range that SHOW_CODE_44
	 * to SHOW_CODE_69 use.
	 */
	public static final int SHOW_CODE_28 = 1 * 16777216 + 53;
	public static final int SHOW_CODE_29 = 1 * 16777216 + 55;
	public static final int SHOW_CODE_30 = 1 * 16777216 + 56;
	/**
	 * -1000 is negative, so it cannot collide with any code built on 1 << 24 or with the small
	 * non-negative codes.
	 */
	public static final int SHOW_CODE_31 = -1000;

	public static final int SHOW_CODE_32 = 1 * 16777216 + 99;
	public static final int SHOW_CODE_33 = 1 * 16777216 + 100;
	public static final int SHOW_CODE_34 = 1 * 16777216 + 101;
	public static final int SHOW_CODE_35 = 1 * 16777216 + 102;
	public static final int SHOW_CODE_36 = 1 * 16777216 + 103;
	public static final int SHOW_CODE_37 = 1 * 16777216 + 104;

	public static final int SHOW_CODE_38 = 1 * 16777216 + 105;
	public static final int SHOW_CODE_39 = 1 * 16777216 + 106;
	public static final int SHOW_CODE_40 = 1 * 16777216 + 107;
	public static final int SHOW_CODE_41 = 1 * 16777216 + 108;

	/**
	 * Private, so only this class could refer to it; its value is 63.
	 */
	@Deprecated
	private static final int SHOW_CODE_42 = 0 * 65536 + 63;

	/**
	 * 0xFFFFFF = 16777215 has all 24 low bits set and is exactly one below SHOW_CODE_94 (1 << 24).
	 */
	private static final int SHOW_CODE_43 = 0xFFFFFF;

	public static final int SHOW_CODE_44 = 1 * 16777216 + 27;
	public static final int SHOW_CODE_45 = 1 * 16777216 + 28;
	public static final int SHOW_CODE_46 = 1 * 16777216 + 29;
	public static final int SHOW_CODE_47 = 1 * 16777216 + 30;
	public static final int SHOW_CODE_48 = 1 * 16777216 + 31;
	public static final int SHOW_CODE_49 = 1 * 16777216 + 32;
	public static final int SHOW_CODE_50 = 1 * 16777216 + 33;
	public static final int SHOW_CODE_51 = 1 * 16777216 + 34;
	public static final int SHOW_CODE_52 = 1 * 16777216 + 35;
	public static final int SHOW_CODE_53 = 1 * 16777216 + 36;
	public static final int SHOW_CODE_54 = 1 * 16777216 + 37;
	public static final int SHOW_CODE_55 = 1 * 16777216 + 38;
	public static final int SHOW_CODE_56 = 1 * 16777216 + 39;
	public static final int SHOW_CODE_57 = 1 * 16777216 + 40;
	public static final int SHOW_CODE_58 = 1 * 16777216 + 41;
	public static final int SHOW_CODE_59 = 1 * 16777216 + 42;
	public static final int SHOW_CODE_60 = 1 * 16777216 + 43;
	public static final int SHOW_CODE_61 = 1 * 16777216 + 44;
	public static final int SHOW_CODE_62 = 1 * 16777216 + 45;
	public static final int SHOW_CODE_63 = 1 * 16777216 + 46;
	public static final int SHOW_CODE_64 = 1 * 16777216 + 47;
	public static final int SHOW_CODE_65 = 1 * 16777216 + 48;
	public static final int SHOW_CODE_66 = 1 * 16777216 + 49;
	public static final int SHOW_CODE_67 = 1 * 16777216 + 50;
	public static final int SHOW_CODE_68 = 1 * 16777216 + 51;
	public static final int SHOW_CODE_69 = 1 * 16777216 + 52;

	/**
	 * From here most codes are plain small numbers: 0 * 65536 contributes nothing, so SHOW_CODE_70
	 * is 15.
	 */
	public static final int SHOW_CODE_70 = 0 * 65536 + 15;
	public static final int SHOW_CODE_71 = Integer.MAX_VALUE;


	@Deprecated
	public static final int SHOW_CODE_72 = 0 * 65536 + 31;

	public static final int SHOW_CODE_73 = 0 * 65536 + 47;
	public static final int SHOW_CODE_74 = 0 * 65536 + 51;
	/**
	 * 335 is the largest of the small codes; HallSiView binds its social_baoxian grid to it.
	 */
	public static final int SHOW_CODE_75 = 0 * 65536 + 335;

	public static final int SHOW_CODE_76 = 0 * 65536 + 64;
	public static final int SHOW_CODE_77 = 0 * 65536 + 65;
	public static final int SHOW_CODE_78 = 0 * 65536 + 66;
	public static final int SHOW_CODE_79 = 0 * 65536 + 67;
	public static final int SHOW_CODE_80 = 0 * 65536 + 68;
	public static final int SHOW_CODE_81 = 0 * 65536 + 69;
	public static final int SHOW_CODE_82 = 0 * 65536 + 70;

	public static final int SHOW_CODE_83 = 0 * 65536 + 79;

	public static final int SHOW_CODE_84 = 0 * 65536 + 95;
	public static final int SHOW_CODE_85 = 0 * 65536 + 111;
	/**
	 * Hex literals: 0xFF = 255, 0x7F = 127, 0x8F = 143, 0x9F = 159, 0x10F = 271, 0x11F = 287.
	 */
	public static final int SHOW_CODE_86 = 0 * 65536 + 0xFF;
	public static final int SHOW_CODE_87 = 0 * 65536 + 0x7F;
	public static final int SHOW_CODE_88 = 0 * 65536 + 0x8F;
	public static final int SHOW_CODE_89 = 0 * 65536 + 0x9F;
	public static final int SHOW_CODE_90 = 0 * 65536 + 0x10F;
	public static final int SHOW_CODE_91 = 0 * 65536 + 0x11F;

	/**
	 * 0x12F = 303 and 0x13F = 319, used by HallHrView and HallSiView respectively.
	 */
	public static final int SHOW_CODE_92 = 0 * 65536 + 0x12F;
	public static final int SHOW_CODE_93 = 0 * 65536 + 0x13F;

	/**
	 * 1 * 16777216 with no low part, so 16777216 itself; every code in the 1 << 24 blocks is above
	 * it.
	 */
	public static final int SHOW_CODE_94 = 1 * 16777216;

}
