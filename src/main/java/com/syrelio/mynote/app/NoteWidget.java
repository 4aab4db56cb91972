/*
 * Home-screen widget provider that shows in each widget the note stored under that widget's id. On
 * update, every widget gets the first small background and either the note text or a deleted-note
 * message when no content is found. Only widgets that still have content get a tap action, which
 * opens the note editor in widget view mode with the note bean attached. On removal, the same
 * widget ids are handed to the database handler's delete.
 */
package com.syrelio.mynote.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syrelio.mynote.R;
import com.syrelio.mynote.Note.NoteEditor;
import com.syrelio.mynote.SQLite3.DBHandler;

public class NoteWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// One handler serves the whole loop and is closed only after every widget has been
		// updated.
		DBHandler dbHandler = new DBHandler(context);
		for (int i = 0; i < appWidgetIds.length; i++) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setImageViewResource(R.id.widget_image, Background.widget_bg_small[0]);
			String content = dbHandler.getNoteContent(appWidgetIds[i]);
			if (content == null) {
				views.setTextViewText(R.id.widget_text, context.getString(R.string.widget_contentHasBeenDeleted));
			} else {
				views.setTextViewText(R.id.widget_text, content);
				// one action per widget, so that each widget keeps its own pending intent
				Intent intent = new Intent(context, NoteEditor.class);
				intent.setAction(appWidgetIds[i] + NoteEditor.MODE_VIEW_WIDGET);
				intent.putExtra(NoteInfo.NOTE_BEAN, dbHandler.getNoteBean(appWidgetIds[i]));
				views.setOnClickPendingIntent(R.id.widget_layout, PendingIntent.getActivity(context, 0, intent, 0));
			}
			appWidgetManager.updateAppWidget(appWidgetIds[i], views);
		}
		dbHandler.close();
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		DBHandler dbHandler = new DBHandler(context);
		dbHandler.delete(appWidgetIds);
		dbHandler.close();
	}
}
