/*
 * There are 107 int identifiers in mutable public static fields, each value starting with 0x7f07,
 * and any class can reassign them. Field numbers do not follow value order: the list interleaves
 * two or three rising runs, and the interleaving changes phase partway down. Code must not assume
 * dimenN is smaller than dimenN+1, or pick a value by its position.
 */
package app.res;

public abstract class DimenIds {
	/**
	 * At the start, odd fields carry a low run and even fields a high run: dimen1 = 0x7f0700ed,
	 * dimen2 = 0x7f07030e, dimen3 = 0x7f0700fc, dimen4 = 0x7f07030f.
	 */
	public static int dimen1 = 0x7f0700ed;
	public static int dimen2 = 0x7f07030e;
	public static int dimen3 = 0x7f0700fc;
	public static int dimen4 = 0x7f07030f;
	public static int dimen5 = 0x7f07011f;
	public static int dimen6 = 0x7f070310;
	public static int dimen7 = 0x7f070121;
	public static int dimen8 = 0x7f070326;
	public static int dimen9 = 0x7f070123;
	public static int dimen10 = 0x7f070328;
	public static int dimen11 = 0x7f070124;
	public static int dimen12 = 0x7f07033a;
	public static int dimen13 = 0x7f07017f;
	public static int dimen14 = 0x7f070345;
	public static int dimen15 = 0x7f0701f0;
	public static int dimen16 = 0x7f070346;
	public static int dimen17 = 0x7f0701f1;
	public static int dimen18 = 0x7f070347;
	public static int dimen19 = 0x7f070203;
	public static int dimen20 = 0x7f070352;
	public static int dimen21 = 0x7f070205;
	public static int dimen22 = 0x7f070354;
	public static int dimen23 = 0x7f07020e;
	public static int dimen24 = 0x7f070359;
	public static int dimen25 = 0x7f07020f;
	public static int dimen26 = 0x7f07035e;
	public static int dimen27 = 0x7f070212;
	public static int dimen28 = 0x7f070364;
	public static int dimen29 = 0x7f070215;
	public static int dimen30 = 0x7f070367;
	public static int dimen31 = 0x7f070222;
	public static int dimen32 = 0x7f070369;
	public static int dimen33 = 0x7f070223;
	public static int dimen34 = 0x7f07036d;
	public static int dimen35 = 0x7f070224;
	public static int dimen36 = 0x7f07036e;
	public static int dimen37 = 0x7f070225;
	public static int dimen38 = 0x7f07036f;
	public static int dimen39 = 0x7f070226;
	public static int dimen40 = 0x7f070370;
	public static int dimen41 = 0x7f070227;
	public static int dimen42 = 0x7f070371;
	public static int dimen43 = 0x7f070259;
	public static int dimen44 = 0x7f070372;
	public static int dimen45 = 0x7f07025a;
	public static int dimen46 = 0x7f070374;
	public static int dimen47 = 0x7f07025b;
	public static int dimen48 = 0x7f07037a;
	public static int dimen49 = 0x7f070261;
	public static int dimen50 = 0x7f070381;
	public static int dimen51 = 0x7f070264;
	public static int dimen52 = 0x7f070382;
	/**
	 * From dimen53 to dimen61 the list cycles through three rising runs instead of two: dimen53 =
	 * 0x7f07007a, dimen54 = 0x7f070269, dimen55 = 0x7f070383, then dimen56 = 0x7f07007b. dimen53
	 * holds the smallest value in the class.
	 */
	public static int dimen53 = 0x7f07007a;
	public static int dimen54 = 0x7f070269;
	public static int dimen55 = 0x7f070383;
	public static int dimen56 = 0x7f07007b;
	public static int dimen57 = 0x7f07026a;
	public static int dimen58 = 0x7f070384;
	public static int dimen59 = 0x7f07007c;
	public static int dimen60 = 0x7f07026b;
	public static int dimen61 = 0x7f070389;
	/**
	 * From dimen62 the even fields carry the low run, from 0x7f070081 up to dimen106 = 0x7f0700eb.
	 * The odd fields carry a middle run, from dimen63 = 0x7f07026c up to dimen107 = 0x7f07030d.
	 */
	public static int dimen62 = 0x7f070081;
	public static int dimen63 = 0x7f07026c;
	public static int dimen64 = 0x7f070082;
	public static int dimen65 = 0x7f07026d;
	public static int dimen66 = 0x7f070084;
	public static int dimen67 = 0x7f07026e;
	public static int dimen68 = 0x7f070085;
	public static int dimen69 = 0x7f07026f;
	public static int dimen70 = 0x7f070089;
	public static int dimen71 = 0x7f070270;
	public static int dimen72 = 0x7f07008d;
	public static int dimen73 = 0x7f070271;
	public static int dimen74 = 0x7f07008e;
	public static int dimen75 = 0x7f070272;
	public static int dimen76 = 0x7f070093;
	public static int dimen77 = 0x7f070276;
	public static int dimen78 = 0x7f070099;
	public static int dimen79 = 0x7f070277;
	public static int dimen80 = 0x7f0700a2;
	public static int dimen81 = 0x7f0702ce;
	public static int dimen82 = 0x7f0700a3;
	public static int dimen83 = 0x7f0702cf;
	public static int dimen84 = 0x7f0700a6;
	public static int dimen85 = 0x7f0702d1;
	public static int dimen86 = 0x7f0700a8;
	public static int dimen87 = 0x7f0702d6;
	public static int dimen88 = 0x7f0700a9;
	public static int dimen89 = 0x7f0702d7;
	public static int dimen90 = 0x7f0700de;
	public static int dimen91 = 0x7f0702f7;
	public static int dimen92 = 0x7f0700df;
	public static int dimen93 = 0x7f0702f8;
	public static int dimen94 = 0x7f0700e0;
	public static int dimen95 = 0x7f0702fa;
	public static int dimen96 = 0x7f0700e1;
	public static int dimen97 = 0x7f0702fe;
	public static int dimen98 = 0x7f0700e2;
	public static int dimen99 = 0x7f0702ff;
	public static int dimen100 = 0x7f0700e3;
	public static int dimen101 = 0x7f070300;
	public static int dimen102 = 0x7f0700e4;
	public static int dimen103 = 0x7f07030b;
	public static int dimen104 = 0x7f0700e7;
	public static int dimen105 = 0x7f07030c;
	public static int dimen106 = 0x7f0700eb;
	/**
	 * The two runs end just short of the opening values: dimen107 = 0x7f07030d is one below dimen2
	 * = 0x7f07030e, and dimen106 = 0x7f0700eb is two below dimen1 = 0x7f0700ed.
	 */
	public static int dimen107 = 0x7f07030d;
}
