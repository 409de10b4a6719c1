/*
 * Names one image-loading option together with a default value and a digest updater. equals and
 * hashCode use only the key text, so keys with the same text collide in Options2 even if their
 * defaults or updaters differ. update passes the key's cached bytes, a value and a digest to the
 * updater. For keys built by ofKey or ofKeyValue that updater does nothing, so they leave the
 * digest untouched.
 */
package image.options;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class CacheKey
{
	private final String key;

	private final Object value;

	private final CacheKey.CacheKeyUpdater updater;

	/**
	 * Filled on the first update. It is volatile so other threads see the finished array; two
	 * threads racing here only encode the key twice.
	 */
	private volatile byte[] keyBytes;

	private CacheKey(String cacheKey, Object valueObject, CacheKeyUpdater cacheKeyUpdater) {
		// Glide's Preconditions throws here when the key text is null or empty or the updater is
		// null.
		this.key = Preconditions.checkNotEmpty(cacheKey);
		this.value = valueObject;
		this.updater = (CacheKeyUpdater) Preconditions.checkNotNull(cacheKeyUpdater);
	}

	public static CacheKey of(String key, Object value, CacheKeyUpdater updater) {
		return new CacheKey(key, value, updater);
	}

	private static CacheKeyUpdater emptyUpdater() {
		return EMPTY_UPDATER;
	}

	private byte[] getKeyBytes() {
		if (this.keyBytes == null) {
			this.keyBytes = this.key.getBytes(DigestUpdater.CHARSET);
		}

		return this.keyBytes;
	}

	public static CacheKey ofKey(String key) {
		return new CacheKey(key, null, emptyUpdater());
	}

	public static CacheKey ofKeyValue(String key, Object value) {
		return new CacheKey(key, value, emptyUpdater());
	}

	public Object getValue() {
		return this.value;
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof CacheKey) {
			CacheKey other = (CacheKey) object;
			return this.key.equals(other.key);
		} else {
			return false;
		}
	}

	public void update(Object value, MessageDigest digest) {
		this.updater.update(this.getKeyBytes(), value, digest);
	}

	@Override
	public int hashCode() {
		return this.key.hashCode();
	}

	@Override
	public String toString() {
		String keyText = this.key;
		return "Option{key='" + keyText + "'}";
	}

	private static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater() {
		@Override
		public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

		}
	};

	public interface CacheKeyUpdater {
		void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
	}
}
