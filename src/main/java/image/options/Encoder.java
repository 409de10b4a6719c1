/*
 * Adds a way to choose the encode strategy from the options to file encoding.
 */
package image.options;

import com.bumptech.glide.load.EncodeStrategy;

public interface Encoder extends FileEncoder
{
	EncodeStrategy getEncodeStrategy(Options2 options);
}
