package com.syrelio.mynote.NoteView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that writes its content description across its image. */
public class LabelledImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabelledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** An image set from code brings its own word: the string of the same name, where there is one. */
	@Override
	public void setImageResource(int resId) {
		// The image is set first, so it changes even when no string matches.
		super.setImageResource(resId);
		// getIdentifier gives 0 when no string shares the drawable's entry name; the old
		// description then stays.
		int word = getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
		if (word != 0) {
			setContentDescription(getResources().getString(word));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String label = String.valueOf(getContentDescription());
		float room = getWidth() - getPaddingLeft() - getPaddingRight() - 4;
		paint.setTextSize(getHeight() / 3f);
		// A third of the height, shrunk to fit but never grown: height 90 gives 30, then 15 if the
		// label measures 120 in 60 of room.
		paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * room / paint.measureText(label)));
		// ascent is negative, so this baseline centres the glyphs vertically.
		canvas.drawText(label, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
