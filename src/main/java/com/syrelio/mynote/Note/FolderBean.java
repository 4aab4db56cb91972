/*
 * Extends the id-carrying bean with a folder name, both read and set through plain accessors.
 */
package com.syrelio.mynote.Note;

public class FolderBean extends Bean {

	private static final long serialVersionUID = 1L;

	private String folderName;

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
}
