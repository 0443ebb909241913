/*
 * Keeps spaces and newlines out of the tag input: a source that is exactly one space or one
 * newline is replaced by an empty string, and any other source passes unchanged.
 */
package com.quavenor.lockscreen.layout;

import android.text.InputFilter;
import android.text.Spanned;

public final class NoSpaceInputFilter implements InputFilter {
	final ImageDetailView owner;
	public NoSpaceInputFilter(ImageDetailView detailView) {
		owner = detailView;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start,
			int end, Spanned dest, int dstart, int dend) {
		return source.toString().equals("\n") || source.toString().equals(" ") ? "" : source;
	}
}
