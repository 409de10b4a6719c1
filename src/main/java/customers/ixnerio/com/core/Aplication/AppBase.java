/*
 * Empty abstract class with no fields or methods to inherit.
 */
package customers.ixnerio.com.core.Aplication;

public abstract class AppBase {}
