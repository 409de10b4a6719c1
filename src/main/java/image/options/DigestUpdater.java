/*
 * Lets each option write its own bytes into a shared MessageDigest.
 */
package image.options;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** What adds its bytes to a cache key's digest (Options2, ResourceTransformer); CacheKey encodes its name in CHARSET. */
public interface DigestUpdater {
	/**
	 * Interface fields are implicitly public, static and final, so every implementer shares this
	 * charset.
	 */
	Charset CHARSET = StandardCharsets.UTF_8;

	void updateDigest(MessageDigest digest);
}
