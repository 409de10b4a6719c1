/*
 * There are 46 int identifiers in mutable public static fields, each value starting with 0x7f14.
 * The first twenty fields hold the highest values, and a second block from textAppearance21
 * restarts far lower, so comparing fields by their number gives wrong answers about their values.
 */
package app.res;

public abstract class TextAppearanceIds {
	public static int textAppearance1 = 0x7f140436;
	/**
	 * textAppearance2 = 0x7f14043c exceeds textAppearance3 = 0x7f140438, the one place in the
	 * first block where a later field holds a smaller value. From textAppearance3 the values rise
	 * to textAppearance20 = 0x7f140492.
	 */
	public static int textAppearance2 = 0x7f14043c;
	public static int textAppearance3 = 0x7f140438;
	public static int textAppearance4 = 0x7f14043d;
	public static int textAppearance5 = 0x7f140442;
	public static int textAppearance6 = 0x7f140443;
	public static int textAppearance7 = 0x7f140444;
	public static int textAppearance8 = 0x7f140446;
	public static int textAppearance9 = 0x7f140449;
	public static int textAppearance10 = 0x7f14044a;
	public static int textAppearance11 = 0x7f14044b;
	public static int textAppearance12 = 0x7f140463;
	public static int textAppearance13 = 0x7f140464;
	public static int textAppearance14 = 0x7f14046e;
	public static int textAppearance15 = 0x7f14046f;
	public static int textAppearance16 = 0x7f140470;
	public static int textAppearance17 = 0x7f140484;
	public static int textAppearance18 = 0x7f140486;
	public static int textAppearance19 = 0x7f14048e;
	public static int textAppearance20 = 0x7f140492;
	/**
	 * The second block starts at textAppearance21 = 0x7f140125, the smallest value in the class.
	 * It rises to textAppearance46 = 0x7f14042a, still below textAppearance1 = 0x7f140436.
	 */
	public static int textAppearance21 = 0x7f140125;
	public static int textAppearance22 = 0x7f140180;
	public static int textAppearance23 = 0x7f1401b3;
	public static int textAppearance24 = 0x7f1401e9;
	public static int textAppearance25 = 0x7f1401f3;
	public static int textAppearance26 = 0x7f14021b;
	public static int textAppearance27 = 0x7f140249;
	public static int textAppearance28 = 0x7f14031e;
	public static int textAppearance29 = 0x7f14035f;
	public static int textAppearance30 = 0x7f140360;
	public static int textAppearance31 = 0x7f140361;
	public static int textAppearance32 = 0x7f140362;
	public static int textAppearance33 = 0x7f140363;
	public static int textAppearance34 = 0x7f140364;
	public static int textAppearance35 = 0x7f140365;
	public static int textAppearance36 = 0x7f140367;
	public static int textAppearance37 = 0x7f140368;
	public static int textAppearance38 = 0x7f140369;
	public static int textAppearance39 = 0x7f14037a;
	public static int textAppearance40 = 0x7f1403aa;
	public static int textAppearance41 = 0x7f1403f2;
	public static int textAppearance42 = 0x7f1403f4;
	public static int textAppearance43 = 0x7f1403f7;
	public static int textAppearance44 = 0x7f140421;
	public static int textAppearance45 = 0x7f140422;
	public static int textAppearance46 = 0x7f14042a;
}
