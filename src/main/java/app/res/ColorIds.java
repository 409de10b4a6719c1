/*
 * Fourteen int identifiers are kept in public static fields, each value starting with 0x7f08.
 * Values rise with the field number, from color1 = 0x7f080175 to color14 = 0x7f080295, with gaps
 * such as 0x7f080257 to 0x7f080259.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new, so its fields are reached through the
 * class name. Because they are not final, each read fetches the current value rather than one
 * fixed when the caller was compiled.
 */
public abstract class ColorIds {
	public static int color1 = 0x7f080175;
	public static int color2 = 0x7f080195;
	public static int color3 = 0x7f08021c;
	public static int color4 = 0x7f08023a;
	public static int color5 = 0x7f080257;
	public static int color6 = 0x7f080259;
	public static int color7 = 0x7f080271;
	public static int color8 = 0x7f080272;
	public static int color9 = 0x7f080273;
	public static int color10 = 0x7f08027c;
	public static int color11 = 0x7f08027d;
	public static int color12 = 0x7f08027f;
	public static int color13 = 0x7f080285;
	public static int color14 = 0x7f080295;
}
