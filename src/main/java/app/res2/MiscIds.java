/*
 * Holds three attribute resource identifiers as public, non-final static ints.
 */
package app.res2;

public abstract class MiscIds {
    public static int attr7f04002e = 2130968622;
    public static int attr7f040292 = 2130969234;
    public static int attr7f0403af = 2130969519;
}
