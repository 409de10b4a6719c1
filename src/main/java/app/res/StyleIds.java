/*
 * A single int identifier, style1 = 0x7f110013, kept in a mutable public static field.
 */
package app.res;

public abstract class StyleIds {
	public static int style1 = 0x7f110013;
}
