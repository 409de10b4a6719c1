// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here).
// Objects are the files under FirebaseStorage's local folder; a missing file fails the task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    /** Path inside the bucket, without leading or trailing slashes; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference to pathString below this one; extra slashes are dropped. */
    public StorageReference child(String pathString) {
        // An empty pathString gives a reference to the same path, while the real child throws
        // IllegalArgumentException.
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /** The object's path, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    /**
     * Copies the object into destinationFile. Success and failure listeners added without an
     * executor run on the main thread, as with the real SDK.
     */
    public FileDownloadTask getFile(File destinationFile) {
        // The copy runs on the calling thread, while the real download runs in the background.
        FileDownloadTask task = new FileDownloadTask();
        File source = storage.fileFor(path);
        try {
            if (!source.isFile()) {
                // The real SDK fails with a StorageException whose code is ERROR_OBJECT_NOT_FOUND
                // instead.
                throw new FileNotFoundException("Object does not exist at location: " + getPath());
            }
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.source.setResult(new FileDownloadTask.TaskSnapshot(source.length()));
        } catch (IOException e) {
            task.source.setException(e);
        }
        return task;
    }

    /** The object's bytes; fails when it is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        File file = storage.fileFor(path);
        try {
            if (!file.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + getPath());
            }
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("the maximum allowed buffer size was exceeded: " + getPath());
            }
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://stubs/" + path;
    }
}
