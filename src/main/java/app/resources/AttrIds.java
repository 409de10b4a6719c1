package app.resources;

/**
 * Resource identifiers.
 */
public abstract class AttrIds {

   /**
    * A and B are consecutive, and C to F form a second consecutive run.
    */
   public static int attrIdA = 2130772017;
   public static int attrIdB = 2130772018;
   public static int attrIdC = 2130772022;
   public static int attrIdD = 2130772023;
   public static int attrIdE = 2130772024;
   public static int attrIdF = 2130772025;

}
