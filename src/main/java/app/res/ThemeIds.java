/*
 * There are 60 int identifiers in mutable public static fields, each value starting with 0x7f13.
 * Values rise with the field number in a first and a last stretch, with an interleaved middle
 * between them. The last stretch ends just below where the first begins, so field order says
 * little about value order.
 */
package app.res;

public abstract class ThemeIds {
	/**
	 * From theme1 = 0x7f130370 through theme26 = 0x7f130393, the values rise with the field
	 * number, with small gaps such as 0x7f130374 to 0x7f130377.
	 */
	public static int theme1 = 0x7f130370;
	public static int theme2 = 0x7f130371;
	public static int theme3 = 0x7f130372;
	public static int theme4 = 0x7f130373;
	public static int theme5 = 0x7f130374;
	public static int theme6 = 0x7f130377;
	public static int theme7 = 0x7f130378;
	public static int theme8 = 0x7f130379;
	public static int theme9 = 0x7f13037c;
	public static int theme10 = 0x7f13037e;
	public static int theme11 = 0x7f13037f;
	public static int theme12 = 0x7f130380;
	public static int theme13 = 0x7f130381;
	public static int theme14 = 0x7f130382;
	public static int theme15 = 0x7f130383;
	public static int theme16 = 0x7f130384;
	public static int theme17 = 0x7f130385;
	public static int theme18 = 0x7f130386;
	public static int theme19 = 0x7f130387;
	public static int theme20 = 0x7f130388;
	public static int theme21 = 0x7f130389;
	public static int theme22 = 0x7f13038a;
	public static int theme23 = 0x7f13038c;
	public static int theme24 = 0x7f13038e;
	public static int theme25 = 0x7f130392;
	public static int theme26 = 0x7f130393;
	/**
	 * From theme27 to theme42, odd fields carry a low run, from 0x7f130087 up to theme41 =
	 * 0x7f1300b4. Even fields continue the high run from theme26, from 0x7f130394 up to theme42 =
	 * 0x7f13043a, the largest value in the class.
	 */
	public static int theme27 = 0x7f130087;
	public static int theme28 = 0x7f130394;
	public static int theme29 = 0x7f130088;
	public static int theme30 = 0x7f130395;
	public static int theme31 = 0x7f130089;
	public static int theme32 = 0x7f130396;
	public static int theme33 = 0x7f13008a;
	public static int theme34 = 0x7f130397;
	public static int theme35 = 0x7f1300aa;
	public static int theme36 = 0x7f130398;
	public static int theme37 = 0x7f1300ab;
	public static int theme38 = 0x7f130399;
	public static int theme39 = 0x7f1300ac;
	public static int theme40 = 0x7f1303d4;
	public static int theme41 = 0x7f1300b4;
	public static int theme42 = 0x7f13043a;
	/**
	 * From theme43 = 0x7f130134, the values rise again to theme60 = 0x7f13036f, one below theme1 =
	 * 0x7f130370.
	 */
	public static int theme43 = 0x7f130134;
	public static int theme44 = 0x7f130143;
	public static int theme45 = 0x7f130218;
	public static int theme46 = 0x7f1302e2;
	public static int theme47 = 0x7f1302f8;
	public static int theme48 = 0x7f1302f9;
	public static int theme49 = 0x7f1302fa;
	public static int theme50 = 0x7f1302fb;
	public static int theme51 = 0x7f1302fc;
	public static int theme52 = 0x7f130302;
	public static int theme53 = 0x7f130303;
	public static int theme54 = 0x7f130304;
	public static int theme55 = 0x7f130306;
	public static int theme56 = 0x7f130307;
	public static int theme57 = 0x7f130308;
	public static int theme58 = 0x7f13030b;
	public static int theme59 = 0x7f130366;
	public static int theme60 = 0x7f13036f;
}
