/*
 * Configures Glide so a StorageReference can be used as an image model; the registered loader
 * turns it into an InputStream for Glide to decode. Using append adds this path after Glide's
 * existing loaders rather than replacing any of them.
 */
package com.ixnerio.customers.Aplication;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.google.firebase.storage.StorageReference;

import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;

import java.io.InputStream;

@GlideModule
public class MyGlideModule extends AppGlideModule {

    /**
     * Maps StorageReference models to InputStream data through FirebaseImageLoader.Factory, in the
     * registry Glide passes in.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
