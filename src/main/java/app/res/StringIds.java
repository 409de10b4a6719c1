/*
 * There are 33 int identifiers in mutable public static fields, each value starting with 0x7f0d.
 * Values rise with the field number inside two blocks, string1 to string7 and string8 to string33,
 * but the first block holds the higher values.
 */
package app.res;

public abstract class StringIds {
	public static int string1 = 0x7f0d017a;
	public static int string2 = 0x7f0d017c;
	public static int string3 = 0x7f0d017d;
	public static int string4 = 0x7f0d0183;
	public static int string5 = 0x7f0d0184;
	public static int string6 = 0x7f0d0185;
	public static int string7 = 0x7f0d0186;
	/**
	 * The second block restarts low at string8 = 0x7f0d0043 and ends at string33 = 0x7f0d0177,
	 * three below string1 = 0x7f0d017a. So string1 to string7 are the seven largest values.
	 */
	public static int string8 = 0x7f0d0043;
	public static int string9 = 0x7f0d0044;
	public static int string10 = 0x7f0d0047;
	public static int string11 = 0x7f0d0048;
	public static int string12 = 0x7f0d004a;
	public static int string13 = 0x7f0d004b;
	public static int string14 = 0x7f0d004c;
	public static int string15 = 0x7f0d004d;
	public static int string16 = 0x7f0d004e;
	public static int string17 = 0x7f0d004f;
	public static int string18 = 0x7f0d0050;
	public static int string19 = 0x7f0d0051;
	public static int string20 = 0x7f0d014e;
	public static int string21 = 0x7f0d014f;
	public static int string22 = 0x7f0d0150;
	public static int string23 = 0x7f0d0152;
	public static int string24 = 0x7f0d0153;
	public static int string25 = 0x7f0d0154;
	public static int string26 = 0x7f0d0155;
	public static int string27 = 0x7f0d016d;
	public static int string28 = 0x7f0d016e;
	public static int string29 = 0x7f0d016f;
	public static int string30 = 0x7f0d0171;
	public static int string31 = 0x7f0d0173;
	public static int string32 = 0x7f0d0176;
	public static int string33 = 0x7f0d0177;
}
