/*
 * Holds one fixed integer resource ID as a mutable static literal.
 */
package app.settings;

/**
 * Resource identifier.
 */
public abstract class ThemeIds {

   public static int themeId = 2130969596;

}
