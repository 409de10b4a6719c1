/*
 * Turns picked content into local files and shrinks photos before they are uploaded. getPath
 * returns a file Uri's own path, and for any other Uri streams the content into the cache folder
 * under the name getDisplayName looks up through the content resolver.
 * resizeAndCompressImageBeforeSend works in two decodes: a bounds-only pass picks a power-of-two
 * sample size, then the full decode is re-encoded as JPEG at falling quality until it fits the
 * size cap. Every failure ends in a null result rather than an exception.
 */
package customers.ixnerio.com.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.AppLogger;

/**
 * File helpers for the uploads: sizes, local paths of picked files, and the reduction of large
 * photos before they are sent.
 */
public class FileUtil {

    /** Longest side, in pixels, of a reduced photo. */
    private static final int MAX_IMAGE_SIDE = 1600;
    /** Size, in megabytes, a reduced photo is compressed below when the quality allows it. */
    private static final double MAX_IMAGE_MB = 1.0;

    /**
     * Private so the class is used only through its static methods.
     */
    private FileUtil() {
    }

    /**
     * The size of the file in megabytes (length / 1024 / 1024); 0 for a missing file.
     */
    public static double obtenerPeso(File file) {
        // Dividing by 1024.0 keeps the fraction: a file of 1,572,864 bytes gives 1.5.
        return file.length() / 1024.0 / 1024.0;
    }

    /**
     * A path on the device for the given Uri: the path itself for a file Uri, otherwise a copy of
     * the content in the cache folder, named with the content's display name. Null when the content
     * cannot be read.
     */
    public static String getPath(Uri uri, Context context) {
        // A Uri with no scheme is also treated as a plain path, so nothing is copied for it.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = getDisplayName(uri, context);
        // new File(name).getName() keeps only the part after the last separator, so the copy
        // always lands directly in the cache folder; a later pick with the same display name
        // overwrites the earlier copy.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may give no stream for a provider; that case ends as null, like a
            // read error.
            if (in == null) {
                return null;
            }
            // Copying in 8 KB chunks handles content of any size without holding it all in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            AppLogger.e("getPath: " + e.getMessage());
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String getDisplayName(Uri uri, Context context) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // The Uri's last path segment stands in when the provider gives no display name or an
        // empty one.
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Writes a reduced JPEG copy of the image at filePath into the image's own folder as
     * "reduced_" + fileName: scaled down by a power of two until its longest side is at most
     * MAX_IMAGE_SIDE, then compressed with the highest quality (90, 80, ... 10) that keeps it below
     * MAX_IMAGE_MB. Returns the copy's path, or null when the image cannot be read or written.
     */
    public static String resizeAndCompressImageBeforeSend(Context context, String filePath, String fileName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        // The bounds-only decode allocates no pixels; a non-positive size means the file could not
        // be decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Example: a 4000x3000 photo gives 4000/1 = 4000, then /2 = 2000, then /4 = 1000, which is
        // at most 1600, so the sample size is 4 and the decoded bitmap is 1000x750.
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality stops at 10 even when the JPEG is still above MAX_IMAGE_MB, so the written copy
        // can exceed the cap.
        while (bytes.size() / 1024.0 / 1024.0 > MAX_IMAGE_MB && quality > 10) {
            quality -= 10;
            // reset empties the buffer so each pass measures only the new encoding.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The JPEG bytes are already held in memory, so the bitmap's pixels can be freed before
        // the file is written.
        bitmap.recycle();
        // The copy sits beside the original, and an earlier copy with the same name is
        // overwritten.
        File reduced = new File(new File(filePath).getParentFile(), "reduced_" + fileName);
        try (OutputStream out = new FileOutputStream(reduced)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            AppLogger.e("resizeAndCompressImageBeforeSend: " + e.getMessage());
            return null;
        }
        return reduced.getAbsolutePath();
    }
}
