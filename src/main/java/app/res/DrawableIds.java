/*
 * Eight int identifiers in mutable public static fields, rising from drawable1 = 0x7f02001a to
 * drawable8 = 0x7f020022, with 0x7f02001e skipped between drawable4 and drawable5.
 */
package app.res;

public abstract class DrawableIds {
	public static int drawable1 = 0x7f02001a;
	public static int drawable2 = 0x7f02001b;
	public static int drawable3 = 0x7f02001c;
	public static int drawable4 = 0x7f02001d;
	public static int drawable5 = 0x7f02001f;
	public static int drawable6 = 0x7f020020;
	public static int drawable7 = 0x7f020021;
	public static int drawable8 = 0x7f020022;
}
