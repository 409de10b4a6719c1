/*
 * Masks password text by putting a fixed mask character at each position while keeping the real
 * text's length.
 */
package app.dialog;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
	return new MaskedCharSequence(source);
	}

	private static class MaskedCharSequence  implements CharSequence {
	private CharSequence source;

	MaskedCharSequence(CharSequence source) {
	this.source = source;
	}

	@Override
	public char charAt(int index) {
	return '*'; // every character is shown as an asterisk
	}

	@Override
	public int length() {
	// Reporting the source length keeps cursor and selection positions aligned with the real text.
	return source.length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
	// Wraps the slice again so substrings stay masked.
	return new MaskedCharSequence(source.subSequence(start, end));
	}

	}
}
