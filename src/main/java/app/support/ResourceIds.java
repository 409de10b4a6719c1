/*
 * Holds two mutable static integer resource identifiers for shared use.
 */
package app.support;

public abstract class ResourceIds {
   public static int firstResourceId = 2131362587;
   public static int secondResourceId = 2131363211;
}
