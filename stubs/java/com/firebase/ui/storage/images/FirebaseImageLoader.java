// Stand-in for FirebaseUI's FirebaseImageLoader (com.firebaseui:firebase-ui-storage, which needs the
// unserved firebase-storage): a Glide ModelLoader that reads a StorageReference's bytes.
package com.firebase.ui.storage.images;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    /** Registered with Glide's Registry for StorageReference models. */
    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        return true;
    }

    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        /** The listeners run inline: the bytes are read at once, on Glide's loader thread. */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
            // The whole object is read into memory with getBytes, unlike FirebaseUI's fetcher,
            // which opens it as a stream with getStream.
            reference.getBytes(Long.MAX_VALUE)
                    .addOnSuccessListener(Runnable::run, bytes -> callback.onDataReady(new ByteArrayInputStream(bytes)))
                    .addOnFailureListener(Runnable::run, callback::onLoadFailed);
        }

        @Override
        public void cleanup() {
        }

        /**
         * Cancel does nothing here, so a download that has started runs to its end; FirebaseUI's
         * fetcher cancels its stream task.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
