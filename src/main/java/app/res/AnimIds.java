/*
 * Sixteen int identifiers sit in public static fields that callers read by name. Every value
 * starts with 0x7f06, and the values rise with the field number, from anim1 = 0x7f06009b to anim16
 * = 0x7f0603a2.
 */
package app.res;

/**
 * The fields are not final, so they are not constant expressions. A switch cannot use them as case
 * labels, and an assignment made at runtime changes the value seen by every later reader.
 */
public abstract class AnimIds {
	public static int anim1 = 0x7f06009b;
	public static int anim2 = 0x7f0600b7;
	public static int anim3 = 0x7f0600bb;
	public static int anim4 = 0x7f0600bc;
	public static int anim5 = 0x7f0600bd;
	public static int anim6 = 0x7f0600be;
	public static int anim7 = 0x7f060331;
	public static int anim8 = 0x7f060332;
	public static int anim9 = 0x7f060333;
	public static int anim10 = 0x7f060334;
	public static int anim11 = 0x7f060335;
	public static int anim12 = 0x7f06033a;
	public static int anim13 = 0x7f060383;
	public static int anim14 = 0x7f06039e;
	public static int anim15 = 0x7f06039f;
	public static int anim16 = 0x7f0603a2;
}
