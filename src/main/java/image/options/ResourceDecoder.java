package image.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Sources are typed Object, so each decoder must accept or reject the type itself. Both methods
 * may throw IOException.
 */
public interface ResourceDecoder {
	boolean handles(Object s, Options2 options) throws IOException;

	/**
	 * Decodes the given source into a {@link Resource}.
	 * @param source The data to be decoded.
	 * @param width The target width of the decoded {@link Resource} in pixels.
	 * @param height The target height of the decoded {@link Resource} in pixels.
	 * @param options The set of options to apply when decoding.
	 *
	 */
	Resource decode(Object source, int width, int height, Options2 options) throws IOException;
}
