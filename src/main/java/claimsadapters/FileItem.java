/*
 * A plain holder with public fields and no checks; sizeText is set on its own, so nothing keeps it
 * matching sizeMb.
 */
package claimsadapters;

/**
 * A file attached to a claim, as listed before sending: its name, its size in megabytes, the size
 * as shown ("1.25Mb") and the order number it was added with.
 */
public class FileItem {
    public String name;
    public double sizeMb;
    public String sizeText;
    public int index;
}
