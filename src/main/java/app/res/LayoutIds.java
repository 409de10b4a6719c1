/*
 * There are 85 int identifiers in mutable public static fields, each value starting with 0x7f04.
 * Field numbers follow value order only in a middle stretch; elsewhere the list alternates between
 * a low run and a high run. Neither a field's position nor its neighbours show how its value
 * compares with the others.
 */
package app.res;

public abstract class LayoutIds {
	/**
	 * Through layout14, odd fields hold the low run and even fields the high run: layout1 =
	 * 0x7f0401ca, layout2 = 0x7f04049d, layout3 = 0x7f0401cc. The run ends with layout13 =
	 * 0x7f0402ed and layout14 = 0x7f04050b, the largest value in the class.
	 */
	public static int layout1 = 0x7f0401ca;
	public static int layout2 = 0x7f04049d;
	public static int layout3 = 0x7f0401cc;
	public static int layout4 = 0x7f0404af;
	public static int layout5 = 0x7f0401f1;
	public static int layout6 = 0x7f0404bc;
	public static int layout7 = 0x7f040210;
	public static int layout8 = 0x7f0404cd;
	public static int layout9 = 0x7f04026f;
	public static int layout10 = 0x7f0404d8;
	public static int layout11 = 0x7f040270;
	public static int layout12 = 0x7f040507;
	public static int layout13 = 0x7f0402ed;
	public static int layout14 = 0x7f04050b;
	/**
	 * From layout15 = 0x7f040325 to layout33 = 0x7f040386, the values rise with the field number
	 * and do not interleave.
	 */
	public static int layout15 = 0x7f040325;
	public static int layout16 = 0x7f040326;
	public static int layout17 = 0x7f040329;
	public static int layout18 = 0x7f040333;
	public static int layout19 = 0x7f040334;
	public static int layout20 = 0x7f040339;
	public static int layout21 = 0x7f04033b;
	public static int layout22 = 0x7f04033e;
	public static int layout23 = 0x7f040343;
	public static int layout24 = 0x7f040345;
	public static int layout25 = 0x7f040348;
	public static int layout26 = 0x7f040349;
	public static int layout27 = 0x7f04034a;
	public static int layout28 = 0x7f04034b;
	public static int layout29 = 0x7f04037f;
	public static int layout30 = 0x7f040382;
	public static int layout31 = 0x7f040383;
	public static int layout32 = 0x7f040385;
	public static int layout33 = 0x7f040386;
	/**
	 * Here the alternation resumes with its phase flipped. Even fields run low from layout34 =
	 * 0x7f040037, the smallest value in the class, and odd fields run high from layout35 =
	 * 0x7f040387, continuing upward from layout33.
	 */
	public static int layout34 = 0x7f040037;
	public static int layout35 = 0x7f040387;
	public static int layout36 = 0x7f040042;
	public static int layout37 = 0x7f040388;
	public static int layout38 = 0x7f04005b;
	public static int layout39 = 0x7f040389;
	public static int layout40 = 0x7f04007c;
	public static int layout41 = 0x7f04038d;
	public static int layout42 = 0x7f04007e;
	public static int layout43 = 0x7f04038e;
	public static int layout44 = 0x7f04007f;
	public static int layout45 = 0x7f04038f;
	public static int layout46 = 0x7f040080;
	public static int layout47 = 0x7f040391;
	public static int layout48 = 0x7f040081;
	public static int layout49 = 0x7f040392;
	public static int layout50 = 0x7f0400cc;
	public static int layout51 = 0x7f040394;
	public static int layout52 = 0x7f0400db;
	public static int layout53 = 0x7f040395;
	public static int layout54 = 0x7f0400ea;
	public static int layout55 = 0x7f0403ac;
	public static int layout56 = 0x7f0400f7;
	public static int layout57 = 0x7f0403ad;
	public static int layout58 = 0x7f040119;
	public static int layout59 = 0x7f0403b0;
	public static int layout60 = 0x7f04011f;
	public static int layout61 = 0x7f0403f3;
	public static int layout62 = 0x7f040120;
	public static int layout63 = 0x7f04043c;
	public static int layout64 = 0x7f040122;
	public static int layout65 = 0x7f04043e;
	public static int layout66 = 0x7f040124;
	public static int layout67 = 0x7f040455;
	public static int layout68 = 0x7f040132;
	public static int layout69 = 0x7f040456;
	public static int layout70 = 0x7f040134;
	public static int layout71 = 0x7f040457;
	public static int layout72 = 0x7f04013b;
	public static int layout73 = 0x7f040458;
	public static int layout74 = 0x7f040142;
	public static int layout75 = 0x7f040459;
	public static int layout76 = 0x7f040149;
	public static int layout77 = 0x7f04045a;
	public static int layout78 = 0x7f04014b;
	public static int layout79 = 0x7f04045b;
	public static int layout80 = 0x7f0401c6;
	public static int layout81 = 0x7f04045c;
	public static int layout82 = 0x7f0401c8;
	public static int layout83 = 0x7f040473;
	/**
	 * The two runs end next to earlier values: layout84 = 0x7f0401c9 is one below layout1 =
	 * 0x7f0401ca, and layout85 = 0x7f04048e stays below layout2 = 0x7f04049d.
	 */
	public static int layout84 = 0x7f0401c9;
	public static int layout85 = 0x7f04048e;
}
