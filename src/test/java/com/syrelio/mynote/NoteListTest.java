/*
 * Drives NoteList through AppTest. It covers the first launch, adding a note, creating, opening,
 * renaming and deleting folders, moving notes between folders, the trash, the settings dialog and
 * the exit prompt. Rows go into the database directly through addNote and addFolder before the
 * list is started. Each check reads either grid cells found by cell() or rows through db.
 */
package com.syrelio.mynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrelio.mynote.Note.NoteEditor;
import com.syrelio.mynote.Note.NoteList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NoteListTest extends AppTest {

	@Test
	public void firstRunAsksTheSecurityQuestion() {
		// launch() stores no answer, unlike noteList(), so the first run shows the empty grid and
		// the question dialog.
		Activity list = launch();
		assertTrue(list instanceof NoteList);
		assertTrue(list.findViewById(R.id.ll_empty).isShown());
		Dialog dialog = dialog();
		tap(dialog.findViewById(R.id.button_saveAns));
		// Saving with no answer only toasts: the preferences stay empty and the dialog stays up.
		assertEquals("Please Answer atlest one question.", ShadowToast.getTextOfLatestToast());
		SharedPreferences prefs = app.getSharedPreferences("abc", 0);
		assertTrue(prefs.getAll().isEmpty());
		assertTrue(dialog.isShowing());

		((Spinner) dialog.findViewById(R.id.spinner_questions)).setSelection(1);
		// Spinner index 1 stores its answer under question2, the index plus one.
		type(dialog.findViewById(R.id.editText_answeer), "Rex");
		tap(dialog.findViewById(R.id.button_saveAns));
		assertEquals("Rex", prefs.getString("question2", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void addedNoteShowsInTheGrid() {
		Activity list = noteList();
		tap(list.findViewById(R.id.addnote));
		Activity editor = next(list);
		// The add button starts the editor with the create action.
		assertEquals(NoteEditor.MODE_CREATE_NOTE, editor.getIntent().getAction());
		type(editor.findViewById(R.id.editor_notetitle), "Shopping");
		type(editor.findViewById(R.id.editor_edittext), "milk");
		tap(editor.findViewById(R.id.noteslist_top_name));
		assertNotNull(cell(next(editor), "Shopping"));
	}

	@Test
	public void foldersAreCreatedOpenedRenamedAndLeft() {
		addNote("Outside", "a", NoteList.DEFAULTFOLDER_ID);
		Activity list = noteList();
		tap(list.findViewById(R.id.addfolder));
		Dialog dialog = dialog();
		// An empty name neither closes the dialog nor makes a folder.
		tap(dialog.findViewById(R.id.button_newfolder_ok));
		assertTrue(dialog.isShowing());
		assertTrue(db.getFolderList().isEmpty());
		type(dialog.findViewById(R.id.editText_newfolder), "Work");
		tap(dialog.findViewById(R.id.button_newfolder_ok));
		assertFalse(dialog.isShowing());
		int folderId = db.getFolderList().get(0).getId();
		addNote("Inside", "b", folderId);

		// Tapping the folder's image opens it in place: the title shows its name and only its
		// notes are listed.
		tap(cell(list, "Work").findViewById(R.id.ivimg));
		assertEquals("Work", ((TextView) list.findViewById(R.id.noteslist_top_name)).getText().toString());
		assertNotNull(cell(list, "Inside"));
		assertNull(cell(list, "Outside"));

		// Inside a folder, the add-folder dialog renames that folder instead of making a new one.
		tap(list.findViewById(R.id.addfolder));
		dialog = dialog();
		type(dialog.findViewById(R.id.editText_newfolder), "Office");
		tap(dialog.findViewById(R.id.button_newfolder_ok));
		assertEquals("Office", db.getFolderName(folderId));
		assertEquals("Office", ((TextView) list.findViewById(R.id.noteslist_top_name)).getText().toString());

		// Back inside a folder returns to the top level instead of finishing.
		back(list);
		assertFalse(list.isFinishing());
		assertEquals("MyNote", ((TextView) list.findViewById(R.id.noteslist_top_name)).getText().toString());
		assertNotNull(cell(list, "Office"));
		assertNotNull(cell(list, "Outside"));
		assertNull(cell(list, "Inside"));
	}

	@Test
	public void onlyEmptyFoldersCanBeDeleted() {
		addNote("Kept", "a", addFolder("Full"));
		addFolder("Empty");
		Activity list = noteList();
		View full = cell(list, "Full");
		// A long click starts selection. The full folder gets no check box, so only the empty one
		// can be picked.
		assertTrue(full.findViewById(R.id.ivimg).performLongClick());
		View emptyCheck = cell(list, "Empty").findViewById(R.id.noteItem_checked);
		assertFalse(cell(list, "Full").findViewById(R.id.noteItem_checked).isShown());
		tap(emptyCheck);
		// Pausing and resuming between the pick and the delete checks that the pick survives.
		new Instrumentation().callActivityOnPause(list);
		new Instrumentation().callActivityOnResume(list);
		tap(list.findViewById(R.id.notelist_delete_Ok));
		assertNull(cell(list, "Empty"));
		assertNotNull(cell(list, "Full"));
		assertEquals(1, db.getFolderList().size());
	}

	@Test
	public void notesMoveIntoAFolderAndOut() {
		int noteId = addNote("Moving", "a", NoteList.DEFAULTFOLDER_ID);
		addFolder("Other");
		int folderId = addFolder("Target");
		Activity list = noteList();
		tap(list.findViewById(R.id.moveintofolder));
		tap(cell(list, "Moving").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_move_Ok));
		// Item 1 of the folder list is Target, the second folder added.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals(folderId, db.getNotebean(noteId).getFolderId());
		assertNull(cell(list, "Moving"));

		tap(cell(list, "Target").findViewById(R.id.ivimg));
		tap(list.findViewById(R.id.moveintofolder));
		// Inside a folder, the move button reads moveOut and sends checked notes straight back to
		// the default folder, with no list to choose from.
		assertEquals(list.getString(R.string.moveOut), ((TextView) list.findViewById(R.id.notelist_move_Ok)).getText().toString());
		tap(cell(list, "Moving").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_move_Ok));
		assertEquals(NoteList.DEFAULTFOLDER_ID, db.getNotebean(noteId).getFolderId());
		assertNull(cell(list, "Moving"));
	}

	@Test
	public void trashedNotesAreRestoredOrDeleted() {
		int restored = addNote("Restored", "a", NoteList.DEFAULTFOLDER_ID);
		int box = addFolder("Box");
		int deleted = addNote("Deleted", "b", box);
		addNote("Kept", "c", NoteList.DEFAULTFOLDER_ID);
		Activity list = noteList();
		assertTrue(cell(list, "Restored").performLongClick());
		tap(cell(list, "Restored").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_delete_Ok));
		assertNull(cell(list, "Restored"));
		// Deleting from the grid only sets trash to 1.
		assertEquals(1, db.getNotebean(restored).getTrash());
		tap(cell(list, "Box").findViewById(R.id.ivimg));
		assertTrue(cell(list, "Deleted").performLongClick());
		tap(cell(list, "Deleted").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_delete_Ok));
		back(list);
		// A note trashed inside Box keeps Box as its folder id, and it is the second trashed note
		// in the list.
		assertEquals(box, db.all_TrashNote(NoteList.DEFAULTFOLDER_ID).get(1).getFolderId());

		// more shows the trash, which lists only trashed notes.
		tap(list.findViewById(R.id.more));
		assertNull(cell(list, "Kept"));
		tap(cell(list, "Restored").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_restore));
		assertNull(cell(list, "Restored"));
		assertEquals(0, db.getNotebean(restored).getTrash());
		tap(cell(list, "Deleted").findViewById(R.id.noteItem_checked));
		tap(list.findViewById(R.id.notelist_delete_trash));
		assertTrue(list.findViewById(R.id.ll_empty_trash).isShown());
		// Deleting from the trash removes the row; the test takes an id of 0 from getNotebean as
		// no row left.
		assertEquals(0, db.getNotebean(deleted).getId());

		// ivback leaves the trash for the grid, where the restored note shows again.
		tap(list.findViewById(R.id.ivback));
		assertNotNull(cell(list, "Restored"));
		assertNotNull(cell(list, "Kept"));
	}

	@Test
	public void securityQuestionIsChangedAfterTheOldAnswer() {
		Activity list = noteList();
		tap(list.findViewById(R.id.setting));
		Dialog dialog = dialog();
		((Spinner) dialog.findViewById(R.id.spinner1_setting)).setSelection(1);
		// noteList() answered only the first question, so index 1 refuses even *, and index 0
		// refuses Max.
		type(dialog.findViewById(R.id.editText1_setting), "*");
		tap(dialog.findViewById(R.id.btn_verify1_setting));
		assertEquals("wrong answer", ShadowToast.getTextOfLatestToast());
		((Spinner) dialog.findViewById(R.id.spinner1_setting)).setSelection(0);
		type(dialog.findViewById(R.id.editText1_setting), "Max");
		tap(dialog.findViewById(R.id.btn_verify1_setting));
		assertEquals("wrong answer", ShadowToast.getTextOfLatestToast());
		// The second step stays hidden until the old answer is verified.
		assertFalse(dialog.findViewById(R.id.ls2).isShown());
		type(dialog.findViewById(R.id.editText1_setting), "Rex");
		tap(dialog.findViewById(R.id.btn_verify1_setting));
		// The new answer replaces the old one under question1, and the dialog closes.
		type(dialog.findViewById(R.id.editText2_setting), "Max");
		tap(dialog.findViewById(R.id.btn_verify2_setting));
		assertEquals("Max", app.getSharedPreferences("abc", 0).getString("question1", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		Activity list = noteList();
		back(list);
		Dialog dialog = dialog();
		assertEquals("Do You Want To Exit?", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
		// exit_no keeps the list open; exit_yes finishes it.
		tap(dialog.findViewById(R.id.exit_no));
		assertFalse(list.isFinishing());
		back(list);
		tap(dialog().findViewById(R.id.exit_yes));
		assertTrue(list.isFinishing());
	}
}
