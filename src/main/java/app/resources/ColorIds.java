package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ColorIds {

   /**
    * File order is not numeric order. Every Big value is larger than every other entry here, and W
    * to Z fall between V and the Big run. Sorted by value, the order is A to E, F to V, W to Z,
    * then Big A to G. These fields are not final, so they cannot be switch case labels, and an
    * assignment anywhere changes what every reader sees.
    */
   public static int colorIdBigA = 2131231095;
   public static int colorIdBigB = 2131231170;
   public static int colorIdBigC = 2131231177;
   public static int colorIdBigD = 2131231214;
   public static int colorIdBigE = 2131231225;
   public static int colorIdBigF = 2131231418;
   public static int colorIdBigG = 2131231419;
   /**
    * A to E rise from 2131230843 to 2131230923, all below F at 2131230931.
    */
   public static int colorIdA = 2131230843;
   public static int colorIdB = 2131230845;
   public static int colorIdC = 2131230921;
   public static int colorIdD = 2131230922;
   public static int colorIdE = 2131230923;
   public static int colorIdW = 2131231034;
   public static int colorIdX = 2131231036;
   public static int colorIdY = 2131231043;
   public static int colorIdZ = 2131231049;
   public static int colorIdF = 2131230931;
   public static int colorIdG = 2131230932;
   public static int colorIdH = 2131230938;
   public static int colorIdI = 2131230943;
   public static int colorIdJ = 2131230948;
   public static int colorIdK = 2131230949;
   public static int colorIdL = 2131230950;
   public static int colorIdM = 2131230957;
   public static int colorIdN = 2131230958;
   public static int colorIdO = 2131230976;
   public static int colorIdP = 2131230977;
   public static int colorIdQ = 2131230990;
   public static int colorIdR = 2131230995;
   public static int colorIdS = 2131230998;
   public static int colorIdT = 2131231011;
   public static int colorIdU = 2131231013;
   public static int colorIdV = 2131231014;

}
