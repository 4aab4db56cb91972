/*
 * Holds an alarm record's integer id alongside the integer id of a note.
 */
package com.syrelio.mynote.util;

public class Alarm_db {
	private int Id;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	private int noteId;
	public int getNoteId() {
		return noteId;
	}
	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}

}
