/*
 * Serializable base that carries only an integer id for its subclasses to share.
 */
package com.syrelio.mynote.Note;

import java.io.Serializable;

public class Bean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
