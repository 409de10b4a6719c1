/*
 * Drops any whole insertion that contains a space, so pasting "ab c" adds nothing, and accepts
 * other input unchanged by returning null.
 */
package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int i, int i1, Spanned d, int i2, int i3) {
		if (source.toString().contains(" ")) {
			return "";
		}
		return null;
	}
}
