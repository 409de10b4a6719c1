package image.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * As a DigestUpdater, every transformer must also implement updateDigest for a MessageDigest.
 */
public interface ResourceTransformer extends DigestUpdater {
	/**
	 * Returns the transformed {@link Resource}.
	 * @param context  The context.
	 * @param resource The Resource to be transformed.
	 * @param outWidth The target width of the transformed resource.
	 * @param outHeight The target height of the transformed resource.
	 *
	 */
	Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
