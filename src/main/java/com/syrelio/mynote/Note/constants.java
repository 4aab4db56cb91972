/*
 * Shares a note title and text through two mutable static fields, both null until assigned.
 */
package com.syrelio.mynote.Note;

public class constants {
	public static String note_title = null, note_text = null;
}
