package app.resources;

/**
 * Resource identifiers.
 */
public abstract class KindIds {

   /**
    * These are not final, so the compiler does not copy them into other classes, and callers read
    * whatever value is current.
    */
   public static int kindIdA = 2131296293;
   public static int kindIdB = 2131296300;

}
