/*
 * Every text set on the view is turned into a Spannable and scanned for image tags before display.
 * The setText override passes all text through buildImageText, which wraps it with the shared
 * Spannable.Factory and lets applyImageSpans attach an ImageSpan over each tag whose name matches
 * a drawable.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that replaces custom tags with drawable resources. For example, <code>[img src=checkmark/]</code>
 * will be replaced with the drawable resource of that name included in the apk.
 */
public class TextViewWithImages extends AppCompatTextView {
	public TextViewWithImages (Context context) {
		super(context);
	}

	public TextViewWithImages (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewWithImages (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private static final Spannable.Factory factory = Spannable.Factory.getInstance();

	private static boolean applyImageSpans(Context context, Spannable text) {
		boolean modified = false;
		// The quoted parts match the tag text literally; group 1 is the name, made of letters,
		// digits and underscores. Example: in [img src=checkmark/] the tag covers 0 to 20 and the
		// name 9 to 18.
		Matcher matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E").matcher(text);

		while(matcher.find()) {
			ImageSpan[] spans = text.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
			boolean allSpansAreInside = true;

			// Quita los ImageSpan previos del tag hasta encontrar uno que sobresalga de él
			for(ImageSpan span: spans) {
				// When an outlying span is found, spans checked before it have already been
				// removed.
				if(text.getSpanStart(span) < matcher.start() || text.getSpanEnd(span) > matcher.end()) {
					allSpansAreInside = false;
					break;
				}
				text.removeSpan(span);
			}

			String resourceName = text.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
			// getIdentifier returns 0 when no drawable has that name, and the tag then stays as
			// plain text.
			int id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

			// A tag overlapped by an ImageSpan reaching outside it is also left without a new
			// span.
			if(allSpansAreInside && id != 0) {
				text.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				modified = true;
			}
		}

		return modified;
	}

	private static Spannable buildImageText(Context context, CharSequence text) {
		// Null text becomes empty, so the factory always receives a CharSequence.
		Spannable spannable = factory.newSpannable(text == null ? "" : text);
		TextViewWithImages.applyImageSpans(context, spannable);
		return spannable;
	}

	@Override public void setText(CharSequence text, BufferType type) {
		// Stored as SPANNABLE whatever type the caller asked for, so the ImageSpans are kept.
		super.setText(buildImageText(getContext(), text), BufferType.SPANNABLE);
	}
}
