/*
 * Plain mutable holder of the settings for one checkbox card: id and label text, active and
 * inactive colours for text, card and icon, sizes, alignment, width, visibility flags and an int
 * orden.
 */
package customers.ixnerio.com.core.util;

public class CustomCheckBox {
    public String idCheck;
    public String textoCheck;

    public int colorTextoActive;
    public int colorTextoInactive;
    public int backgroundCardActive;
    public int backgroundCardInactive;
    public int alignCard;
    public int widthCard;
    public int sizeTextoCheck;

    public boolean iconVisible;
    public int colorIconoActive;
    public int colorIconoInactive;
    public String textoIcono;
    public int sizeIcono;

    public boolean checkVisible;

    public boolean labelVisible;

    public int orden;
}
