/*
 * Table of view resource identifiers kept as public static int fields; SupportCallDialog imports a
 * separate resources.ViewIds, not this class.
 */
package app.res2;

/**
 * The fields are not final, so any code can reassign them, and they are not compile-time
 * constants, so they cannot serve as switch case labels.
 */
public abstract class ViewIds {
    public static int id7f0a002f = 2131361839;
    public static int id7f0a0030 = 2131361840;
    public static int id7f0a0031 = 2131361841;
    public static int id7f0a0032 = 2131361842;
    public static int id7f0a0033 = 2131361843;
    public static int id7f0a0034 = 2131361844;
    public static int id7f0a0035 = 2131361845;
    /**
     * Each value here is distinct from every other field in the class, so a reverse lookup by
     * value finds at most one name.
     */
    public static int id7f0a066e = 2131363438;
    public static int id7f0a066f = 2131363439;
    public static int id7f0a0670 = 2131363440;
    public static int id7f0a0671 = 2131363441;
    public static int id7f0a0672 = 2131363442;
    public static int id7f0a0673 = 2131363443;
    public static int id7f0a0674 = 2131363444;
    public static int id7f0a0675 = 2131363445;
    public static int id7f0a0676 = 2131363446;
    public static int id7f0a0678 = 2131363448;
    public static int id7f0a0679 = 2131363449;
    public static int id7f0a067a = 2131363450;
    /**
     * This run holds smaller values than both runs above it, so declaration order is not sorted by
     * value; code searching these fields must not rely on ordering.
     */
    public static int id7f0a0015 = 2131361813;
    public static int id7f0a0016 = 2131361814;
    public static int id7f0a0017 = 2131361815;
    public static int id7f0a0018 = 2131361816;
    public static int id7f0a0019 = 2131361817;
    public static int id7f0a001a = 2131361818;
    public static int id7f0a001b = 2131361819;
    public static int id7f0a001c = 2131361820;
    public static int id7f0a001d = 2131361821;
    public static int id7f0a001e = 2131361822;
    public static int id7f0a001f = 2131361823;
    public static int id7f0a0020 = 2131361824;
    public static int id7f0a0021 = 2131361825;
    public static int id7f0a0022 = 2131361826;
    public static int id7f0a0023 = 2131361827;
    public static int id7f0a0024 = 2131361828;
    public static int id7f0a0025 = 2131361829;
    public static int id7f0a0026 = 2131361830;
    public static int id7f0a0027 = 2131361831;
    public static int id7f0a0028 = 2131361832;
    public static int id7f0a0029 = 2131361833;
    public static int id7f0a002a = 2131361834;
    public static int id7f0a002b = 2131361835;
    public static int id7f0a002c = 2131361836;
    public static int id7f0a002d = 2131361837;
    public static int id7f0a002e = 2131361838;
}
