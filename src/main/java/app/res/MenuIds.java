/*
 * Three int identifiers, rising from menu1 = 0x7f0b0002 to menu3 = 0x7f0b003b, kept in mutable
 * public static fields.
 */
package app.res;

public abstract class MenuIds {
	public static int menu1 = 0x7f0b0002;
	public static int menu2 = 0x7f0b002f;
	public static int menu3 = 0x7f0b003b;
}
