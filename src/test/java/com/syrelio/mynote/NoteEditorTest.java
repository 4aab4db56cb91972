/*
 * Drives NoteEditor end to end through AppTest's helpers. Each test opens the editor either blank,
 * from NoteList's add button, or on a note written straight into the database. It then types and
 * taps as a user would and checks the database, the alarm manager, preferences, toasts and the
 * screen. Tapping noteslist_top_name saves the note and starts NoteList, so several tests tap it
 * and then read the stored row. Photos come through the Gallery provider, which must be registered
 * and given a path before pick runs.
 */
package com.syrelio.mynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrelio.mynote.Note.NoteEditor;
import com.syrelio.mynote.Note.NoteList;
import com.syrelio.mynote.util.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class NoteEditorTest extends AppTest {

	/**
	 * Opens a blank editor the way a user does: it taps the add button on NoteList and starts the
	 * activity NoteList asked for.
	 */
	private Activity newNote() {
		Activity list = noteList();
		tap(list.findViewById(R.id.addnote));
		return next(list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the rows that db.query returns for the note table, and closes the cursor before
	 * returning so no test leaves one open.
	 */
	private int notes() {
		Cursor cursor = db.query("note");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void noteWithoutTextIsNotStored() {
		// A title with no body text is dropped: nothing is stored, yet leaving still goes back to
		// NoteList.
		Activity editor = newNote();
		type(editor.findViewById(R.id.editor_notetitle), "Title only");
		tap(editor.findViewById(R.id.noteslist_top_name));
		assertEquals(0, notes());
		assertTrue(next(editor) instanceof NoteList);
	}

	@Test
	public void savedChangesUpdateTheNoteAndEmptiedTextDeletesIt() {
		// The editor is reached through NoteList, so the note must be in the default folder to
		// show there as a cell.
		int id = addNote("Plan", "old", NoteList.DEFAULTFOLDER_ID);
		Activity editor = open("Plan");
		assertEquals("old", text(editor, R.id.editor_edittext));
		type(editor.findViewById(R.id.editor_edittext), "new");
		tap(editor.findViewById(R.id.noteslist_top_name));
		assertEquals("new", db.getNotebean(id).getContent());

		// Reopening the note and clearing its body deletes the stored row instead of saving an
		// empty note.
		editor = open("Plan");
		type(editor.findViewById(R.id.editor_edittext), "");
		tap(editor.findViewById(R.id.noteslist_top_name));
		assertEquals(0, notes());
	}

	@Test
	public void backWithChangesAsksToSave() {
		int id = addNote("Plan", "old", NoteList.DEFAULTFOLDER_ID);
		Activity editor = open("Plan");
		type(editor.findViewById(R.id.editor_edittext), "dropped");
		// Back with unsaved edits asks first. exit_no leaves without writing and exit_yes writes
		// the edit.
		editor.onBackPressed();
		Dialog dialog = dialog();
		assertEquals("Save", shadowOf(dialog).getTitle());
		tap(dialog.findViewById(R.id.exit_no));
		assertEquals("old", db.getNotebean(id).getContent());
		assertTrue(next(editor) instanceof NoteList);

		editor = open("Plan");
		type(editor.findViewById(R.id.editor_edittext), "kept");
		editor.onBackPressed();
		tap(dialog().findViewById(R.id.exit_yes));
		assertEquals("kept", db.getNotebean(id).getContent());
	}

	@Test
	public void passwordLocksTheNote() {
		int id = addNote("Secret", "pin 1234", NoteList.DEFAULTFOLDER_ID);
		Activity editor = open("Secret");
		tap(editor.findViewById(R.id.ivpassword));
		Dialog dialog = dialog();
		// With no password set, the remove button is hidden. Ok first checks that a password is
		// given, then that both fields match, and only then closes.
		assertFalse(dialog.findViewById(R.id.btnremove).isShown());
		tap(dialog.findViewById(R.id.btnok));
		assertEquals("Please enter password first..", ShadowToast.getTextOfLatestToast());
		type(dialog.findViewById(R.id.setPassword_p1), "pw");
		type(dialog.findViewById(R.id.setPassword_p2), "px");
		tap(dialog.findViewById(R.id.btnok));
		assertEquals("Password does not mathch.", ShadowToast.getTextOfLatestToast());
		type(dialog.findViewById(R.id.setPassword_p2), "pw");
		tap(dialog.findViewById(R.id.btnok));
		assertFalse(dialog.isShowing());
		// The password reaches the database only once the note is saved by leaving.
		tap(editor.findViewById(R.id.noteslist_top_name));
		assertEquals("pw", db.getNotebean(id).getPassword());

		editor = open("Secret");
		// A locked note opens with its body hidden until the right password is entered.
		assertEquals("", text(editor, R.id.editor_edittext));
		dialog = dialog();
		type(dialog.findViewById(R.id.editText1), "bad");
		tap(dialog.findViewById(R.id.button1));
		assertEquals("Password does not mathch.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(editor, R.id.editor_edittext));
		type(dialog.findViewById(R.id.editText1), "pw");
		tap(dialog.findViewById(R.id.button1));
		assertEquals("pin 1234", text(editor, R.id.editor_edittext));

		// With a password set, the dialog swaps ok for remove, which wants the old password in p3.
		// A right one clears the password in the database at once, without saving the note.
		tap(editor.findViewById(R.id.ivpassword));
		dialog = dialog();
		assertFalse(dialog.findViewById(R.id.btnok).isShown());
		type(dialog.findViewById(R.id.setPassword_p3), "bad");
		tap(dialog.findViewById(R.id.btnremove));
		assertEquals("Wrong Password ..", ShadowToast.getTextOfLatestToast());
		type(dialog.findViewById(R.id.setPassword_p3), "pw");
		tap(dialog.findViewById(R.id.btnremove));
		assertEquals("", db.getNotebean(id).getPassword());
	}

	@Test
	public void forgottenPasswordIsAnsweredByTheSecurityQuestion() {
		// The lock is put on the row itself, so the editor opens straight into the password
		// prompt.
		int id = addNote("Secret", "pin 1234", NoteList.DEFAULTFOLDER_ID);
		ContentValues values = new ContentValues();
		values.put("password", "pw");
		db.update("note", values, id);
		Activity editor = open("Secret");
		Dialog dialog = dialog();
		tap(dialog.findViewById(R.id.textView_forgotpassword));
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(1);
		// Index 1 is the second question, which has no stored answer, since noteList() saved Rex
		// for the first one only; so even * is refused.
		type(dialog.findViewById(R.id.editText2), "*");
		tap(dialog.findViewById(R.id.button_ok_answer));
		assertEquals("wrong answer", ShadowToast.getTextOfLatestToast());
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(0);
		// Index 0 is the first question, so only Rex is accepted. It reveals the body and clears
		// the password.
		type(dialog.findViewById(R.id.editText2), "Max");
		tap(dialog.findViewById(R.id.button_ok_answer));
		assertEquals("wrong answer", ShadowToast.getTextOfLatestToast());
		type(dialog.findViewById(R.id.editText2), "Rex");
		tap(dialog.findViewById(R.id.button_ok_answer));
		assertEquals("pin 1234", text(editor, R.id.editor_edittext));
		assertEquals("", db.getNotebean(id).getPassword());

		values.put("password", "pw");
		db.update("note", values, id);
		editor = open("Secret");
		// Button two of the prompt gives up: the editor finishes and NoteList is started.
		tap(dialog().findViewById(R.id.button2));
		assertTrue(editor.isFinishing());
		assertTrue(next(editor) instanceof NoteList);
	}

	@Test
	public void reminderIsScheduledAndRemoved() {
		int id = addNote("Call", "Ann", NoteList.DEFAULTFOLDER_ID);
		Activity editor = open("Call");
		AlarmManager alarms = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
		tap(editor.findViewById(R.id.ivreminder));
		Dialog dialog = dialog();
		// The calendar keeps the current time of day; the picker changes only the date.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		((DatePicker) dialog.findViewById(R.id.datePicker2)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		// A date one day back is refused with a toast and schedules nothing.
		tap(dialog.findViewById(R.id.btnokkkkk));
		assertEquals("Set proper alert time", ShadowToast.getTextOfLatestToast());
		assertTrue(db.getAllAlarm().isEmpty());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());

		// Three days on from yesterday is two days ahead of today, and the title counts that as 1
		// days left.
		day.add(Calendar.DATE, 3);
		((DatePicker) dialog.findViewById(R.id.datePicker2)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		tap(dialog.findViewById(R.id.btnokkkkk));
		assertFalse(dialog.isShowing());
		assertEquals(id, db.getAllAlarm().get(0).getNoteId());
		// Both times are cut to whole minutes, so the trigger must match the picked day at the
		// current time of day, to the minute.
		assertEquals(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime / 60000, day.getTimeInMillis() / 60000);
		assertEquals("1 days left", text(editor, R.id.editor_title_alertTime));

		tap(editor.findViewById(R.id.ivreminder));
		// Remove hides the countdown, cancels the alarm and sets the alert time back to 0.
		tap(dialog().findViewById(R.id.Removeee));
		assertFalse(editor.findViewById(R.id.editor_title_alertTime).isShown());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		assertEquals(0, db.getNotebean(id).getAlertTime());
	}

	@Test
	public void textSizeIsRememberedForTheNextNote() {
		// Big is stored first so the second half of the test can open an existing note.
		addNote("Big", "text", NoteList.DEFAULTFOLDER_ID);
		Activity editor = newNote();
		tap(editor.findViewById(R.id.ivsize));
		SeekBar bar = editor.findViewById(R.id.editor_textsize_seekBar);
		assertTrue(bar.isShown());
		long now = SystemClock.uptimeMillis();
		// The touch lands halfway along the track, between its paddings. Size is progress plus 10,
		// so the middle must read as 25, that is progress 15.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		int size = bar.getProgress() + 10;
		assertEquals(25, size);
		// The editor uses the size at once and stores it as fontSize; 16 is only the fallback
		// getInt returns when nothing is stored.
		assertEquals(size, ((EditText) editor.findViewById(R.id.editor_edittext)).getTextSize(), 0.5f);
		assertEquals(size, new Configuration(app).getInt("fontSize", 16));

		editor = open("Big");
		// A note opened later shows the remembered size too.
		assertEquals(size, ((EditText) editor.findViewById(R.id.editor_edittext)).getTextSize(), 0.5f);
	}

	@Test
	public void pickedColourColoursTheTextAndTheNextNote() {
		Activity editor = newNote();
		tap(editor.findViewById(R.id.editor_title_color));
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Children 1 to 3 of the picker's group are the seek bars for red, green and blue. Set to
		// 200, 16 and 0 they give c8, 10 and 00 in hex, so the opaque colour is 0xffc81000.
		ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
		((SeekBar) bars.getChildAt(1)).setProgress(200);
		((SeekBar) bars.getChildAt(2)).setProgress(16);
		((SeekBar) bars.getChildAt(3)).setProgress(0);
		tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
		EditText text = editor.findViewById(R.id.editor_edittext);
		assertEquals(0xffc81000, text.getCurrentTextColor());
		// The colour carries over to the next blank note once this one is saved with some text.
		type(text, "red");
		tap(editor.findViewById(R.id.noteslist_top_name));

		Activity list = next(editor);
		tap(list.findViewById(R.id.addnote));
		editor = next(list);
		assertEquals(0xffc81000, ((EditText) editor.findViewById(R.id.editor_edittext)).getCurrentTextColor());
	}

	/** Answers the picked image's path as the gallery does. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by pick before each tap; query returns it whatever uri is asked for.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns one row, with path as its only value, under the columns the caller asked for.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * Only query is answered; the other operations do nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks the image at the path in the gallery, for the editor. */
	private static void pick(Activity editor, String path) {
		// The path is set before the tap, so the provider already has it when the result is
		// delivered.
		Gallery.path = path;
		tap(editor.findViewById(R.id.ivphoto));
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result's uri points into the external images table that Gallery answers for; Gallery
		// never reads the id 7.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
	}

	@Test
	public void photosAreAttachedListedPreviewedAndDeleted() throws Exception {
		// A real 4 by 4 PNG, so the preview can decode it and show a bitmap 4 pixels wide.
		File image = new File(app.getFilesDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Registers Gallery under the media store authority, so that queries for the picked image
		// reach it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

		Activity editor = newNote();
		pick(editor, image.getPath());
		// second.png does not exist, but it is still counted as attached.
		pick(editor, "second.png");
		assertEquals("2", text(editor, R.id.tvcount_photos));

		// Image 1 in the list is the real file. Tapping it opens the preview, and deleting it from
		// the list lowers the count at once.
		tap(editor.findViewById(R.id.ivpreview));
		ListView photos = dialog().findViewById(R.id.listView_photoList);
		idle();
		View item = photos.getChildAt(0);
		assertEquals("Image 1", ((TextView) item.findViewById(R.id.textview_photoname)).getText().toString());
		tap(item);
		Dialog preview = dialog();
		Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.image_note)).getDrawable()).getBitmap();
		assertEquals(4, shown.getWidth());
		tap(preview.findViewById(R.id.button_back));
		tap(item.findViewById(R.id.imageView_deletepic));
		assertEquals("1", text(editor, R.id.tvcount_photos));
		tap(dialog().findViewById(R.id.button_photoList_close));

		// After the list is closed, a third pick brings the count back to 2.
		pick(editor, "third.png");
		assertEquals("2", text(editor, R.id.tvcount_photos));
		tap(editor.findViewById(R.id.ivpreview));
		// Each pass deletes the top item, and left counts the photos still attached after it. The
		// list shrinks from 2 rows to 1 and the count from 1 to 0, ending in a toast.
		for (int left = 1; left >= 0; left--) {
			photos = dialog().findViewById(R.id.listView_photoList);
			assertEquals(left + 1, photos.getChildCount());
			tap(photos.getChildAt(0).findViewById(R.id.imageView_deletepic));
			assertEquals("" + left, text(editor, R.id.tvcount_photos));
		}
		assertEquals("No Photos attached.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tenPhotosOrRecordingsAreTheMost() {
		// Ten photo paths and ten audio paths are written straight into the row, filling every
		// slot.
		ContentValues values = new ContentValues();
		values.put("title", "Full");
		values.put("content", "a");
		values.put("folderId", NoteList.DEFAULTFOLDER_ID);
		for (int i = 1; i <= 10; i++) {
			values.put("pic_path" + i, "p" + i);
			values.put("audio_path" + i, "a" + i);
		}
		db.insert("note", values);
		Activity editor = open("Full");
		assertEquals("10", text(editor, R.id.tvcount_photos));
		// At ten images the photo button only toasts; no pick activity is started.
		tap(editor.findViewById(R.id.ivphoto));
		assertEquals("Maximum 10 Images can be selected", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		tap(editor.findViewById(R.id.ivaudio));
		assertEquals("Maximum 10 Recordings.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceNotesAreRecordedPlayedAndDeleted() {
		Activity editor = newNote();
		tap(editor.findViewById(R.id.ivaudio));
		Dialog recorder = dialog();
		View record = recorder.findViewById(R.id.ivrecord);
		// the recording's clock runs on the main looper until it is stopped, so no idle here
		assertTrue(record.isShown());
		// The first click starts recording and the second stops it.
		record.performClick();
		record.performClick();
		tap(recorder.findViewById(R.id.audio_ok));
		assertFalse(recorder.isShowing());
		assertEquals("1", text(editor, R.id.tvcount_audios));
		type(editor.findViewById(R.id.editor_notetitle), "Memo");
		type(editor.findViewById(R.id.editor_edittext), "listen");
		tap(editor.findViewById(R.id.noteslist_top_name));
		// The saved note is the only one in the default folder, and its first audio path lies in
		// the VoiceNote directory on external storage.
		String path = db.getNoteInFolder(NoteList.DEFAULTFOLDER_ID).get(0).getAudio_path1();
		assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "VoiceNote").getPath()));

		editor = open("Memo");
		tap(editor.findViewById(R.id.ivshowaudio));
		ListView audios = dialog().findViewById(R.id.listView_audioList);
		idle();
		View item = audios.getChildAt(0);
		assertEquals("Audio 1", ((TextView) item.findViewById(R.id.textview_audioname)).getText().toString());
		// Robolectric's media player needs info for a data source before it can prepare it: here
		// 3000 ms long, prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
		tap(item);
		Dialog player = dialog();
		ImageView play = player.findViewById(R.id.ivplay1);
		tap(play);
		// Play swaps the button to the pause image and description; stop swaps it back to the play
		// image.
		assertEquals(R.drawable.pause_button, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertEquals("Pause", play.getContentDescription());
		tap(player.findViewById(R.id.ivstop1));
		assertEquals(R.drawable.play123, shadowOf(play.getDrawable()).getCreatedFromResId());
		tap(player.findViewById(R.id.button_backAudio));
		// Deleting the recording from the list drops the count to 0.
		tap(item.findViewById(R.id.imageView_deleteaudio));
		assertEquals("0", text(editor, R.id.tvcount_audios));
	}
}
