package app.resources;

/**
 * Resource identifiers.
 */
public abstract class DrawableIds {

   /**
    * Values rise from A to N, so name order matches numeric order, but the values are not
    * contiguous. They are non-final, so they cannot serve as switch case labels.
    */
   public static int drawableIdA = 2131099650;
   public static int drawableIdB = 2131099653;
   public static int drawableIdC = 2131099691;
   public static int drawableIdD = 2131099773;
   public static int drawableIdE = 2131099798;
   public static int drawableIdF = 2131099800;
   public static int drawableIdG = 2131099847;
   public static int drawableIdH = 2131099858;
   public static int drawableIdI = 2131099859;
   public static int drawableIdJ = 2131099863;
   public static int drawableIdK = 2131099872;
   public static int drawableIdL = 2131100975;
   public static int drawableIdM = 2131100997;
   public static int drawableIdN = 2131101001;

}
