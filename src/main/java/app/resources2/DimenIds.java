/*
 * Exposes one dimension resource id as a fixed integer.
 */
package app.resources2;

public abstract class DimenIds
{
	public static int dimen01 = 2131100997;
}
