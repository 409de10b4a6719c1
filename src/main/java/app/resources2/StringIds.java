/*
 * Exposes two string resource ids as fixed integers.
 */
package app.resources2;

public abstract class StringIds
{
	public static int string01 = 2132017450;

	public static int string02 = 2132017475;
}
