/*
 * Makes uniquely named temporary files for camera photos in a cache folder that always exists; the
 * class has only static code, and its private constructor blocks instances.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files for photos taken with the camera.
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * A new empty file named prefix + a unique number + suffix in the app's external cache folder
     * (its internal cache folder when there is no external storage).
     */
    public static File createTemporaryFile(String prefix, String suffix, Context context) throws IOException {
        File directory = context.getExternalCacheDir();
        if (directory == null) {
            directory = context.getCacheDir();
        }
        // createTempFile throws IllegalArgumentException when prefix is shorter than three
        // characters, and a null suffix gives ".tmp".
        return File.createTempFile(prefix, suffix, directory);
    }
}
