/*
 * Enum with exactly two constants, POSITIVE and NEGATIVE, for dialog buttons.
 */
package customers.ixnerio.com.core.util.enums;

public enum DialogButtonType
{
    POSITIVE,
    NEGATIVE
}
