package customers.ixnerio.com.core.Views.Interfaces;

/**
 * Removes one file by its list position, or clears all files at once.
 */
public interface FilesInterface {

    // removeFile = (int position)
    void removeFile(int position);

    // removeAllFiles()
    void removeAllFiles();
}
