/*
 * Lists drawable resource ids in four arrays of five entries each, so one index from 0 to 4 is
 * valid in all of them and any other index throws ArrayIndexOutOfBoundsException.
 */
package com.syrelio.mynote.app;

import com.syrelio.mynote.R;

public class Background {

	public static final int[] widget_bg_small = {
			R.drawable.wintercold, R.drawable.wintercold, R.drawable.wintercold,
			R.drawable.wintercold, R.drawable.wintercold
	};

	public static final int[] item_bg = {
			R.drawable.yellow_item, R.drawable.green_item, R.drawable.beige_item,
			R.drawable.red_item, R.drawable.blue_item
	};

	public static final int[] editor_title_bg = {
			R.drawable.yellow, R.drawable.green, R.drawable.beige,
			R.drawable.red, R.drawable.blue
	};

	public static final int[] editor_edit_bg = {
			R.drawable.wintercold, R.drawable.wintercold, R.drawable.wintercold,
			R.drawable.wintercold, R.drawable.wintercold
	};
}
