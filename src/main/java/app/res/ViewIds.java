/*
 * There are 84 int identifiers in mutable public static fields, each value starting with 0x7f0a.
 * The list alternates between a low run and a high run at its start and end, with a rising stretch
 * between. A field's number tells nothing reliable about the size of its value.
 */
package app.res;

public abstract class ViewIds {
	/**
	 * Through view13, odd fields rise from view1 = 0x7f0a045f to view13 = 0x7f0a04ba. Even fields
	 * rise from view2 = 0x7f0a06ce to view12 = 0x7f0a07f5, the largest value in the class.
	 */
	public static int view1 = 0x7f0a045f;
	public static int view2 = 0x7f0a06ce;
	public static int view3 = 0x7f0a0460;
	public static int view4 = 0x7f0a06cf;
	public static int view5 = 0x7f0a04b5;
	public static int view6 = 0x7f0a06d0;
	public static int view7 = 0x7f0a04b7;
	public static int view8 = 0x7f0a06ff;
	public static int view9 = 0x7f0a04b8;
	public static int view10 = 0x7f0a07dc;
	public static int view11 = 0x7f0a04b9;
	public static int view12 = 0x7f0a07f5;
	public static int view13 = 0x7f0a04ba;
	/**
	 * From view14 = 0x7f0a04ca to view32 = 0x7f0a04ed, the values rise with the field number
	 * without interleaving.
	 */
	public static int view14 = 0x7f0a04ca;
	public static int view15 = 0x7f0a04cb;
	public static int view16 = 0x7f0a04cc;
	public static int view17 = 0x7f0a04cd;
	public static int view18 = 0x7f0a04ce;
	public static int view19 = 0x7f0a04cf;
	public static int view20 = 0x7f0a04d2;
	public static int view21 = 0x7f0a04d3;
	public static int view22 = 0x7f0a04d4;
	public static int view23 = 0x7f0a04d5;
	public static int view24 = 0x7f0a04d9;
	public static int view25 = 0x7f0a04db;
	public static int view26 = 0x7f0a04dc;
	public static int view27 = 0x7f0a04dd;
	public static int view28 = 0x7f0a04de;
	public static int view29 = 0x7f0a04df;
	public static int view30 = 0x7f0a04eb;
	public static int view31 = 0x7f0a04ec;
	public static int view32 = 0x7f0a04ed;
	/**
	 * Alternation resumes at view33 = 0x7f0a0109, the smallest value in the class. Odd fields from
	 * here rise to view83 = 0x7f0a045e, while even fields continue upward from view32 through
	 * view34 = 0x7f0a04ee to view84 = 0x7f0a06cd.
	 */
	public static int view33 = 0x7f0a0109;
	public static int view34 = 0x7f0a04ee;
	public static int view35 = 0x7f0a0146;
	public static int view36 = 0x7f0a04ef;
	public static int view37 = 0x7f0a0149;
	public static int view38 = 0x7f0a04f0;
	public static int view39 = 0x7f0a0178;
	public static int view40 = 0x7f0a0510;
	public static int view41 = 0x7f0a019f;
	public static int view42 = 0x7f0a0511;
	public static int view43 = 0x7f0a01c6;
	public static int view44 = 0x7f0a0512;
	public static int view45 = 0x7f0a01c8;
	public static int view46 = 0x7f0a0513;
	public static int view47 = 0x7f0a01c9;
	public static int view48 = 0x7f0a0514;
	public static int view49 = 0x7f0a02a6;
	public static int view50 = 0x7f0a0515;
	public static int view51 = 0x7f0a02b9;
	public static int view52 = 0x7f0a0516;
	public static int view53 = 0x7f0a0311;
	public static int view54 = 0x7f0a0517;
	public static int view55 = 0x7f0a044f;
	public static int view56 = 0x7f0a0518;
	public static int view57 = 0x7f0a0450;
	public static int view58 = 0x7f0a0519;
	public static int view59 = 0x7f0a0451;
	public static int view60 = 0x7f0a051a;
	public static int view61 = 0x7f0a0452;
	public static int view62 = 0x7f0a051b;
	public static int view63 = 0x7f0a0453;
	public static int view64 = 0x7f0a051c;
	public static int view65 = 0x7f0a0454;
	public static int view66 = 0x7f0a051d;
	public static int view67 = 0x7f0a0455;
	public static int view68 = 0x7f0a05cb;
	public static int view69 = 0x7f0a0456;
	public static int view70 = 0x7f0a0603;
	public static int view71 = 0x7f0a0457;
	public static int view72 = 0x7f0a0611;
	public static int view73 = 0x7f0a0458;
	public static int view74 = 0x7f0a0612;
	public static int view75 = 0x7f0a0459;
	public static int view76 = 0x7f0a06aa;
	public static int view77 = 0x7f0a045a;
	public static int view78 = 0x7f0a06ab;
	public static int view79 = 0x7f0a045b;
	public static int view80 = 0x7f0a06cb;
	public static int view81 = 0x7f0a045d;
	public static int view82 = 0x7f0a06cc;
	public static int view83 = 0x7f0a045e;
	/**
	 * Each run ends one below a value from the start of the list: view83 = 0x7f0a045e is one below
	 * view1 = 0x7f0a045f, and view84 = 0x7f0a06cd is one below view2 = 0x7f0a06ce.
	 */
	public static int view84 = 0x7f0a06cd;
}
