// Stand-in for the class Glide's annotation processor (com.github.bumptech.glide:compiler) generates from the
// app's AppGlideModule: the build compiles with annotation processing off, so without it Glide never runs
// MyGlideModule and cannot load the Storage images (StorageReference models, e.g. the home's banners).
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixnerio.customers.Aplication.MyGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
