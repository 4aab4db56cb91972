/*
 * Checks the reminder flow end to end. Alarms are set on new notes through NoteEditor's time and
 * date dialog. The shadow AlarmManager yields the next scheduled PendingIntent, and the Reminder
 * activity it launches is driven through its alert buttons. firedReminder creates the later alarm
 * first, so the note whose alarm fires was created last. Its fields call, buy and alarms are
 * filled by firedReminder and read afterwards, so each test must call it before using them.
 */
package com.syrelio.mynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syrelio.mynote.Note.NoteEditor;
import com.syrelio.mynote.Note.NoteList;
import com.syrelio.mynote.util.Reminder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReminderTest extends AppTest {

	private int call, buy;
	private AlarmManager alarms;

	/** Sets a reminder through NoteEditor on a new note, for the given day of next year's January. */
	private int remind(String title, String content, int day) {
		int id = addNote(title, content, NoteList.DEFAULTFOLDER_ID);
		Activity editor = open(title);
		tap(editor.findViewById(R.id.ivreminder));
		TimePicker time = dialog().findViewById(R.id.timePicker1);
		// The hour wraps, e.g. 23 gives (23 + 1) % 24 = 0; because the date moves to next year
		// below, the alarm stays in the future even then.
		time.setHour((time.getHour() + 1) % 24);
		DatePicker date = dialog().findViewById(R.id.datePicker2);
		// DatePicker months count from zero, so 0 is January; with day 2 and a current year Y this
		// picks January 2 of Y + 1.
		date.updateDate(date.getYear() + 1, 0, day);
		tap(dialog().findViewById(R.id.btnokkkkk));
		tap(editor.findViewById(R.id.noteslist_top_name));
		// A positive alert time shows that the reminder was saved with the note.
		assertTrue(db.getNotebean(id).getAlertTime() > 0);
		return id;
	}

	/** Reminder as the earlier of two alarms, set in the opposite order, opens it. */
	private Activity firedReminder() {
		call = remind("Call", "Ann at noon", 2);
		buy = remind("Buy", "milk", 1);
		shadowOf(app).clearNextStartedActivities();

		alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent is unwrapped to the Intent it was built from and started
		// directly, in place of the system firing it.
		Activity reminder = start(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
		assertTrue(reminder instanceof Reminder);
		return reminder;
	}

	@Test
	public void viewNoteShowsTheAlarmsNote() {
		Activity reminder = firedReminder();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Note Alert", shadowOf(alert).getTitle().toString());
		// The negative button is the view-note action here: it opens the note and clears that
		// note's alarm.
		tap(alert.getButton(AlertDialog.BUTTON_NEGATIVE));

		Activity shown = next(reminder);
		assertTrue(shown instanceof NoteEditor);
		assertEquals("milk", ((TextView) shown.findViewById(R.id.editor_edittext)).getText().toString());
		// Only the fired note's alarm is cleared: buy drops to 0, while call keeps its stored
		// alarm and its one scheduled system alarm.
		assertEquals(0, db.getNotebean(buy).getAlertTime());
		assertEquals(1, db.getAllAlarm().size());
		assertEquals(call, db.getAllAlarm().get(0).getNoteId());
		assertTrue(db.getNotebean(call).getAlertTime() > 0);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		Intent callAlarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		// call's alarm is fired twice, so the second pass opens a note whose alarm was already
		// cleared and must still show its text.
		for (int i = 0; i < 2; i++) {
			reminder = start(callAlarm);
			tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
			assertEquals("Ann at noon", ((TextView) next(reminder).findViewById(R.id.editor_edittext)).getText().toString());
		}
		assertTrue(db.getAllAlarm().isEmpty());
	}

	@Test
	public void dismissClosesTheAlert() {
		Activity reminder = firedReminder();
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// The positive button dismisses: the activity finishes, starts nothing, and both stored
		// alarms stay in the database.
		assertTrue(reminder.isFinishing());
		assertNull(shadowOf(reminder).getNextStartedActivity());
		assertEquals(2, db.getAllAlarm().size());
	}
}
