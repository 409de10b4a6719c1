/*
 * Four int identifiers with consecutive values, attr1 = 0x7f010022 through attr4 = 0x7f010025,
 * kept in mutable public static fields.
 */
package app.res;

public abstract class AttrIds {
	public static int attr1 = 0x7f010022;
	public static int attr2 = 0x7f010023;
	public static int attr3 = 0x7f010024;
	public static int attr4 = 0x7f010025;
}
