/*
 * A plain holder with public, mutable fields and no methods, filled directly by whoever builds the
 * menu; unset fields keep Java defaults, so counter starts at 0 and the strings at null.
 */
package customers.ixnerio.com.core.util;

/**
 * One option of an options menu (assistance menu): its id and order, the icon font text with its
 * colors (color resource ids) and size, the label with its color and size, and the counter shown
 * on its badge (0 or less hides the badge).
 */
public class OpcionMenu {
    public String idOpcion;
    public int orden;
    public String textoIcono;
    public int colorIconoSelected;
    public int colorIconoGray;
    public int sizeIcono;
    public String textoOpcion;
    public int colorOpcionSelected;
    public int sizeOpcion;
    public int counter;
}
