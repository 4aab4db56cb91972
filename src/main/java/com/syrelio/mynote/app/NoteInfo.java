/*
 * Defines three string keys; FOLDER_ID equals the note table's folderId column name.
 */
package com.syrelio.mynote.app;

public class NoteInfo {

	public static final String FOLDER_ID = "folderId";
	public static final String NOTE_BEAN = "noteBean";
	public static final String FOLDER_BEAN = "folderBean";
}
