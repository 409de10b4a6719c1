/*
 * FileListAdapter calls it after the item is gone and the removal has been notified.
 */
package claimslisteners;

import claimsadapters.FileItem;

/**
 * Told which attached file was removed from the list: its position at removal time and the item.
 */
public interface FileRemovalListener {

    void onFileRemoved(int index, FileItem item);
}
