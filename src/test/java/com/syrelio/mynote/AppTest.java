package com.syrelio.mynote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.mynote.SQLite3.DBHandler;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as its users do: activities from their intents, taps on what is on the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One handle on the app's database for each test, closed after it.
	 */
	protected final DBHandler db = new DBHandler(app);

	@After
	public void closeDb() {
		db.close();
	}

	/** Starts the activity that an intent names, as Android does. */
	protected static Activity start(Intent intent) {
		try {
			// Only intents that name their component can be started here, as the class is loaded
			// by that name.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume, so it is on the screen.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected Activity launch() {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** NoteList from the launcher, once the security question has been answered. */
	protected Activity noteList() {
		// An answer to question1 keeps the first-run question dialog away, and Rex is the answer
		// the tests give later. commit() writes before the launch reads it.
		app.getSharedPreferences("abc", 0).edit().putString("question1", "Rex").commit();
		return launch();
	}

	/** NoteEditor as NoteList opens it for the stored note with that title. */
	protected Activity open(String title) {
		Activity list = noteList();
		tap(cell(list, title));
		return next(list);
	}

	/** The activity that the given one started last. */
	protected static Activity next(Activity from) {
		// Taken off the queue, so each started intent is returned once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return start(intent);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view, which must be on the screen. */
	protected static void tap(View view) {
		// Posted work runs first, so the view has its size, and again after the click for what the
		// click posts.
		idle();
		assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
		view.performClick();
		idle();
	}

	protected static void type(View view, String text) {
		assertTrue(view.isShown());
		((TextView) view).setText(text);
	}

	protected static void back(Activity activity) {
		// Back counts only when the down is followed by the up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The dialog on top of the screen. */
	protected static Dialog dialog() {
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed; only a showing one is returned.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The first view under root that shows the text. */
	protected static View find(View root, String text) {
		// Depth first, whole text only: a view showing "Work 2" does not match "Work".
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The grid cell (a noteitem) that shows the text, on the screen. */
	protected static View cell(Activity activity, String text) {
		idle();
		View found = find(activity.findViewById(R.id.noteslist_foldersList), text);
		// null too when the text is off the screen, which the tests use to show a note is gone.
		if (found == null || !found.isShown()) {
			return null;
		}
		// The text must sit inside a noteitem; this climbs to the cell's background layout.
		while (found.getId() != R.id.noteItem_bg_linearLayout) {
			found = (View) found.getParent();
		}
		return found;
	}

	protected int addNote(String title, String content, int folderId) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("content", content);
		values.put("folderId", folderId);
		values.put("createTime", System.currentTimeMillis());
		// trash 0 puts the note in the grid, not in the trash.
		values.put("trash", 0);
		return db.insert("note", values);
	}

	protected int addFolder(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		return db.insert("note_folder", values);
	}
}
