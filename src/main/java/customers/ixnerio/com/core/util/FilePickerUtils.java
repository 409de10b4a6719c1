/*
 * Resolves the file a picker returned to a device path once, at construction, by handing the
 * result Intent's Uri to FileUtil.getPath.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * The local path of the file a picker returned in its result Intent.
 */
public class FilePickerUtils {

    private final String path;

    public FilePickerUtils(Context context, Intent data) {
        // Any copy into the cache folder happens here, on the calling thread, before the
        // constructor returns.
        this.path = FileUtil.getPath(data.getData(), context);
    }

    /**
     * The picked file's path on the device (a copy in the cache folder for content Uris), or null
     * when the content cannot be read.
     */
    public String getPath() {
        return path;
    }
}
