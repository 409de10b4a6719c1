/*
 * Collects view ids for code that finds views through these fields. The numbered fields are
 * literal integers, with id27 to id41 declared before id01 to id26, and the named fields read R.
 * Every field is public, static and not final, so any caller can reassign one and every later
 * reader sees the change.
 */
package app.resources2;

import com.ixnerio.customers.R;

public abstract class ViewIds
{
	/**
	 * These continue the values of the group below: id26 is 2131363714 and id27 is 2131363715.
	 * Across id01 to id41, sorting by name therefore also sorts by value.
	 */
	public static int id27 = 2131363715;
	public static int id28 = 2131363732;
	public static int id29 = 2131363748;
	public static int id30 = 2131363752;
	public static int id31 = 2131363755;
	public static int id32 = 2131363759;
	public static int id33 = 2131363762;
	public static int id34 = 2131363773;
	public static int id35 = 2131363785;
	public static int id36 = 2131363789;
	public static int id37 = 2131363790;
	public static int id38 = 2131363791;
	public static int id39 = 2131363792;
	public static int id40 = 2131363793;
	public static int id41 = 2131363841;

	public static int id01 = 2131361975;
	public static int id02 = 2131361976;
	public static int id03 = 2131361983;
	public static int id04 = 2131361985;
	public static int id05 = 2131361986;
	public static int id06 = 2131361997;
	public static int id07 = 2131362085;
	public static int id08 = 2131362201;
	public static int id09 = 2131362269;
	public static int id10 = 2131362352;
	public static int id11 = 2131362368;
	public static int id12 = 2131362556;
	public static int id13 = 2131362636;
	public static int id14 = 2131362816;
	public static int id15 = 2131362850;
	public static int id16 = 2131362974;
	public static int id17 = 2131362984;
	public static int id18 = 2131363116;
	public static int id19 = 2131363188;
	public static int id20 = 2131363292;
	public static int id21 = 2131363458;
	public static int id22 = 2131363570;
	public static int id23 = 2131363709;
	public static int id24 = 2131363710;
	public static int id25 = 2131363711;
	public static int id26 = 2131363714;

   // Names the callers use; each takes its number from the app's generated R.
   public static int continue_button = R.id.continue_button;
   public static int detailsButton = R.id.details_button;
   public static int exit_button = R.id.exit_button;
   public static int fragment_container = R.id.fragment_container;
   public static int loading_layout = R.id.loading_layout;
   public static int placaText = R.id.placa_text;
   public static int polizaCard = R.id.poliza_card;
   public static int toolbar_fragment = R.id.toolbar_fragment;
   public static int vigenciaContainer = R.id.vigencia_container;
   public static int vigenciaText = R.id.vigencia_text;
}
