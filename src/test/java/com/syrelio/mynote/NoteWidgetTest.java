/*
 * Drives the home-screen widget through its whole life under Robolectric's shadow widget manager.
 * A new widget first shows the deleted-content text. The configure activity found for
 * ACTION_APPWIDGET_CONFIGURE writes the typed note into it. A click on the widget opens that note
 * in the editor's widget mode for another edit, and a delete broadcast leaves no note content
 * stored under the widget id. Each stage reads the widget's text view through widgetText, so every
 * assertion relies on NoteWidget refreshing that view after each save.
 */
package com.syrelio.mynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrelio.mynote.Note.NoteEditor;
import com.syrelio.mynote.app.NoteWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

public class NoteWidgetTest extends AppTest {

	@Test
	public void widgetShowsItsNoteOpensItAndTakesItAlong() {
		noteList().finish();
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = home.createWidget(NoteWidget.class, R.layout.widget);
		// Before configuration the widget has no note, so it shows the
		// widget_contentHasBeenDeleted string rather than empty text.
		assertEquals(app.getString(R.string.widget_contentHasBeenDeleted), widgetText(home, widgetId));

		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// The component is looked up from the manifest instead of being named, so the test follows
		// whichever activity declares the configure action; if none does, resolveActivity gives
		// null and the chained call throws.
		configure.setComponent(app.getPackageManager().resolveActivity(configure, 0).getComponentInfo().getComponentName());
		Activity editor = start(configure);
		type(editor.findViewById(R.id.editor_edittext), "on the home screen");
		tap(editor.findViewById(R.id.noteslist_top_name));
		// An app widget configure activity has to return RESULT_OK with the same widget id, or the
		// host does not keep the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertEquals(widgetId, shadowOf(editor).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals("on the home screen", widgetText(home, widgetId));

		// Earlier recorded starts are cleared so that getNextStartedActivity below returns the
		// activity the widget click launched.
		shadowOf(app).clearNextStartedActivities();
		home.getViewFor(widgetId).findViewById(R.id.widget_layout).performClick();
		Activity opened = start(shadowOf(app).getNextStartedActivity());
		// Only the suffix is checked, so any prefix before MODE_VIEW_WIDGET in the action passes.
		assertTrue(opened.getIntent().getAction().endsWith(NoteEditor.MODE_VIEW_WIDGET));
		assertEquals("on the home screen", ((TextView) opened.findViewById(R.id.editor_edittext)).getText().toString());
		type(opened.findViewById(R.id.editor_edittext), "edited from the widget");
		tap(opened.findViewById(R.id.noteslist_top_name));
		assertEquals("edited from the widget", widgetText(home, widgetId));

		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(app, NoteWidget.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		// The broadcast is handled on the main looper, so it is idled before the database check.
		idle();
		assertEquals(null, db.getNoteContent(widgetId));
	}

	/**
	 * getViewFor returns the view the shadow holds for that id with the updates applied so far, so
	 * each call reflects the latest refresh.
	 */
	private static String widgetText(ShadowAppWidgetManager home, int widgetId) {
		View view = home.getViewFor(widgetId);
		return ((TextView) view.findViewById(R.id.widget_text)).getText().toString();
	}
}
