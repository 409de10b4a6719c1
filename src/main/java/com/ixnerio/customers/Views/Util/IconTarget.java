/*
 * Saves each bitmap Picasso delivers for url into the file General.getIconFile gives for that url,
 * creating the icons directory first. A failed download or a failed write is only logged through
 * AppLogger, and nothing is retried.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.AppLogger;

/**
 * Picasso target that keeps a downloaded category icon on the device, as the PNG file
 * General.getIconFile names for its URL (filesDir/icons/name), where General.iconExists later
 * finds it.
 */
public class IconTarget implements Target {

    private final String url;
    private final Context context;

    public IconTarget(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // FileOutputStream cannot create missing parent folders, so the directory is made first.
        // The result of mkdirs is not checked: if it fails, the error shows up as the IOException
        // below.
        File directory = new File(General.getIconsDirectory(context));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = General.getIconFile(url, context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the saved bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLogger.e("icon not saved " + url + ": " + e.getMessage());
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        AppLogger.e("icon not loaded " + url);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
