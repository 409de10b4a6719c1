/*
 * Float helpers for layout arithmetic.
 */
package pdf.layout;

public abstract class MathUtils
{
	public static int ceilToInt(float val)
	{
		// Adding 16384 makes any value above -16384 positive, so the int cast's truncation works
		// as floor. The extra amount just under one turns it into ceil: -2.3 becomes 16382.69…,
		// then 16382, then -2.
		return (int)((double)val + 16384.999999999996D) - 16384;
	}

	public static int floorToInt(float val)
	{
		return (int)((double)val + 16384.0D) - 16384;
	}

	public static float clamp(float val, float minimal, float maximal)
	{
		if(val <= minimal)
		{
			return minimal;
		}
		else
		{
			return val >= maximal ? maximal : val;
		}
	}

	public static float min(float a, float b)
	{
		return a > b ? b : a;
	}

	public static float max(float a, float b)
	{
		return a < b ? b : a;
	}
}
