package image.options;

import java.io.File;

/**
 * The boolean return is the only outcome signal, since encode declares no checked exception.
 */
public interface FileEncoder
{
	/**
	 * Encodes the given data into the given file.
	 *
	 * @param data The data to be encoded.
	 * @param file  The File to write the data to.
	 * @param options The options to apply when encoding.
	 */
	boolean encode(Object data, File file, Options2 options);
}
