package com.syrelio.mynote.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syrelio.mynote.Note.NoteBean;

public class Alert {
	public static NoteBean noteBean;
	private Context mContext;
	/**
	 * Prefix of each alarm's Intent action; Reminder strips this many characters from the action
	 * to recover the note id.
	 */
	static final String ALERT_STR = "Patrrr.NoteAlert_No";
	public Alert(Context context){
		mContext = context;
	}

	//在某时间以某信息提醒
	public void alertAtTime(long triggerAtTime,int noteId){
		Intent i = new Intent(mContext,Reminder.class);
		// The note id in the action keeps each note's PendingIntent distinct even though every
		// request code is 0, so each note has its own alarm.
		i.setAction(ALERT_STR+noteId);
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, i, 0);
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, 0, pendingIntent);
	}
	//取消提醒
	public void cancelAlert(int noteId){
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		// Must match alertAtTime's Intent exactly, or cancel() finds no matching PendingIntent.
		Intent i = new Intent(mContext,Reminder.class);
		i.setAction(ALERT_STR+noteId);
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, i, 0);
		alarmManager.cancel(pendingIntent);
	}
	/*
	 * PendingIntents are held by the Alarm Manager,
	 * so Android can use them to open your application
	 * at a future time, even if your application isn't running.
	 * For the purpose of setting alarms,
	 * PendingIntents are basically the same as Intents,
	 * except that with the getActivity method you can launch an Activity
	 * when the PendingIntent is broadcast by an Alarm.
	 * */

}
