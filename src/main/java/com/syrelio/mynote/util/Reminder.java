/*
 * Shows a note alert dialog when launched by the alarm that Alert sets, then either just closes or
 * opens the note in NoteEditor. The note id travels in the launching intent's action string, right
 * after the ALERT_STR prefix.
 */
package com.syrelio.mynote.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.syrelio.mynote.Note.NoteEditor;

public class Reminder extends Activity {
	private String mes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//移除标题栏
		
	}

	@Override
	protected void onResume() {


		super.onResume();
		// showDialog builds the dialog once through onCreateDialog and reuses it, so each resume
		// shows it again.
		showDialog(DIALOG_REMINDER);
	}
	
	private static final int DIALOG_REMINDER = 0;
	DialogInterface.OnClickListener pListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {

			dismissDialog(DIALOG_REMINDER);
			Reminder.this.finish();
		}
	};
	DialogInterface.OnClickListener nListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {

			dismissDialog(DIALOG_REMINDER);
			Intent i = new Intent(Reminder.this,NoteEditor.class);
			// The action is ALERT_STR followed by the id, so an action ending in 12 yields noteId
			// 12.
			i.putExtra("noteId", Integer.parseInt(getIntent().getAction().substring(Alert.ALERT_STR.length())));
			Reminder.this.startActivity(i);
			Reminder.this.finish();
		}
	};
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		case DIALOG_REMINDER:
			 dialog = new AlertDialog.Builder(this).setTitle("Note Alert")
			.setMessage("")
			.setPositiveButton("Dismiss", pListener)
			.setNegativeButton("View Note", nListener)
			.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

}
