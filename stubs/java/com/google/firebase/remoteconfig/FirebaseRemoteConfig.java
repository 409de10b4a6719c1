// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// The "console" is a local file: System.getProperty("stubs.dir", "stubs") + "/remote-config.json",
// {"parameters": {"NAME": value, ...}}. A string value is the parameter's text; a number or boolean
// is read as its text; an object or array is a JSON parameter and reads as its compact JSON text.
// Only the members the app calls: getInstance, fetchAndActivate, getString, getBoolean.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    /** Same defaults as the SDK when a parameter has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    /** Activated values; empty until the first successful fetchAndActivate. */
    private Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    /**
     * This works without FirebaseApp being initialized, while the real getInstance throws
     * IllegalStateException then.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    static File configFile() {
        return new File(System.getProperty("stubs.dir", "stubs"), "remote-config.json");
    }

    /**
     * Reads the settings file and activates its values. The task succeeds with true when the
     * activated values differ from those active before, false when they are the same; it fails
     * when the file is missing or is not a JSON object with a "parameters" object. The work is
     * done on the calling thread; listeners run as the Task API delivers them (main thread).
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        try {
            // The file is read again on every call, while the real SDK serves cached fetches until
            // its minimum fetch interval, twelve hours by default, has passed.
            Map<String, String> fetched = read(configFile());
            boolean changed;
            synchronized (this) {
                changed = !fetched.equals(active);
                active = fetched;
            }
            source.setResult(changed);
        } catch (IOException | RuntimeException e) {
            // A missing file, unreadable JSON or a missing "parameters" object fails the fetch.
            source.setException(e);
        }
        return source.getTask();
    }

    private static Map<String, String> read(File file) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException("remote config file missing: " + file.getAbsolutePath());
        }
        JsonObject parameters;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            parameters = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("parameters");
        }
        if (parameters == null) {
            throw new IOException("no \"parameters\" object in " + file.getAbsolutePath());
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : parameters.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return values;
    }

    /** The activated value of key, or "" when it has none. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * The activated value of key as a boolean: "1", "true", "t", "yes", "y", "on" are true (any
     * case); anything else, or no value, is false.
     */
    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        if (TRUE_REGEX.matcher(value).matches()) {
            return true;
        }
        if (FALSE_REGEX.matcher(value).matches()) {
            return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
