/*
 * Subclasses EditText with no added behavior; each constructor passes its arguments to the
 * matching EditText constructor, allowing creation from code or layout XML.
 */
package com.syrelio.mynote.NoteView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class NoteEditText extends EditText {

	public NoteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoteEditText(Context context) {
		super(context);
	}
}
