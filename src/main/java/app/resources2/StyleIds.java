/*
 * Exposes eight style resource ids as literal integers, which stay correct only while the compiled
 * resources keep these ids.
 */
package app.resources2;

public abstract class StyleIds
{
	public static int style01 = 2131951743;
	public static int style02 = 2131951871;
	public static int style03 = 2131951976;
	public static int style04 = 2131952593;
	public static int style05 = 2131952663;
	public static int style06 = 2131952693;
	public static int style07 = 2131952732;
	public static int style08 = 2131952808;
}
