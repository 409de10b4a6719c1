package app.resources2;

public abstract class DrawableIds
{
	/**
	 * These fields are mutable, so an assignment anywhere changes the value every later reader
	 * sees.
	 */
	public static int drawable01 = 2131230891;

	public static int drawable02 = 2131230914;

	public static int drawable03 = 2131230974;

	public static int drawable04 = 2131231179;
}
