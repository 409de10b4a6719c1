package com.ixnerio.customers.Aplication;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.firebase.storage.StorageReference;

import glidemodule.BaseAppGlideModule;
import imageloader.StorageImageLoader;

import java.io.InputStream;

public class MyGlideModule extends BaseAppGlideModule {

    /**
     * Maps StorageReference models to InputStream data through StorageImageLoader.Factory, in the
     * registry Glide passes in.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        registry.a(StorageReference.class, InputStream.class, new StorageImageLoader.Factory());
    }
}
