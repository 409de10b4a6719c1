/*
 * Holds three fixed integer resource IDs as mutable static literals.
 */
package app.settings;

/**
 * Resource identifiers.
 */
public abstract class SizeIds {

   public static int sizeIdA = 2131165360;
   public static int sizeIdB = 2131165361;
   public static int sizeIdC = 2131165362;

}
