/*
 * Holds option values keyed by CacheKey and feeds them into a message digest, so a set of options
 * can form part of a cache key. Equality and hashing compare the whole map.
 */
package image.options;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options2 implements DigestUpdater {
	private final androidx.collection.ArrayMap values = new CachedHashCodeArrayMap();

	private static void updateCacheKey(CacheKey key, Object value, MessageDigest digest) {
		key.update(value, digest);
	}

	@Override
	public void updateDigest(MessageDigest digest) {
		// Runs in the map's own order, and each key's updater decides which bytes reach the
		// digest.
		for (int i = 0; i < this.values.size(); ++i) {
			updateCacheKey((CacheKey) this.values.keyAt(i), this.values.valueAt(i), digest);
		}

	}

	public Object get(CacheKey key) {
		// containsKey is checked first so that a null stored on purpose comes back as null rather
		// than as the key's default.
		return this.values.containsKey(key) ? this.values.get(key) : key.getValue();
	}

	public void putAll(Options2 other) {
		// Entries from other replace entries here that have an equal key text.
		this.values.putAll((androidx.collection.SimpleArrayMap) other.values);
	}

	public Options2 put(CacheKey key, Object value) {
		this.values.put(key, value);
		return this;
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof Options2) {
			Options2 other = (Options2) object;
			return this.values.equals(other.values);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.values.hashCode();
	}

	@Override
	public String toString() {
		return "Options{values=" + this.values + '}';
	}
}
