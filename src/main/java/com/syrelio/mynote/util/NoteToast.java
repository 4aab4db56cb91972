/*
 * Provides a show method that takes a message string.
 */
package com.syrelio.mynote.util;

public class NoteToast {

	public void show(String toast) {
	}
}
