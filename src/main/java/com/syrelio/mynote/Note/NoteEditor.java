/*
 * Edits one note kept in mNoteBean: text, title, text colour, font size, a reminder, a password
 * lock, and ten photo and ten audio slots that hold file paths. onCreate reads the intent action
 * into mode. It then takes the bean from the intent extra, builds a fresh one, or, for a null
 * action, loads it by noteId, clears its reminder and sets isAlarm to 1. Handlers change the bean
 * in memory and keep count_photo and count_audio in step. save_note gathers all fields, and
 * saveNote inserts, updates or deletes the row by mode and by whether the text is empty.
 */
package com.syrelio.mynote.Note;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syrelio.mynote.R;
import com.syrelio.mynote.SQLite3.DBHandler;
import com.syrelio.mynote.app.Background;
import com.syrelio.mynote.app.NoteWidget;
import com.syrelio.mynote.util.Alarm_db;
import com.syrelio.mynote.util.Alert;
import com.syrelio.mynote.util.Configuration;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Nearly every handler and lifecycle callback reads mNoteBean directly, so onCreate has to assign
 * it before onResume calls setColor on it.
 */
public class NoteEditor extends Activity {
	NoteBean savedNote;
	public LinearLayout previewLayout;
	Dialog recordingDialog;
	Dialog audiolistDialog;
	public SeekBar seek_bar;

	private NoteBean mNoteBean;
	SharedPreferences sharedpreferences;
	Typeface tface;
	LinearLayout toplayout;
	Dialog audiopreviewdialog;
	public LinearLayout bottomLayout;
	private ImageView bg;
	private EditText edit;
	private EditText edit_title;
	private LinearLayout color;
	private LinearLayout textSize;
	Display display;
	private DatePicker dp;
	private TimePicker tp;
	private TextView remind_dateButton;
	private TextView remind_timeButton;
	private ImageView title_color;
	/**
	 * Ids for the managed dialogs built in onCreateDialog; DIALOG_DELETE has the same value, 1, as
	 * TIME_DIALOG_ID.
	 */
	private static final int DIALOG_ALERT  = 0;
	private static final int DIALOG_DELETE = 1;
	private static final int DIALOG_CHANGEDATE = 2;
	private static final int DIALOG_CHANGETIME = 3;
	/**
	 * These constants are compared with the launching intent's action. MODE_CREATE_WIDGET equals
	 * the platform's widget configure action, so a widget configuration launch is handled as
	 * creating a widget note.
	 */
	public static final String MODE_CREATE_NOTE = "modeCreateNote";
	public static final String MODE_VIEW_NOTE = "modeViewNote";
	public static final String MODE_CREATE_WIDGET = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE;
	public static final String MODE_VIEW_WIDGET = "modeViewWidget";
	static final int TIME_DIALOG_ID = 1;
	private ImageView title_alertClock;
	private TextView title_alertTime;
	private TextView title_createTime;
	private ImageView ivphoto, ivaudio;
	TextView tvattach;
	Dialog photolistDialog, photopreviewdialog;
	TextView tvcount_photos,tvcount_audios;
	String notePassword;
	String TAG;
	/**
	 * Rebuilt each time a list dialog opens. photolist and photolist_num are parallel lists, and
	 * so are the two audio lists: index i gives the path in one and its 1-based slot in the other.
	 * The adapters' delete buttons use the slot to clear the right field.
	 */
	List<String> photolist,audiolist,QuestionsList;
	List<Integer> photolist_num,audiolist_num;
	private int fontSize;
	int height,width;
	/**
	 * Attachment counters. On the create and view paths they start at 1 and add one per non-null
	 * slot, so the number shown is the counter minus one. On the alarm path they start at 0 and
	 * are shown as they are. With 3 photos the counter is 4 in normal mode and 3 in alarm mode.
	 */
	int count_photo=1,count_audio=1;
	String url="http://app-backend.example/android/code/index.php/email/index";
	boolean isRecording=true;
	TextView save;
	/**
	 * Static, so the recorder and the last path are shared by all NoteEditor instances. mFileName
	 * carries the path from startRecording to the Done button, and it is also set to the audio
	 * chosen for playback.
	 */
	private static MediaRecorder mrecord = null;
	private static String mFileName = "";
	ImageView ivrecord,ivpreview,ivshowaudio,ivreminder, ivsize, ivpassword;
	private ImageView ivplay1,ivstop1;
	TextView tvrecordtime;
	private static String mFilepath = "";
	/**
	 * Recording clock state: startTime is the uptime at start, timeSwapBuff adds up time from
	 * earlier stops, and updatedTime is the total shown in tvrecordtime.
	 */
	private Handler customHandler = new Handler();
	private long startTime = 0L;
	long timeInMilliseconds = 0L;
	long timeSwapBuff = 0L;
	long updatedTime = 0L;
	ArrayList<Alarm_db> alarmlist;
	ImageView ivback;
	Handler seekHandler = new Handler();
	MediaPlayer player;
	private int current = 0;
	private boolean running = true;
	/**
	 * Player length in milliseconds from getDuration. It is the seek bar maximum and marks the end
	 * of playback in onEverySecond.
	 */
	private int duration = 0;
	// 1 = > alarm only open 
	int isAlarm=0;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Loads an ad and shows it once it is received; the display listener only logs when the ad is
	 * hidden. After starting the load, it blocks the Handler's thread for 200 ms and then clears
	 * showing, so a later trigger can schedule it again.
	 */
	private Runnable showAdRunnable = new Runnable() {
		@Override
		public void run() {
			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(final Ad ad) {
					Log.d(TAG, "Ad received " + ad.getErrorMessage());
					AdDisplayListener adl=new AdDisplayListener() {
						
						@Override
						public void adHidden(Ad hiddenAd) {
							Log.d(TAG, "Ad hidden " + ad.getErrorMessage());
						}
						
						@Override
						public void adDisplayed(Ad displayedAd) {
							
						}
						
						@Override
						public void adClicked(Ad clickedAd) {
							
						}

						@Override
						public void adNotDisplayed(Ad notDisplayedAd) {
							
						}
					};
					startAppAd.showAd(adl); // show the ad
				}
				
				@Override
				public void onFailedToReceiveAd(Ad ad) {
					Log.d(TAG, "Ad not received " + ad.getErrorMessage());
				}
			});
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			showing = false;
		}
	};
	/**
	 * Set before showAdRunnable is posted and cleared at its end. Taps on save inside that window
	 * therefore post no second ad request.
	 */
	boolean showing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));
		setContentView(R.layout.note_editor2);
		// Posts the ad one second after launch unless one is already pending.
		if (!showing) {
			showing = true;
			new Handler().postDelayed(showAdRunnable, 1000);
		}
		// The order matters: the unlock dialog checks spinner positions 0, 1 and 2 against the
		// preference keys question1, question2 and question3.
		QuestionsList=new ArrayList<String>();
			QuestionsList.add("What is your childhood name?");
			QuestionsList.add("What is your favorite teacher name?");
			QuestionsList.add("What is your best freinds name ?");
		// Preferences read for the stored answers to the recovery questions.
		sharedpreferences=getSharedPreferences("abc", MODE_PRIVATE);
		tvcount_photos=(TextView)findViewById(R.id.tvcount_photos);
		tvcount_audios=(TextView)findViewById(R.id.tvcount_audios);
		toplayout=(LinearLayout)findViewById(R.id.toplayout);
		display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight()/3;
		tvattach=(TextView)findViewById(R.id.tvattach);
		// A typeface from the app's assets, applied to the editor views and to the buttons and
		// fields of each dialog.
		tface=Typeface.createFromAsset(getAssets(),"font.ttf");
		tvattach.setTypeface(tface);
		ivphoto=(ImageView)findViewById(R.id.ivphoto);
		ivaudio=(ImageView)findViewById(R.id.ivaudio);
		ivpreview=(ImageView)findViewById(R.id.ivpreview);
		ivshowaudio=(ImageView)findViewById(R.id.ivshowaudio);
		title_createTime = (TextView) findViewById(R.id.editor_title_time);
		title_createTime.setTypeface(tface);
		title_alertClock = (ImageView) findViewById(R.id.editor_title_alertClock);
		title_alertTime = (TextView) findViewById(R.id.editor_title_alertTime);
		title_alertTime.setTypeface(tface);
		title_color = (ImageView) findViewById(R.id.editor_title_color);
		edit = (EditText) findViewById(R.id.editor_edittext);
		edit_title = (EditText) findViewById(R.id.editor_notetitle);
		title_color.setOnClickListener(colorListener);
		ivreminder=(ImageView)findViewById(R.id.ivreminder);
		ivsize=(ImageView)findViewById(R.id.ivsize);
		ivpassword=(ImageView)findViewById(R.id.ivpassword);
		save= (TextView)findViewById(R.id.noteslist_top_name);
		// Save posts the ad if none is pending, writes the note, refreshes the widget when the
		// note belongs to one, then returns to NoteList and finishes.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!showing) {
					showing = true;
					new Handler().postDelayed(showAdRunnable, 1000);
				}
				save_note();
				// && binds tighter than ||, so the test is create-widget, or a non-null mode
				// ending with MODE_VIEW_WIDGET.
				if (MODE_CREATE_WIDGET.equals(mode) || mode != null && mode.endsWith(MODE_VIEW_WIDGET)) {
					int[] widgetIds = { mNoteBean.getWidgetId() };
					new NoteWidget().onUpdate(NoteEditor.this, AppWidgetManager.getInstance(NoteEditor.this), widgetIds);
					if (MODE_CREATE_WIDGET.equals(mode)) {
						// Only the configure flow sets a result; it returns the widget id so the
						// host knows which widget was set up.
						setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetIds[0]));
					}
				}
				Intent i = new Intent(NoteEditor.this,NoteList.class);
		        startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		        finish();
			}
		});
		// Reminder dialog. The pickers and the alert fields start at the current date and time,
		// and the listeners keep the alert fields in step with the pickers. OK therefore has a
		// full time even if the user changes nothing.
		ivreminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChange=true;
				final Dialog dialog=new Dialog(NoteEditor.this);
				dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
				dialog.setContentView(R.layout.remind);
				dialog.setTitle("Set Reminder");
				dialog.show();
				Button ok=(Button)dialog.findViewById(R.id.btnokkkkk);
				Button remove=(Button)dialog.findViewById(R.id.Removeee);
				ok.setTypeface(tface);
				remove.setTypeface(tface);
				tp= (TimePicker)dialog.findViewById(R.id.timePicker1);
				dp= (DatePicker)dialog.findViewById(R.id.datePicker2);
				Calendar cal2 = Calendar.getInstance();
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
    			int month = c.get(Calendar.MONTH);
    			int day = c.get(Calendar.DAY_OF_MONTH);
    			int hour = cal2.get(Calendar.HOUR_OF_DAY);
    			int min = cal2.get(Calendar.MINUTE);
    			alertDay = day;
				alertMonth = month;
				alertYear = year;
				alertHour = hour;
				alertMinute = min;
    			dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE),
   					 new DatePicker.OnDateChangedListener() {				
   				@Override
   				public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
   					alertDay = dayOfMonth;
   					alertMonth = month;
   					alertYear = year;
   				}
   			});
    			
    			tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						alertHour = hourOfDay;
						alertMinute = minute;
						
					}
				});
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Calendar.set leaves seconds and milliseconds at their current values, so
						// the chosen minute carries the present seconds.
						Calendar calendar = Calendar.getInstance();
						calendar.set(alertYear, alertMonth, alertDay, alertHour, alertMinute);
						long alertTime = calendar.getTimeInMillis();
						Calendar calendar_cur = Calendar.getInstance();
						// A time before now is rejected, and the dialog stays open.
						if (alertTime < calendar_cur.getTimeInMillis()){
							Toast.makeText(NoteEditor.this, "Set proper alert time", 1000).show();
						}
						else {			
							// For a valid time, an alarm row is stored, the alert is scheduled
							// through Alert, and the bean and title indicator are updated. The
							// time reaches the note row only when the note is saved later.
							saveAlarm(mNoteBean.getId());
							Alert alert = new Alert(NoteEditor.this);
							alert.alertAtTime(alertTime, mNoteBean.getId());
							mNoteBean.setAlertTime(alertTime);
							refreshTitleAlert(alertTime);
							dialog.dismiss();
						}							
					}
				});
				// Remove clears the reminder at once: alertTime is set to 0 in the note row by id,
				// the title indicator is hidden and the alert is cancelled, with no save needed.
				remove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isChange=true;
						mNoteBean.setAlertTime(0);
						ContentValues values = new ContentValues();
						values.put("alertTime", 0);
						DBHandler dbHandler=new DBHandler(NoteEditor.this);
						dbHandler.update("note", values, mNoteBean.getId());
						refreshTitleAlert(0);
						dbHandler.close();
						Alert alert = new Alert(NoteEditor.this);
						alert.cancelAlert(mNoteBean.getId());
						
						dialog.dismiss();
					}
				});

			}
		});
		// Shows the font size panel; the new size is stored when the user releases the seek bar.
		ivsize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChange=true;
				showFontSizeSeter();
			}
		});
		// Password dialog. A note with a non-empty password shows only the removal field (l3) and
		// Remove; any other note shows only the two entry fields (l1, l2) and OK.
		ivpassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(NoteEditor.this);
				dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
				dialog.setContentView(R.layout.set_password);
				if (mNoteBean.getPassword() != null &&!mNoteBean.getPassword().equals("")) {
					dialog.setTitle("Remove Password...");}
				else{
					dialog.setTitle("Set Password...");
				}
				dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
				Button ok=(Button)dialog.findViewById(R.id.btnok);
				Button remove=(Button)dialog.findViewById(R.id.btnremove);
				ok.setTypeface(tface);
				remove.setTypeface(tface);
				LinearLayout l1=(LinearLayout)dialog.findViewById(R.id.l1);
				LinearLayout l2=(LinearLayout)dialog.findViewById(R.id.l2);
				LinearLayout l3=(LinearLayout)dialog.findViewById(R.id.l3);

				final EditText password1 = (EditText)dialog.findViewById(R.id.setPassword_p1);
				final EditText password2 = (EditText)dialog.findViewById(R.id.setPassword_p2);
				final EditText password3 = (EditText)dialog.findViewById(R.id.setPassword_p3);
				password1.setTypeface(tface);
				password2.setTypeface(tface);
				password3.setTypeface(tface);

				if (mNoteBean.getPassword() != null &&!mNoteBean.getPassword().equals("")) {
					l3.setVisibility(View.VISIBLE);
					ok.setVisibility(View.GONE);
					l1.setVisibility(View.GONE);
					l2.setVisibility(View.GONE);
				}else{
					l3.setVisibility(View.GONE);
					remove.setVisibility(View.GONE);
				}
				// Removal needs the current password. On a match the password is cleared and the
				// note is saved at once.
				remove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (password3.getText().toString().equals("")) {
							Toast.makeText(NoteEditor.this, "Please enter password first..", 1000).show();
						}else if(password3.getText().toString().equals(mNoteBean.getPassword())){
							mNoteBean.setPassword("");
							dialog.cancel();
							dialog.dismiss();
							isChange=true;
							Toast.makeText(NoteEditor.this, "Password Removed successfully..", 1000).show();
							save_note();
						}else{
							Toast.makeText(NoteEditor.this, "Wrong Password ..", 1000).show();
						}
					}
				});
				// Setting a password needs two equal, non-empty entries. The password is kept on
				// the bean only and reaches the database with the next save.
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (password1.getText().toString().equals(password2.getText().toString())) {
							if (password1.getText().toString().equals("")) {
								Toast.makeText(NoteEditor.this, "Please enter password first..", 1000).show();
							}else{
								mNoteBean.setPassword(password1.getText().toString());
								dialog.cancel();
								dialog.dismiss();
								isChange=true;
								Toast.makeText(NoteEditor.this, "Password set successfull.", 1000).show();}
						}
						else{
							Toast.makeText(NoteEditor.this, "Password does not mathch.", 1000).show();
						}		    						    					    					
					}
				});
				dialog.show();
			}
		});
		// The font size comes from Configuration and is 16 when none was saved; the seek bar shows
		// it as progress fontSize - 10.
		Configuration configuration = new Configuration(this);
		fontSize = configuration.getInt("fontSize", 16);
		// A null action takes the else branch below, which loads the note by id and clears its
		// reminder.
		mode = getIntent().getAction();
		if (mode != null) {
			// Both modes take the bean from the noteBean extra and count its non-null slots on top
			// of the starting value 1.
			if (mode.equals(MODE_CREATE_NOTE) || mode.equals(MODE_VIEW_NOTE)) {
				mNoteBean = (NoteBean) getIntent().getSerializableExtra("noteBean");
                savedNote = (NoteBean) getIntent().getSerializableExtra("noteBean");
				if (mNoteBean.getPic_path1()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path2()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path3()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path4()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path5()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path6()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path7()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path8()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path9()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getPic_path10()!=null) {
					count_photo=count_photo+1;
				}
				if (mNoteBean.getAudio_path1()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path2()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path3()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path4()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path5()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path6()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path7()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path8()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path9()!=null) {
					count_audio=count_audio+1;
				}
				if (mNoteBean.getAudio_path10()!=null) {
					count_audio=count_audio+1;
				}
				// The shown counts subtract the starting 1: two filled photo slots give
				// count_photo 3 and a display of 2.
				tvcount_photos.setText(""+(count_photo-1));
				tvcount_audios.setText(""+(count_audio-1));
			}

			// endsWith, not equals, so any action that ends in MODE_VIEW_WIDGET opens a widget's
			// note. A missing extras bundle leaves the bean for the fallback below.
			if (mode.endsWith(MODE_VIEW_WIDGET)) {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					mNoteBean = (NoteBean) bundle.getSerializable("noteBean");
                }
			}

			// A new widget note starts with empty-string text and slots, the default colour
			// 0xff0a0a0a, and the widget id from the configure intent.
			if (mode.equals(MODE_CREATE_WIDGET)) {
				mNoteBean = new NoteBean();
				mNoteBean.setFolderId(NoteList.DEFAULTFOLDER_ID);
				mNoteBean.setContent("");
				mNoteBean.setPic_path1("");
				mNoteBean.setPic_path2("");
				mNoteBean.setPic_path3("");
				mNoteBean.setPic_path4("");
				mNoteBean.setPic_path5("");
				mNoteBean.setPic_path6("");
				mNoteBean.setPic_path7("");
				mNoteBean.setPic_path8("");
				mNoteBean.setPic_path9("");
				mNoteBean.setPic_path10("");
				mNoteBean.setAudio_path1("");
				mNoteBean.setAudio_path2("");
				mNoteBean.setAudio_path3("");
				mNoteBean.setAudio_path4("");
				mNoteBean.setAudio_path5("");
				mNoteBean.setAudio_path6("");
				mNoteBean.setAudio_path7("");
				mNoteBean.setAudio_path8("");
				mNoteBean.setAudio_path9("");
				mNoteBean.setAudio_path10("");
				mNoteBean.setTitle("");
				mNoteBean.setPassword("");
		   	    mNoteBean.setTrash(0);
				mNoteBean.setCreateTime(Calendar.getInstance().getTimeInMillis());
				mNoteBean.setAlertTime(0);
				mNoteBean.setColor(0xff0a0a0a);
				tvcount_photos.setText("0");
				tvcount_audios.setText("0");
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					// INVALID_APPWIDGET_ID is stored when the extra is absent.
					int widgetId = bundle.getInt(
							AppWidgetManager.EXTRA_APPWIDGET_ID,
							AppWidgetManager.INVALID_APPWIDGET_ID);
					mNoteBean.setWidgetId(widgetId);
				}
			}

			// Fallback when no branch produced a bean, for example an unrecognised action or a
			// widget intent without extras.
			if (mNoteBean == null) {
				mNoteBean = new NoteBean();
				mNoteBean.setFolderId(NoteList.DEFAULTFOLDER_ID);
				mNoteBean.setContent("");
				mNoteBean.setTitle("");
				mNoteBean.setPassword("");
				mNoteBean.setCreateTime(Calendar.getInstance().getTimeInMillis());
				mNoteBean.setAlertTime(0);
				mNoteBean.setColor(0xff0a0a0a);
				mNoteBean.setWidgetId(0);
				mNoteBean.setPic_path1("");
				mNoteBean.setPic_path2("");
				mNoteBean.setPic_path3("");
				mNoteBean.setPic_path4("");
				mNoteBean.setPic_path5("");
				mNoteBean.setPic_path6("");
				mNoteBean.setPic_path7("");
				mNoteBean.setPic_path8("");
				mNoteBean.setPic_path9("");
				mNoteBean.setPic_path10("");
				mNoteBean.setAudio_path1("");
				mNoteBean.setAudio_path2("");
				mNoteBean.setAudio_path3("");
				mNoteBean.setAudio_path4("");
				mNoteBean.setAudio_path5("");
				mNoteBean.setAudio_path6("");
				mNoteBean.setAudio_path7("");
				mNoteBean.setAudio_path8("");
				mNoteBean.setAudio_path9("");
				mNoteBean.setAudio_path10("");
				mNoteBean.setTrash(0);	
				System.out.println("bean null");
				tvcount_photos.setText("0");
				tvcount_audios.setText("0");
			}
		}
		else {
			// Null-action path: the note is loaded from the noteId extra and its alarm rows are
			// removed. Its reminder is then cleared in the bean, the note row and Alert, and the
			// editor runs in isAlarm mode, where the attachment delete buttons are hidden.
			DBHandler dbHandler=new DBHandler(this);
			alarmlist = dbHandler.getAllAlarm();
			mNoteBean=dbHandler.getNotebean(getIntent().getIntExtra("noteId", 0));
			// deleteAlarm is called only when some alarm rows exist; it is given this note's id.
			if (alarmlist.size() > 0) {
				dbHandler.deleteAlarm(mNoteBean.getId());
			}
			isAlarm=1;
			// The counters start at 0 here, so later displays and thresholds in this mode carry no
			// offset.
			count_audio=0;
			count_photo=0;
			mNoteBean.setAlertTime(0);
			ContentValues values = new ContentValues();
			values.put("alertTime", 0);
			DBHandler dbHandler2=new DBHandler(this);
			dbHandler2.update("note", values, mNoteBean.getId());
			dbHandler2.close();
			refreshTitleAlert(0);
			dbHandler.close();
			Alert alert = new Alert(this);
			alert.cancelAlert(mNoteBean.getId());
			if (mNoteBean.getPic_path1()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path2()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path3()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path4()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path5()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path6()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path7()!=null) {
				count_photo=count_photo+1;

			}
			if (mNoteBean.getPic_path8()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path9()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getPic_path10()!=null) {
				count_photo=count_photo+1;
			}
			if (mNoteBean.getAudio_path1()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path2()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path3()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path4()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path5()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path6()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path7()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path8()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path9()!=null) {
				count_audio=count_audio+1;
			}
			if (mNoteBean.getAudio_path10()!=null) {
				count_audio=count_audio+1;
			}
			// Shown as they are, since this path has no offset.
			tvcount_photos.setText(""+count_photo);
			tvcount_audios.setText(""+count_audio);
		}
		// Shows or hides the reminder indicator from the bean's alert time; 0 hides it.
		refreshTitleAlert(mNoteBean.getAlertTime());
		edit_title.setTypeface(tface);
		edit.setTypeface(tface);
		edit.setOnClickListener(editListener);
		// notePassword is the value entered passwords are checked against; a missing password
		// becomes an empty string.
		try {
			notePassword=mNoteBean.getPassword();
			if (notePassword == null) {
				notePassword="";
			}
		} catch (Exception e1) {
			notePassword="";
		}
		// A locked note: the text is cleared and a non-cancelable dialog asks for the password.
		// Its OK restores the content, Cancel leaves for NoteList, and the forgot link switches to
		// the recovery-question view.
		if(!notePassword.equals("")){
			edit.setText("");
			final Dialog dialog=new Dialog(NoteEditor.this);
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.passwordview);
			dialog.setTitle("Enter password...");
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			final LinearLayout l1=(LinearLayout)dialog.findViewById(R.id.l11);
			final LinearLayout l2=(LinearLayout)dialog.findViewById(R.id.l22);
			final LinearLayout l4=(LinearLayout)dialog.findViewById(R.id.l4);
			final LinearLayout l5=(LinearLayout)dialog.findViewById(R.id.l5);
			final LinearLayout l6=(LinearLayout)dialog.findViewById(R.id.l6);
			final Spinner spn_question=(Spinner)dialog.findViewById(R.id.spinner1);
			Button button_sendcode_cancel=(Button)dialog.findViewById(R.id.button_sendcode_cancel);
			final TextView text_forgot=(TextView)dialog.findViewById(R.id.textView_forgotpassword);
			Button ok=(Button)dialog.findViewById(R.id.button1);
			Button cancel=(Button)dialog.findViewById(R.id.button2);
			final EditText edt_password = (EditText)dialog.findViewById(R.id.editText1);
			final Button btn_verify=(Button)dialog.findViewById(R.id.button_ok_answer);

			final EditText edt_ans = (EditText)dialog.findViewById(R.id.editText2);
			
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, QuestionsList);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spn_question.setAdapter(dataAdapter);

			edt_password.setTypeface(tface);
			ok.setTypeface(tface);
			cancel.setTypeface(tface);
			text_forgot.setTypeface(tface);
			// The recovery question view (l5, l6) starts hidden.
			l5.setVisibility(View.GONE);
			l6.setVisibility(View.GONE);
			
			// Recovery compares a non-empty answer with the stored answer for the selected
			// question. A match removes the password, restores the text and saves at once.
			btn_verify.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (edt_ans.getText().toString().equals("")) {
						Toast.makeText(NoteEditor.this, "Please Answer atlest one question.", 1000).show();
					}else{
					// The spinner position selects the key: 0 gives question1, 1 gives question2,
					// 2 gives question3.
					if (spn_question.getSelectedItemPosition()==0) {
							if (sharedpreferences.getString("question1", "").equals(edt_ans.getText().toString())) {
								
								mNoteBean.setPassword("");
								edit.setText(mNoteBean.getContent());

								save_note();

								dialog.dismiss();
								
								Toast.makeText(NoteEditor.this, "Note Unlocked Successfully...", 1000).show();
								
							}else{
							Toast.makeText(NoteEditor.this, "wrong answer", 1000).show();}
					}else if (spn_question.getSelectedItemPosition()==1) {
						if (sharedpreferences.getString("question2", "").equals(edt_ans.getText().toString())) {
							mNoteBean.setPassword("");
							edit.setText(mNoteBean.getContent());
							save_note();
							dialog.dismiss();
							Toast.makeText(NoteEditor.this, "Note Unlocked Successfully...", 1000).show();
						}else{
						Toast.makeText(NoteEditor.this, "wrong answer", 1000).show();}
					}else if (spn_question.getSelectedItemPosition()==2) {
						if (sharedpreferences.getString("question3", "").equals(edt_ans.getText().toString())) {
							mNoteBean.setPassword("");
							edit.setText(mNoteBean.getContent());
							save_note();
							dialog.dismiss();
							Toast.makeText(NoteEditor.this, "Note Unlocked Successfully...", 1000).show();
						}else{
						Toast.makeText(NoteEditor.this, "wrong answer", 1000).show();}
					}
					}
				}
			});
			
			// Replaces the password view (l1, l2, l4) with the question view.
			text_forgot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					l1.setVisibility(View.GONE);
					l2.setVisibility(View.GONE);
					l4.setVisibility(View.GONE);
					l5.setVisibility(View.VISIBLE);
					l6.setVisibility(View.VISIBLE);
				}
			});
			// Switches back from the question view to the password view.
			button_sendcode_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					l1.setVisibility(View.VISIBLE);
					l2.setVisibility(View.VISIBLE);
					l4.setVisibility(View.VISIBLE);
					l5.setVisibility(View.GONE);
					l6.setVisibility(View.GONE);
				}
			});
			
			// Compared with notePassword, which was read before the dialog was built. A match only
			// shows the text; the password stays on the note.
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (edt_password.getText().toString().equals(notePassword)) {
						dialog.dismiss();
						edit.setText(mNoteBean.getContent());
					}
					else{
						Toast.makeText(NoteEditor.this, "Password does not mathch.", 1000).show();
					}
				}
			});
			// Leaves for NoteList without unlocking; edit is made invisible before its text is
			// filled.
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				edit.setVisibility(View.INVISIBLE);
				edit.setText(mNoteBean.getContent());
					Intent i = new Intent(NoteEditor.this,NoteList.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					finish();
				}
			});
					dialog.show();					
		}
		// The create time is formatted with the device's date and time formats.
		title_createTime.setText(getDateStr(mNoteBean.getCreateTime()));
		edit_title.setText(mNoteBean.getTitle());
		textSize = (LinearLayout) findViewById(R.id.editor_textSize);
		sizeBar = (SeekBar) textSize.findViewById(R.id.editor_textsize_seekBar);

		// Progress 0 means size 10. onProgressChanged previews each step, and onStopTrackingTouch
		// keeps and saves the final size: progress 6 gives size 16.
		sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				int value = seekBar.getProgress();
				fontSize = value + 10;
				saveFontSize(fontSize);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				edit.setTextSize(progress + 10);
			}
		});
		
		ivphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// keep the typed text while the picker is open
				constants.note_text=edit.getText().toString();
				constants.note_title=edit_title.getText().toString();

				// Here count_photo is one more than the stored photos, so picking is allowed while
				// 9 or fewer are stored. The pick that brings the total to ten raises the counter
				// to 11, which blocks further picks. Request code 2 is matched in
				// onActivityResult.
				if (count_photo<=10) {
					Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, 2);
				}else{
					Toast.makeText(NoteEditor.this, "Maximum 10 Images can be selected", 1000).show();
				}
			}
		});                                      
		
		ivaudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// The same offset as photos applies: recording is offered while fewer than ten
				// audios are stored, that is, while count_audio is below 11.
				if(count_audio<11){
					// Cleared so that Done stores nothing unless a recording actually produced a
					// path.
					mFileName=null;
					isRecording=true;
					recordingDialog=new Dialog(NoteEditor.this);
					recordingDialog.setCancelable(false);
					recordingDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
					recordingDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
					recordingDialog.setContentView(R.layout.record_layout);
					recordingDialog.setTitle("Record Voice");
					ivrecord=(ImageView)recordingDialog.findViewById(R.id.ivrecord);
					tvrecordtime=(TextView)recordingDialog.findViewById(R.id.tvrecordtime);
					Button done=(Button)recordingDialog.findViewById(R.id.audio_ok);
					Button cancel=(Button)recordingDialog.findViewById(R.id.audio_cancel);
					done.setTypeface(tface);
					cancel.setTypeface(tface);
					tvrecordtime.setTypeface(tface);

					// Done first stops any running recording so the file is finalised. It then
					// stores the path in the first free audio slot and increments count_audio.
					done.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							isChange=true;
							if (mrecord!=null) {
								stopRecording();
							}
							// mFileName is null when nothing was recorded or when stopping the
							// recorder failed.
							if (mFileName!=null) {
								if (mFileName.length() > 0) {
									tvcount_audios.setText(""+count_audio);
									// The display is set before the increment: with 2 stored
									// audios count_audio is 3, which is shown, and then it becomes
									// 4. freeSlot returns 11 when all slots are full, and 11
									// matches no case.
									switch(freeSlot(mNoteBean.getAudio_path1(), mNoteBean.getAudio_path2(), mNoteBean.getAudio_path3(),
											mNoteBean.getAudio_path4(), mNoteBean.getAudio_path5(), mNoteBean.getAudio_path6(), mNoteBean.getAudio_path7(),
											mNoteBean.getAudio_path8(), mNoteBean.getAudio_path9(), mNoteBean.getAudio_path10())) {
									case 1 :mNoteBean.setAudio_path1(mFileName);mFileName=null;
									break;
									case 2 :mNoteBean.setAudio_path2(mFileName);mFileName=null;
									break;
									case 3 :mNoteBean.setAudio_path3(mFileName);mFileName=null;
									break;
									case 4 :mNoteBean.setAudio_path4(mFileName);mFileName=null;
									break;
									case 5 :mNoteBean.setAudio_path5(mFileName);mFileName=null;
									break;
									case 6 :mNoteBean.setAudio_path6(mFileName);mFileName=null;
									break;
									case 7 :mNoteBean.setAudio_path7(mFileName);mFileName=null;
									break;
									case 8 :mNoteBean.setAudio_path8(mFileName);mFileName=null;
									break;
									case 9 :mNoteBean.setAudio_path9(mFileName);mFileName=null;
									break;
									case 10 :mNoteBean.setAudio_path10(mFileName);mFileName=null;
									break;
									}
									count_audio=count_audio+1;
									try {
										recordingDialog.dismiss();
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (SecurityException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									}
								}//end if
							}
							// Dismisses on every path, including when nothing was recorded.
							recordingDialog.dismiss();
						}
					});
					// Cancel stops any recording and drops its path, so no slot is filled.
					cancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (mrecord!=null) {
								stopRecording();
							}
							mFileName =null;
							recordingDialog.dismiss();
						}
					});
					recordingDialog.show();
					// isRecording holds the action of the next tap: true starts recording and
					// shows the stop icon, and then the flag flips.
					ivrecord.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onRecord(isRecording);
							if (isRecording) {
								ivrecord.setImageResource(R.drawable.stop_record);
							} else {
								ivrecord.setImageResource(R.drawable.start_record);
							}
							isRecording = !isRecording;
						}
					});
				}//if end for audio check
				else{
					Toast.makeText(NoteEditor.this, "Maximum 10 Recordings.", 1000).show();
				}			
			}                                      
		});                                      

        // Photo list dialog. The threshold depends on the counter offset: one photo gives
        // count_photo 1 in alarm mode and 2 in normal mode.
        ivpreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isAlarm==1) {
					if (count_photo>=1) {
						photolistDialog=new Dialog(NoteEditor.this);
						photolistDialog.setCancelable(false);
						photolistDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
						photolistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						photolistDialog.setContentView(R.layout.photolist);
						photolistDialog.setCancelable(false);
						photolistDialog.show();
						ListView lvphoto=(ListView)photolistDialog.findViewById(R.id.listView_photoList);
						ImageView close=(ImageView)photolistDialog.findViewById(R.id.button_photoList_close);
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								photolistDialog.dismiss();
							}
						});
						// Both branches collect every non-null slot in slot order and keep the
						// slot number at the same index in photolist_num.
						photolist=new ArrayList<String>();
						photolist_num=new ArrayList<Integer>();
						if (isAlarm==0) {
							if (mNoteBean.getPic_path1()!=null ) {
								photolist.add(mNoteBean.getPic_path1());
								photolist_num.add(1);
							}
							if (mNoteBean.getPic_path2()!=null ) {
								photolist.add(mNoteBean.getPic_path2());
								photolist_num.add(2);

							}
							if (mNoteBean.getPic_path3()!=null ) {
								photolist.add(mNoteBean.getPic_path3());
								photolist_num.add(3);

							}
							if (mNoteBean.getPic_path4()!=null ) {
								photolist.add(mNoteBean.getPic_path4());
								photolist_num.add(4);

							}
							if (mNoteBean.getPic_path5()!=null ) {
								photolist.add(mNoteBean.getPic_path5());
								photolist_num.add(5);

							}
							if (mNoteBean.getPic_path6()!=null ) {
								photolist.add(mNoteBean.getPic_path6());
								photolist_num.add(6);

							}
							if (mNoteBean.getPic_path7()!=null ) {
								photolist.add(mNoteBean.getPic_path7());
								photolist_num.add(7);

							}
							if (mNoteBean.getPic_path8()!=null ) {
								photolist.add(mNoteBean.getPic_path8());
								photolist_num.add(8);

							}
							if (mNoteBean.getPic_path9()!=null ) {
								photolist.add(mNoteBean.getPic_path9());
								photolist_num.add(9);

							}
							if (mNoteBean.getPic_path10()!=null ) {
								photolist.add(mNoteBean.getPic_path10());
								photolist_num.add(10);

							}
						}else{
							if (mNoteBean.getPic_path1()!=null) {
								photolist.add(mNoteBean.getPic_path1());
								photolist_num.add(1);
							}
							if (mNoteBean.getPic_path2()!=null) {
								photolist.add(mNoteBean.getPic_path2());
								photolist_num.add(2);

							}
							if (mNoteBean.getPic_path3()!=null) {
								photolist.add(mNoteBean.getPic_path3());
								photolist_num.add(3);

							}
							if (mNoteBean.getPic_path4()!=null) {
								photolist.add(mNoteBean.getPic_path4());
								photolist_num.add(4);

							}
							if (mNoteBean.getPic_path5()!=null) {
								photolist.add(mNoteBean.getPic_path5());
								photolist_num.add(5);

							}
							if (mNoteBean.getPic_path6()!=null) {
								photolist.add(mNoteBean.getPic_path6());
								photolist_num.add(6);

							}
							if (mNoteBean.getPic_path7()!=null) {
								photolist.add(mNoteBean.getPic_path7());
								photolist_num.add(7);

							}
							if (mNoteBean.getPic_path8()!=null) {
								photolist.add(mNoteBean.getPic_path8());
								photolist_num.add(8);

							}
							if (mNoteBean.getPic_path9()!=null) {
								photolist.add(mNoteBean.getPic_path9());
								photolist_num.add(9);

							}
							if (mNoteBean.getPic_path10()!=null) {
								photolist.add(mNoteBean.getPic_path10());
								photolist_num.add(10);

							}
						}
						// The adapter is attached only when at least one path was found.
						if(photolist.size()>0){
							lvphoto.setAdapter(new PhotoListAdapter());
						}
					}else{
						Toast.makeText(NoteEditor.this, "No Photos attached.", 1000).show();
						}	
				}else{
				// In normal mode, count_photo above 1 means at least one photo is attached.
				if (count_photo>1) {
					photolistDialog=new Dialog(NoteEditor.this);
					photolistDialog.setCancelable(false);
					photolistDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
					photolistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					photolistDialog.setContentView(R.layout.photolist);
					photolistDialog.setCancelable(false);
					photolistDialog.show();
					ListView lvphoto=(ListView)photolistDialog.findViewById(R.id.listView_photoList);
					ImageView close=(ImageView)photolistDialog.findViewById(R.id.button_photoList_close);
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							photolistDialog.dismiss();
						}
					});
					photolist=new ArrayList<String>();
					photolist_num=new ArrayList<Integer>();
					if (isAlarm==0) {
						if (mNoteBean.getPic_path1()!=null ) {
							photolist.add(mNoteBean.getPic_path1());
							photolist_num.add(1);
						}
						if (mNoteBean.getPic_path2()!=null ) {
							photolist.add(mNoteBean.getPic_path2());
							photolist_num.add(2);

						}
						if (mNoteBean.getPic_path3()!=null ) {
							photolist.add(mNoteBean.getPic_path3());
							photolist_num.add(3);

						}
						if (mNoteBean.getPic_path4()!=null ) {
							photolist.add(mNoteBean.getPic_path4());
							photolist_num.add(4);

						}
						if (mNoteBean.getPic_path5()!=null ) {
							photolist.add(mNoteBean.getPic_path5());
							photolist_num.add(5);

						}
						if (mNoteBean.getPic_path6()!=null ) {
							photolist.add(mNoteBean.getPic_path6());
							photolist_num.add(6);

						}
						if (mNoteBean.getPic_path7()!=null ) {
							photolist.add(mNoteBean.getPic_path7());
							photolist_num.add(7);

						}
						if (mNoteBean.getPic_path8()!=null ) {
							photolist.add(mNoteBean.getPic_path8());
							photolist_num.add(8);

						}
						if (mNoteBean.getPic_path9()!=null ) {
							photolist.add(mNoteBean.getPic_path9());
							photolist_num.add(9);

						}
						if (mNoteBean.getPic_path10()!=null ) {
							photolist.add(mNoteBean.getPic_path10());
							photolist_num.add(10);

						}
					}else{
						if (mNoteBean.getPic_path1()!=null) {
							photolist.add(mNoteBean.getPic_path1());
							photolist_num.add(1);
						}
						if (mNoteBean.getPic_path2()!=null) {
							photolist.add(mNoteBean.getPic_path2());
							photolist_num.add(2);

						}
						if (mNoteBean.getPic_path3()!=null) {
							photolist.add(mNoteBean.getPic_path3());
							photolist_num.add(3);

						}
						if (mNoteBean.getPic_path4()!=null) {
							photolist.add(mNoteBean.getPic_path4());
							photolist_num.add(4);

						}
						if (mNoteBean.getPic_path5()!=null) {
							photolist.add(mNoteBean.getPic_path5());
							photolist_num.add(5);

						}
						if (mNoteBean.getPic_path6()!=null) {
							photolist.add(mNoteBean.getPic_path6());
							photolist_num.add(6);

						}
						if (mNoteBean.getPic_path7()!=null) {
							photolist.add(mNoteBean.getPic_path7());
							photolist_num.add(7);

						}
						if (mNoteBean.getPic_path8()!=null) {
							photolist.add(mNoteBean.getPic_path8());
							photolist_num.add(8);

						}
						if (mNoteBean.getPic_path9()!=null) {
							photolist.add(mNoteBean.getPic_path9());
							photolist_num.add(9);

						}
						if (mNoteBean.getPic_path10()!=null) {
							photolist.add(mNoteBean.getPic_path10());
							photolist_num.add(10);

						}
					}	
					if(photolist.size()>0)
					lvphoto.setAdapter(new PhotoListAdapter());
				}else{
					Toast.makeText(NoteEditor.this, "No Photos attached.", 1000).show();
					}
				}
			}                                      
		}); 
        
        // Audio list dialog, with the same offset rule as photos: the counter must be above 1 in
        // normal mode and above 0 in alarm mode.
        ivshowaudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAlarm==0) {
					if (count_audio>1) {
						audiolistDialog=new Dialog(NoteEditor.this);
						audiolistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						audiolistDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
						audiolistDialog.setCancelable(false);
						audiolistDialog.setContentView(R.layout.audiolist);
						audiolistDialog.show();

						ListView lvaudio=(ListView)audiolistDialog.findViewById(R.id.listView_audioList);
						ImageView close=(ImageView)audiolistDialog.findViewById(R.id.button_audioList_close);
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								audiolistDialog.dismiss();
							}
						});
						audiolist=new ArrayList<String>();
						audiolist_num=new ArrayList<Integer>();
						if (mNoteBean.getAudio_path1()!=null ) {
							audiolist.add(mNoteBean.getAudio_path1());
							audiolist_num.add(1);
						}
						if (mNoteBean.getAudio_path2()!=null ) {
							audiolist.add(mNoteBean.getAudio_path2());
							audiolist_num.add(2);
						}
						if (mNoteBean.getAudio_path3()!=null ) {
							audiolist.add(mNoteBean.getAudio_path3());
							audiolist_num.add(3);
						}
						if (mNoteBean.getAudio_path4()!=null ) {
							audiolist.add(mNoteBean.getAudio_path4());
							audiolist_num.add(4);
						}
						if (mNoteBean.getAudio_path5()!=null ) {
							audiolist.add(mNoteBean.getAudio_path5());
							audiolist_num.add(5);
						}
						if (mNoteBean.getAudio_path6()!=null ) {
							audiolist.add(mNoteBean.getAudio_path6());
							audiolist_num.add(6);
						}
						if (mNoteBean.getAudio_path7()!=null ) {
							audiolist.add(mNoteBean.getAudio_path7());
							audiolist_num.add(7);
						}
						if (mNoteBean.getAudio_path8()!=null ) {
							audiolist.add(mNoteBean.getAudio_path8());
							audiolist_num.add(8);
						}
						if (mNoteBean.getAudio_path9()!=null ) {
							audiolist.add(mNoteBean.getAudio_path9());
							audiolist_num.add(9);
						}
						if (mNoteBean.getAudio_path10()!=null ) {
							audiolist.add(mNoteBean.getAudio_path10());
							audiolist_num.add(10);
						}
						if(audiolist.size()>0){
							lvaudio.setAdapter(new AudioListAdapter());
						}
					}else{
						Toast.makeText(NoteEditor.this, "No Audio Attached.", 1000).show();
						}
				}else{
					// In alarm mode the list dialog keeps the default cancelable setting, unlike
					// the normal-mode one.
					if (count_audio>0) {
						audiolistDialog=new Dialog(NoteEditor.this);
						audiolistDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
						audiolistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						audiolistDialog.setContentView(R.layout.audiolist);
						audiolistDialog.show();
						ListView lvaudio=(ListView)audiolistDialog.findViewById(R.id.listView_audioList);
						ImageView dismiss=(ImageView)audiolistDialog.findViewById(R.id.button_audioList_close);
						dismiss.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								audiolistDialog.dismiss();
							}
						});
						audiolist=new ArrayList<String>();
						audiolist_num=new ArrayList<Integer>();
						if (mNoteBean.getAudio_path1()!=null ) {
							audiolist.add(mNoteBean.getAudio_path1());
							audiolist_num.add(1);
						}
						if (mNoteBean.getAudio_path2()!=null ) {
							audiolist.add(mNoteBean.getAudio_path2());
							audiolist_num.add(2);
						}
						if (mNoteBean.getAudio_path3()!=null ) {
							audiolist.add(mNoteBean.getAudio_path3());
							audiolist_num.add(3);
						}
						if (mNoteBean.getAudio_path4()!=null ) {
							audiolist.add(mNoteBean.getAudio_path4());
							audiolist_num.add(4);
						}
						if (mNoteBean.getAudio_path5()!=null ) {
							audiolist.add(mNoteBean.getAudio_path5());
							audiolist_num.add(5);
						}
						if (mNoteBean.getAudio_path6()!=null ) {
							audiolist.add(mNoteBean.getAudio_path6());
							audiolist_num.add(6);
						}
						if (mNoteBean.getAudio_path7()!=null ) {
							audiolist.add(mNoteBean.getAudio_path7());
							audiolist_num.add(7);
						}
						if (mNoteBean.getAudio_path8()!=null ) {
							audiolist.add(mNoteBean.getAudio_path8());
							audiolist_num.add(8);
						}
						if (mNoteBean.getAudio_path9()!=null ) {
							audiolist.add(mNoteBean.getAudio_path9());
							audiolist_num.add(9);
						}
						if (mNoteBean.getAudio_path10()!=null ) {
							audiolist.add(mNoteBean.getAudio_path10());
							audiolist_num.add(10);
						}
						if(audiolist.size()>0){
							lvaudio.setAdapter(new AudioListAdapter());
						}
					}else{
						Toast.makeText(NoteEditor.this, "No Audio Attached.", 1000).show();
						}
				}
			}
		});
		// Final fill of the fields. Without a password, the content and title are loaded. With
		// one, normal mode keeps the text empty until the unlock dialog fills it. In alarm mode
		// the top layout is hidden either way, and a locked note's content is filled here as well.
		try {
			notePassword=mNoteBean.getPassword();
			if (notePassword == null) {
				notePassword="";
			}
			if (notePassword.equals("")) {
				if (mNoteBean.getContent()!=null) {
					edit.setText(mNoteBean.getContent());
				}
				if (mNoteBean.getTitle()!=null) {
					edit_title.setText(mNoteBean.getTitle());
				}
				if (isAlarm!=0) {
					toplayout.setVisibility(View.INVISIBLE);
				}
			}else{
				if (isAlarm==0) {
					edit.setText("");
				}else{
					toplayout.setVisibility(View.INVISIBLE);
					edit.setText(mNoteBean.getContent());
				}
			}
		} catch (Exception e1) {
			notePassword="";
		}
	}
	
	/**
	 * Lists the audiolist entries as "Audio n" by position. Tapping a row opens a player for that
	 * path, and the delete icon clears the matching slot; both use the shared lists and player
	 * fields.
	 */
	private class AudioListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return audiolist.size();
		}
		@Override
		public Object getItem(int position) {
			return audiolist.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View view = getLayoutInflater().inflate(R.layout.audiolist_item, null);
			ImageView ivaudiodelete = (ImageView)view.findViewById(R.id.imageView_deleteaudio);
			TextView tvaudioname= (TextView)view.findViewById(R.id.textview_audioname);
			tvaudioname.setText("Audio "+(position+1));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The player dialog plays mFileName, so the selected path is stored there
					// first.
					mFileName=audiolist.get(position);
					audiopreviewdialog=new Dialog(NoteEditor.this);
					audiopreviewdialog.setCancelable(false);
					audiopreviewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					audiopreviewdialog.setContentView(R.layout.player);
					ivplay1= (ImageView) audiopreviewdialog.findViewById(R.id.ivplay1);
					ivstop1 = (ImageView) audiopreviewdialog.findViewById(R.id.ivstop1);

					seek_bar= (SeekBar) audiopreviewdialog.findViewById(R.id.seekbar);
					Button back = (Button) audiopreviewdialog.findViewById(R.id.button_backAudio);
					audiopreviewdialog.show();
					ivplay1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An existing player is toggled between pause and start. When there is
							// none, a fresh one is created, prepared synchronously and started.
							if (player != null) {

								if (player.isPlaying()) {
									ivplay1.setImageResource(R.drawable.play123);
									player.pause();    
								} else {
									ivplay1.setImageResource(R.drawable.pause_button);
									player.start();
									// Restarts the seek bar updates, which stop posting themselves
									// once playback pauses.
									seek_bar.postDelayed(onEverySecond, 1000);
								}
							}
							else{
								if (mFileName!=null) {
									if (mFileName.length() > 0) {
										player = new MediaPlayer();
										try {
											player.setDataSource(mFileName);
											player.prepare();
											duration = player.getDuration();
											// The seek bar works in milliseconds, the same unit as
											// getCurrentPosition and seekTo.
											seek_bar.setMax(duration);
											player.start();
											ivplay1.setImageResource(R.drawable.pause_button);
											player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												@Override
												public void onCompletion(MediaPlayer mp) {
													ivplay1.setImageResource(R.drawable.play123);
													Toast.makeText(NoteEditor.this, "Complete..", 1000).show();
												}
											});
											seek_bar.postDelayed(onEverySecond, 1000);
										} catch (IllegalArgumentException e) {
											e.printStackTrace();
										} catch (SecurityException e) {
											e.printStackTrace();
										} catch (IllegalStateException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}

					});
					// Stop releases the player and builds a prepared one on the same file. The
					// next Play tap then takes the toggle branch and starts from the beginning.
					ivstop1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (player != null) {
								if (player.isPlaying()) {
									player.stop();
									ivplay1.setImageResource(R.drawable.play123);
								} else {
									seek_bar.setProgress(0);
									ivplay1.setImageResource(R.drawable.play123);
								}
								player.release();
								player = null;
								if (mFileName!=null) {
									if (mFileName.length() > 0) {
										player = new MediaPlayer();
										try {
											player.setDataSource(mFileName);
											player.prepare();
											duration = player.getDuration();
											seek_bar.setMax(duration);
										} catch (IllegalArgumentException e) {
											e.printStackTrace();
										} catch (SecurityException e) {
											e.printStackTrace();
										} catch (IllegalStateException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					});//end stop clcik
					// Only user drags seek, so the progress updates from onEverySecond do not feed
					// back into the player.
					seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
							if (fromUser && player != null) {
								player.seekTo(progress);
							}

						}
					});
					
					// Leaving the dialog stops and releases the player, so a new selection starts
					// with a fresh one.
					back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							audiopreviewdialog.dismiss();

							if (player != null) {
								player.stop();
								player.release();
								player = null;
								seek_bar.setProgress(0);
							}
						}
					});
				}
			});
			// Deleting is offered only outside alarm mode.
			if (isAlarm==0) {
				ivaudiodelete.setVisibility(View.VISIBLE);
			}else{
				ivaudiodelete.setVisibility(View.GONE);
			}

			ivaudiodelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// audiolist_num maps the row to its 1-based slot. That slot is set to null,
					// the counter is lowered, and the dialogs are closed and reopened through
					// performClick so the list shows the change.
					int x=audiolist_num.get(position);
					isChange=true;
					switch(x) {
					case 1: 
						   // The counter is lowered first, then shown minus the offset:
						   // count_audio 4 (three audios) becomes 3 and shows 2.
						   count_audio=count_audio-1;
						   tvcount_audios.setText(""+(count_audio-1));
				   	       mNoteBean.setAudio_path1(null);
				   	       if (audiopreviewdialog!=null) {
				   	    	    audiopreviewdialog.dismiss();
				   	    	    audiopreviewdialog=null;
							}
				   	       audiolistDialog.dismiss();
				   	       audiolistDialog=null;
				   	       // Reopening reads the bean again, so the list indices match the
				   	       // remaining slots; when none are left, the "No Audio" toast appears
				   	       // instead.
				   	       ivshowaudio.performClick();
						break;
					case 2:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path2(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 3:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path3(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 4:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path4(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 5:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path5(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 6:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path6(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 7:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path7(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 8:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path8(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 9:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path9(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					case 10:count_audio=count_audio-1;
					tvcount_audios.setText(""+(count_audio-1));
			   	       mNoteBean.setAudio_path10(null);
			   	       if (audiopreviewdialog!=null) {
			   	    	    audiopreviewdialog.dismiss();
			   	    	    audiopreviewdialog=null;
						}
			   	       audiolistDialog.dismiss();
			   	       audiolistDialog=null;
			   	       ivshowaudio.performClick();
					break;
					}
				}
			});
			return view;
		}
	}
	/**
	 * The same scheme as AudioListAdapter, for photos: rows are labelled "Image n", delete clears
	 * the slot from photolist_num, and tapping a row opens an image preview.
	 */
	private class PhotoListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photolist.size();
		}

		@Override
		public Object getItem(int position) {
			return photolist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.photolist_item, null);
			ImageView ivphotodelete = (ImageView)view.findViewById(R.id.imageView_deletepic);
			TextView tvphotoname= (TextView)view.findViewById(R.id.textview_photoname);
			tvphotoname.setText("Image "+(position+1));
			if (isAlarm==0) {
				ivphotodelete.setVisibility(View.VISIBLE);
			}else{
				ivphotodelete.setVisibility(View.GONE);
			}

			
			ivphotodelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Delete follows the audio pattern: clear the slot, lower the counter, show it
					// minus one, then close and reopen the list.
					int x=photolist_num.get(position);
					isChange=true;
					switch(x) {
					case 1: 
						   count_photo=count_photo-1;
						   tvcount_photos.setText(""+(count_photo-1));
				   	       mNoteBean.setPic_path1(null);
				   	       if (photopreviewdialog!=null) {
				   	    	   photopreviewdialog.dismiss();
				   	    	   photopreviewdialog=null;
						}
				   	       photolistDialog.dismiss();
				   	       photolistDialog=null;
				   	       ivpreview.performClick();
						break;
					case 2:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path2(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 3:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path3(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 4:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path4(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 5:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path5(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 6:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path6(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 7:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path7(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 8:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path8(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 9:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path9(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					case 10:count_photo=count_photo-1;
					tvcount_photos.setText(""+(count_photo-1));
			   	       mNoteBean.setPic_path10(null);
			   	       if (photopreviewdialog!=null) {
			   	    	   photopreviewdialog.dismiss();
			   	    	   photopreviewdialog=null;
						}
			   	       photolistDialog.dismiss();
			   	       photolistDialog=null;
			   	       ivpreview.performClick();
					break;
					}
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photopreviewdialog=new Dialog(NoteEditor.this);
					photopreviewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					photopreviewdialog.setContentView(R.layout.image);
					ImageView iv = (ImageView) photopreviewdialog.findViewById(R.id.image_note);
					Button back = (Button) photopreviewdialog.findViewById(R.id.button_back);
					photopreviewdialog.show();
					// The file is decoded at full size from its path. decodeFile returns null when
					// it cannot read the file, and that leaves the view empty.
					Bitmap myBitmap = BitmapFactory.decodeFile(photolist.get(position));
					iv.setImageBitmap(myBitmap);
					back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							photopreviewdialog.dismiss();
						}
					});
				}
			});
			return view;
		}
	}
	/**
	 * Handles the gallery pick started with request code 2. The picked content URI is turned into
	 * a file path through the DATA column, the text saved before the pick is restored, and the
	 * path goes into the first free photo slot.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			// DATA is the media store column that holds the file path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			// Restores the title and text that the photo button stored in constants.
			edit_title.setText(constants.note_title);
			edit.setText(constants.note_text);
			isChange=true;
			// As with audio, the count is shown before the increment: with 1 photo count_photo is
			// 2, it shows 2, and then it becomes 3. With every slot full, freeSlot gives 11 and
			// nothing is stored.
			switch(freeSlot(mNoteBean.getPic_path1(), mNoteBean.getPic_path2(), mNoteBean.getPic_path3(), mNoteBean.getPic_path4(),
					mNoteBean.getPic_path5(), mNoteBean.getPic_path6(), mNoteBean.getPic_path7(), mNoteBean.getPic_path8(),
					mNoteBean.getPic_path9(), mNoteBean.getPic_path10())) {
			case 1 :
				mNoteBean.setPic_path1(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 2 :
				mNoteBean.setPic_path2(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 3 :
				mNoteBean.setPic_path3(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 4 :
				mNoteBean.setPic_path4(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 5 :
				mNoteBean.setPic_path5(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 6 :
				mNoteBean.setPic_path6(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 7 :
				mNoteBean.setPic_path7(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 8 :
				mNoteBean.setPic_path8(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 9 :
				mNoteBean.setPic_path9(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			case 10 :
				mNoteBean.setPic_path10(picturePath);
		        tvcount_photos.setText(""+count_photo);
		        count_photo=count_photo+1;
				break;
			}
		}
	}

	/**
	 * Runs after onCreate and on every return; it applies the bean's colour and the current font
	 * size again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setColor(mNoteBean.getColor());
		edit.setTextSize(fontSize);
	}

	/**
	 * Playback stops when the activity leaves the foreground; the player is kept and is released
	 * in onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			player.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player.release();
		}
	}

	/**
	 * An alertTime of 0 means no reminder and hides both indicators; any other value shows the
	 * remaining time as text.
	 */
	private void refreshTitleAlert(long alertTime) {
		if (alertTime == 0) {
			title_alertClock.setVisibility(View.GONE);
			title_alertTime.setVisibility(View.GONE);
		}
		else {
			title_alertClock.setVisibility(View.VISIBLE);
			title_alertTime.setVisibility(View.VISIBLE);
			title_alertTime.setText(getAlertTimeStr(alertTime));
		}
	}
	
	private String getDateStr(long timeInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		return getDateStrFromCalendar(calendar);
	}
	
	/**
	 * Uses the device's locale and its 12 or 24 hour setting through
	 * android.text.format.DateFormat.
	 */
	private String getDateStrFromCalendar(Calendar calendar) {
		DateFormat dateFormatter = android.text.format.DateFormat.getDateFormat(getApplicationContext());
		DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(getApplicationContext());
		Date date = calendar.getTime();
		return dateFormatter.format(date) + " " + timeFormatter.format(date);
	}
	
	/**
	 * Describes the time left until alertTime in the largest whole unit, rounding down. 9000 s
	 * (2.5 h) is under 86400, so h = 2; a time already past gives the alterOver string.
	 */
	private String getAlertTimeStr(long alertTime) {
		StringBuffer time = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		long millis_cur = calendar.getTimeInMillis();
		long remain = (alertTime - millis_cur) / 1000;
		if (remain <= 0) {
			return getString(R.string.alterOver);
		}
		else if (remain < 60) {
			time.append(getString(R.string.lessThanOneMinute));
			return time.toString();
		}
		else if (remain < 3600) {
			long m = (remain / 60);
			time.append(m + getString(R.string.alertAfterMinutes));
			return time.toString();
		}
		else if (remain < 86400) {
			long h = remain / 3600;
			time.append(h + getString(R.string.alertAfterHours));
			return time.toString();
		}
		else {
			long d = remain / 86400;
			time.append(d + getString(R.string.alertAfterDays));
			return time.toString();
		}
	}

	/**
	 * Writes the note according to action. Create modes insert a row unless the content is empty.
	 * View mode updates the row by id, or deletes it when the content is empty. Widget-view mode
	 * does the same by widgetId.
	 */
	private void saveNote(String action, int folderId, String content, long createTime, 
			long alertTime, int color, int widgetId,String picpath1,String audiopath1,String title,String password,String picpath2,String picpath3,
			String picpath4,String picpath5,String picpath6,String picpath7,String picpath8,String picpath9,String picpath10,
			String audiopath2,String audiopath3,String audiopath4,String audiopath5,String audiopath6,String audiopath7,String audiopath8,
			String audiopath9,String audiopath10,int trash) {
		DBHandler dbHandler=new DBHandler(this);
		// Alarm mode arrives here with a null mode, so its saves update the row by id.
		if (action == null) {
			action = MODE_VIEW_NOTE;
		}
		if (action.equals(MODE_CREATE_NOTE) || action.equals(MODE_CREATE_WIDGET)) {
			// An empty new note is not stored, and no toast is shown.
			if (content == null || content.equals("")) {
				dbHandler.close();
				return;
			}
			ContentValues values = new ContentValues();
			values.put("folderId", folderId);
			values.put("content", content);
			values.put("createTime", createTime);
			values.put("alertTime", alertTime);
			values.put("color", color);
			values.put("widgetId", widgetId);
			values.put("pic_path1", picpath1);
			values.put("pic_path2", picpath2);
			values.put("pic_path3", picpath3);
			values.put("pic_path4", picpath4);
			values.put("pic_path5", picpath5);
			values.put("pic_path6", picpath6);
			values.put("pic_path7", picpath7);
			values.put("pic_path8", picpath8);
			values.put("pic_path9", picpath9);
			values.put("pic_path10", picpath10);
			values.put("audio_path1", audiopath1);
			values.put("audio_path2", audiopath2);
			values.put("audio_path3", audiopath3);
			values.put("audio_path4", audiopath4);
			values.put("audio_path5", audiopath5);
			values.put("audio_path6", audiopath6);
			values.put("audio_path7", audiopath7);
			values.put("audio_path8", audiopath8);
			values.put("audio_path9", audiopath9);
			values.put("audio_path10", audiopath10);
			values.put("title", title);
			values.put("password", password);
			values.put("trash", trash);
			
			dbHandler.insert("note", values);
			dbHandler.close();
		}
		else if (action.equals(MODE_VIEW_NOTE)) {
			// View mode finds the row by the bean's id.
			if (content == null || content.equals("")) {
				// Clearing a note's text removes the note.
				dbHandler.delete("note", mNoteBean.getId());
				dbHandler.close();
		   		}
			else {
				// The update leaves folderId and widgetId unchanged.
				ContentValues values = new ContentValues();
				values.put("content", content);
				values.put("createTime", createTime);
				values.put("alertTime", alertTime);
				values.put("color", color);
				values.put("pic_path1", picpath1);
				values.put("pic_path2", picpath2);
				values.put("pic_path3", picpath3);
				values.put("pic_path4", picpath4);
				values.put("pic_path5", picpath5);
				values.put("pic_path6", picpath6);
				values.put("pic_path7", picpath7);
				values.put("pic_path8", picpath8);
				values.put("pic_path9", picpath9);
				values.put("pic_path10", picpath10);
				values.put("audio_path1", audiopath1);
				values.put("audio_path2", audiopath2);
				values.put("audio_path3", audiopath3);
				values.put("audio_path4", audiopath4);
				values.put("audio_path5", audiopath5);
				values.put("audio_path6", audiopath6);
				values.put("audio_path7", audiopath7);
				values.put("audio_path8", audiopath8);
				values.put("audio_path9", audiopath9);
				values.put("audio_path10", audiopath10);
				values.put("title", title);
				values.put("password", password);
				values.put("trash", trash);
				dbHandler.update("note", values, mNoteBean.getId());
		   		dbHandler.close();
			}
		}
		
		else if (action.endsWith(MODE_VIEW_WIDGET)) {
			if (content == null || content.equals("")) {
				// Widget-view mode finds the row by the bean's widgetId instead of its id.
				dbHandler.delete("note", "widgetId=?", new String[]{""+mNoteBean.getWidgetId()});
				
				dbHandler.close();
			}
			else {
				ContentValues values = new ContentValues();
				values.put("content", content);
				values.put("createTime", createTime);
				values.put("alertTime", alertTime);
				values.put("color", color);
				values.put("widgetId", widgetId);
				values.put("pic_path1", picpath1);
				values.put("pic_path2", picpath2);
				values.put("pic_path3", picpath3);
				values.put("pic_path4", picpath4);
				values.put("pic_path5", picpath5);
				values.put("pic_path6", picpath6);
				values.put("pic_path7", picpath7);
				values.put("pic_path8", picpath8);
				values.put("pic_path9", picpath9);
				values.put("pic_path10", picpath10);
				values.put("audio_path1", audiopath1);
				values.put("audio_path2", audiopath2);
				values.put("audio_path3", audiopath3);
				values.put("audio_path4", audiopath4);
				values.put("audio_path5", audiopath5);
				values.put("audio_path6", audiopath6);
				values.put("audio_path7", audiopath7);
				values.put("audio_path8", audiopath8);
				values.put("audio_path9", audiopath9);
				values.put("audio_path10", audiopath10);
				values.put("title", title);
				values.put("password", password);
				values.put("trash", trash);
				
				dbHandler.update("note", values, "widgetId=?", 
						new String[]{"" + mNoteBean.getWidgetId()});
				dbHandler.close();
			}
		}
		// Shown after every branch except the empty create, including an action that matches no
		// branch.
		Toast.makeText(this, "saved", 1000).show();
	}

	/**
	 * Adds an alarm row that holds the note id, then opens the database again and logs the id and
	 * note id of each alarm row.
	 */
	private void saveAlarm(int noteid){
		DBHandler dbHandler=new DBHandler(this);
		ContentValues values = new ContentValues();
		values.put("note_id", noteid);
		dbHandler.insert("alarm", values);
		dbHandler.close();
		DBHandler dh = new DBHandler(NoteEditor.this);
		ArrayList<Alarm_db> alarmlist1 = dh.getAllAlarm();
		for (int i = 0; i < alarmlist1.size(); i++) {
			Log.e("alarmlist id" , "" + alarmlist1.get(i).getId());
			Log.e("alarmlist note_id" , "" + alarmlist1.get(i).getNoteId());
		}
		dh.close();
		
	}
	
	/**
	 * Stores the colour under the "color" key in Configuration; save_note calls this with the
	 * note's colour.
	 */
	private void saveBg(int bg) {
		Configuration configuration = new Configuration(this);
		configuration.saveInt("color", bg);
	}
	
	/**
	 * Stores the size that onCreate reads back as the default next time.
	 */
	private void saveFontSize(int fontSize) {
		Configuration configuration = new Configuration(this);
		configuration.saveInt("fontSize", fontSize);
	}
	//this is for NewNote
	private void newEditor() {
		// Starts a fresh editor in create mode for a new note with the same folder and colour,
		// then finishes this one; the new note's other fields are left unset.
		Intent i = new Intent(this, NoteEditor.class);
		NoteBean noteBean = new NoteBean();
		noteBean.setFolderId(mNoteBean.getFolderId());	
		noteBean.setCreateTime(Calendar.getInstance().getTimeInMillis());
		noteBean.setColor(mNoteBean.getColor());
		noteBean.setWidgetId(0);
		i.setAction(MODE_CREATE_NOTE);
		i.putExtra("noteBean", noteBean);
		startActivity(i);
		finish();
	}

	/**
	 * The pieces of the alert date and time. The picker listeners fill them, and OK reads them to
	 * build the Calendar. alertMonth is zero-based, as Calendar and DatePicker use it.
	 */
	private int alertYear;
	private int alertMonth;
	private int alertDay;
	private int alertHour;
	private int alertMinute;
	/**
	 * OK handler for the DIALOG_ALERT dialog. It makes the same past-time check as the reminder
	 * dialog in onCreate, but stores no alarm row.
	 */
	DialogInterface.OnClickListener timeOKListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(alertYear, alertMonth, alertDay, alertHour, alertMinute);
			long alertTime = calendar.getTimeInMillis();
			Calendar calendar_cur = Calendar.getInstance();
			if (alertTime < calendar_cur.getTimeInMillis()){
				Toast.makeText(NoteEditor.this, R.string.canNotSetTheCurrectTime, 1000).show();
			}
			else {
				Alert alert = new Alert(NoteEditor.this);
				alert.alertAtTime(alertTime, mNoteBean.getId());
				mNoteBean.setAlertTime(alertTime);
				refreshTitleAlert(alertTime);
			}
		}
	};
	/**
	 * Cancel handler for DIALOG_ALERT: clears the reminder in the bean, the note row and Alert at
	 * once.
	 */
	DialogInterface.OnClickListener timeCancelListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			mNoteBean.setAlertTime(0);
			ContentValues values = new ContentValues();
			values.put("alertTime", 0);
			DBHandler dbHandler=new DBHandler(NoteEditor.this);
			dbHandler.update("note", values, mNoteBean.getId());
			refreshTitleAlert(0);
			dbHandler.close();
			Alert alert = new Alert(NoteEditor.this);
			alert.cancelAlert(mNoteBean.getId());
		}
	};
	DatePickerDialog.OnDateSetListener dateListener = new DateSetListener();
	/**
	 * Copies the chosen date into the alert fields and onto remind_dateButton.
	 */
	private class DateSetListener implements DatePickerDialog.OnDateSetListener {
		public void onDateSet(DatePicker view, 
				int year, int monthOfYear,int dayOfMonth) {
			alertYear = year;
			alertMonth = monthOfYear;
			alertDay = dayOfMonth;
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, monthOfYear, dayOfMonth);
			remind_dateButton.setText(alertDay+"/"+alertMonth+"/"+ alertYear );
		}
	}
	TimePickerDialog.OnTimeSetListener timeListener = new TimeSetListener();
	/**
	 * Copies the chosen time into the alert fields and onto remind_timeButton.
	 */
	private class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			alertHour = hourOfDay;
			alertMinute = minute;
			remind_timeButton.setText(alertHour+":"+alertMinute);
		}
	}
	/**
	 * Builds the managed dialogs by id. DIALOG_ALERT inflates the remind layout with its pickers
	 * bound to the alert fields. DIALOG_DELETE has no button listeners, so either button only
	 * closes it. The date and time ids both give a 24-hour TimePickerDialog at the current time,
	 * and other ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch(id) {
		case DIALOG_ALERT:
			View remind = getLayoutInflater().inflate(R.layout.remind, null);	
			tp= (TimePicker)remind.findViewById(R.id.timePicker1);
			dp= (DatePicker)remind.findViewById(R.id.datePicker2);
			Calendar cal2 = Calendar.getInstance();
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int hour = cal2.get(Calendar.HOUR_OF_DAY);
			int min = cal2.get(Calendar.MINUTE);
			// The alert fields start at the current time, so OK with no changes still has a full
			// time.
			alertDay = day;
			alertMonth = month;
			alertYear = year;
			alertHour = hour;
			alertMinute = min;
			
			dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				 new DatePicker.OnDateChangedListener() {				
			@Override
			public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
				alertDay = dayOfMonth;
				alertMonth = month;
				alertYear = year;
			}
		});
			
			tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				
				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
					alertHour = hourOfDay;
					alertMinute = minute;
					
				}
			});
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.remind)
			.setView(remind)
			.setPositiveButton(R.string.OK, timeOKListener)
			.setNegativeButton(R.string.CancelAlert, timeCancelListener)
			.create();
			break;
		case DIALOG_DELETE:
			dialog = new AlertDialog.Builder(this)
			.setMessage(R.string.delete_warn)
			.setPositiveButton(R.string.OK, null)
			.setNegativeButton(R.string.Cancel, null)
			.create();
			break;
		case DIALOG_CHANGEDATE:
		case DIALOG_CHANGETIME:
			Calendar cal = Calendar.getInstance();
			// Date.getHours and getMinutes read the current hour and minute in the default time
			// zone.
			dialog = new TimePickerDialog(this, timeListener,cal.getTime().getHours(),cal.getTime().getMinutes(),true);
			break;
		default:
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}
	
	/**
	 * No id needs preparing, so every call goes to the superclass.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch(id) {
		default:
			super.onPrepareDialog(id, dialog, args);
			break;
		}
	}
	
	/**
	 * Back first closes an open size or colour panel and consumes the key; Menu is swallowed while
	 * either panel is shown. All other cases go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (textSize != null && textSize.isShown()) {
				textSize.setVisibility(View.GONE);
				return true;
			}
			else if (color != null && color.isShown()) {
				color.setVisibility(View.GONE);
				return true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if ((textSize != null && textSize.isShown()) || 
					(color != null && color.isShown())) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private String mode;
	private SeekBar sizeBar;
	/**
	 * Set by each edit handler and by the text comparison in onBackPressed; when true, Back asks
	 * whether to save.
	 */
	Boolean isChange=false;
	/**
	 * Applies a colour to the bean and to both text fields. Only values below
	 * Background.editor_title_bg.length are applied. Colours with a full alpha byte are negative
	 * ints and pass, and 0 becomes the default 0xff0a0a0a.
	 */
	private void setColor(int colorId) {
		if (colorId < Background.editor_title_bg.length) {
			if (colorId == 0) {
				mNoteBean.setColor(0xff0a0a0a);
				edit.setTextColor(0xff0a0a0a);
				edit_title.setTextColor(0xff0a0a0a);
			}
			else {
				mNoteBean.setColor(colorId);
				edit.setTextColor(colorId);
				edit_title.setTextColor(colorId);
			}
			if (color != null && color.isShown()) color.setVisibility(View.GONE);
		}
	}
	
	View.OnClickListener colorListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			colorpicker();
		}
	};
	
	/**
	 * Tapping the text closes any open size or colour panel.
	 */
	View.OnClickListener editListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (color != null && color.isShown()) color.setVisibility(View.GONE);
			if (textSize != null && textSize.isShown()) textSize.setVisibility(View.GONE);
		}
	};	
	
	/**
	 * Opens the size panel with the seek bar at fontSize - 10, the reverse of the mapping in its
	 * listener.
	 */
	private void showFontSizeSeter() {
		textSize.setVisibility(View.VISIBLE);
		sizeBar.setProgress(fontSize - 10);
	}
	/**
	 * Both recorder listeners are set in startRecording and do nothing.
	 */
	private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
		}
	};

	private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
		@Override
		public void onInfo(MediaRecorder mr, int what, int extra) {
		}
	};
	
	/**
	 * Starts or stops recording; an exception from stopRecording is dropped here.
	 */
	private void onRecord(boolean start) {
		if (start) {
			
			startRecording();
		} else {
			
			try {
				stopRecording();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Recording clock. It posts itself again with no delay, so it runs on each pass of the main
	 * loop until stopRecording removes it. 75250 ms shows as 1:15:250.
	 */
	private Runnable updateTimerThread = new Runnable() {

	public void run() {

	timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

	updatedTime = timeSwapBuff + timeInMilliseconds;

	int secs = (int) (updatedTime / 1000);
	int mins = secs / 60;
	secs = secs % 60;
	int milliseconds = (int) (updatedTime % 1000);
	tvrecordtime.setText(""+mins + ":"
								+ String.format("%02d", secs) + ":"
								+ String.format("%03d", milliseconds));          
	customHandler.postDelayed(this, 0);
	}

	};
	/**
	 * Resets the clock and creates the VoiceNote folder on external storage if needed. It names
	 * the file after the current time in milliseconds, then starts the clock and the recorder.
	 * Source, format and encoder are set before the output file and prepare, the order
	 * MediaRecorder requires.
	 */
	private void startRecording() {
		startTime = 0L;
		timeInMilliseconds = 0L;
		timeSwapBuff = 0L;
		updatedTime = 0L;
		Calendar c = Calendar.getInstance();
		
		long currenttimemill=c.getTimeInMillis();
		mFilepath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"VoiceNote";
		File file = new File(mFilepath);
		if (!file.exists()) {
			file.mkdir();
		}
		
		mFileName =mFilepath+"/"+currenttimemill+".mp3";
	      startTime = SystemClock.uptimeMillis();
          customHandler.postDelayed(updateTimerThread, 0);
          mrecord = new MediaRecorder();
          mrecord.setAudioSource(MediaRecorder.AudioSource.MIC);
          mrecord.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
          mrecord.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
          mrecord.setOutputFile(mFileName);
          mrecord.setOnErrorListener(errorListener);
          mrecord.setOnInfoListener(infoListener);
          try {
			mrecord.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// stop throws on a recorder that never started; that clears mFileName, so Done then
			// stores nothing.
			stopRecording();
			return;
		}
	      mrecord.start();
	}
	
	/**
	 * Adds the elapsed time, stops the clock and the recorder, then releases the recorder. When
	 * stop throws, mFileName is cleared so the file fills no slot. mrecord is null afterwards,
	 * which is what the dialog buttons test.
	 */
	private void stopRecording() {
		try {
		timeSwapBuff += timeInMilliseconds;
	    customHandler.removeCallbacks(updateTimerThread);
		mrecord.stop();
		} catch (Exception e) {
			mFileName = null;
		}
		mrecord.release();
		mrecord = null;
	}
	/** The first of the attachment slots, counted from 1, that holds no path. */
	private static int freeSlot(String... paths) {
		// Scans from slot 1 and stops at the first null or empty path: ("a", "", null) gives 2,
		// and ten filled paths give 11.
		int slot = 0;
		while (slot < paths.length && paths[slot] != null && paths[slot].length() > 0) {
			slot++;
		}
		return slot + 1;
	}
	/**
	 * Stretches the bitmap to exactly the requested size without keeping its aspect ratio: fitting
	 * 200x100 into 100x100 scales x by 0.5 and y by 1.0.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Matrix m = new Matrix();
		m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
		canvas.drawBitmap(bitmap, m, new Paint());
		return output;
	}
	/**
	 * Opens the colour picker dialog with starting colour value 100. OK passes the chosen colour
	 * to setColor, and Cancel does nothing.
	 */
	public void colorpicker(){
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, 100, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			// Executes, when user click Cancel button
			@Override
			public void onCancel(AmbilWarnaDialog dialog){}
			// Executes, when user click OK button
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				setColor(color);
			}
		});
		dialog.show();
	}
	/**
	 * Takes the current text and title from the views and every other field from the bean, then
	 * calls saveNote with the current mode. Attachment slots are written as they are, whether null
	 * or not.
	 */
	public void save_note()
	{
		int folderId = mNoteBean.getFolderId();
		String content = edit.getText().toString();
		if (content==null) {
			content=" ";
		}
    	long createTime = mNoteBean.getCreateTime();
		long alertTime = mNoteBean.getAlertTime();
		int color = mNoteBean.getColor();
	    int trash = mNoteBean.getTrash();
	    int widgetId = mNoteBean.getWidgetId();
	    String title = edit_title.getText().toString();
	    String password = mNoteBean.getPassword();
	    String picpath1 = mNoteBean.getPic_path1();
	    String picpath2 = mNoteBean.getPic_path2();
	    String picpath3 = mNoteBean.getPic_path3();
	    String picpath4 = mNoteBean.getPic_path4();
	    String picpath5 = mNoteBean.getPic_path5();
	    String picpath6 = mNoteBean.getPic_path6();
	    String picpath7 = mNoteBean.getPic_path7();
	    String picpath8 = mNoteBean.getPic_path8();
	    String picpath9 = mNoteBean.getPic_path9();
	    String picpath10 = mNoteBean.getPic_path10();
	    String audiopath1 = mNoteBean.getAudio_path1();
	    String audiopath2 = mNoteBean.getAudio_path2();
	    String audiopath3 = mNoteBean.getAudio_path3();
	    String audiopath4 = mNoteBean.getAudio_path4();
	    String audiopath5 = mNoteBean.getAudio_path5();
	    String audiopath6 = mNoteBean.getAudio_path6();
	    String audiopath7 = mNoteBean.getAudio_path7();
	    String audiopath8 = mNoteBean.getAudio_path8();
	    String audiopath9 = mNoteBean.getAudio_path9();
	    String audiopath10 = mNoteBean.getAudio_path10();
	    
	    // Font size and colour go to Configuration even when saveNote stores nothing.
	    saveFontSize(fontSize);
	    saveBg(color);
	    saveNote(mode, folderId, content, createTime, alertTime, color, widgetId,picpath1,audiopath1,title,password,picpath2,picpath3,picpath4,picpath5,picpath6,picpath7,picpath8,picpath9,picpath10,audiopath2,audiopath3,audiopath4,audiopath5,audiopath6,audiopath7,audiopath8,audiopath9,audiopath10,trash);
	  }
	
	/**
	 * Outside alarm mode, Back compares the text and title with the bean and asks whether to save
	 * when either differs or isChange is set. In alarm mode it returns to NoteList without saving.
	 */
	@Override
	public void onBackPressed() {
		if (isAlarm==0) {
			if (!edit.getText().toString().equals(mNoteBean.getContent())) {
				isChange=true;
			}
			if (!edit_title.getText().toString().equals(mNoteBean.getTitle())) {
				isChange=true;
			}
			if (!isChange) {
				Intent i = new Intent(NoteEditor.this,NoteList.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
			else{
				final Dialog dialog=new Dialog(NoteEditor.this);
				dialog.setContentView(R.layout.exit_dialog);
				dialog.setTitle("Save");
				dialog.show();
				Button ok=(Button)dialog.findViewById(R.id.exit_yes);
				Button no=(Button)dialog.findViewById(R.id.exit_no);
				TextView message=(TextView)dialog.findViewById(R.id.textView1);
				ok.setTypeface(tface);
				no.setTypeface(tface);
				message.setTypeface(tface);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						save_note();
						Intent i = new Intent(NoteEditor.this,NoteList.class);
				        startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				        finish();
					}
				});
				no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent i = new Intent(NoteEditor.this,NoteList.class);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
						finish();
					}
				});
			}
		}else{
			Intent i = new Intent(NoteEditor.this,NoteList.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
	}
	public boolean emailValidator(String email){     
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}
	/**
	 * Returns a string of the same length as the input, made of characters taken from it at
	 * indices given by getRandomNumber; an empty input gives an empty string.
	 */
	public String getRandomString(String android_id) {
		StringBuffer randStr= new StringBuffer();
		for(int i=0; i < android_id.length();i++){
			int number=getRandomNumber(android_id);
			char ch=android_id.charAt(number); 
			randStr.append(ch);
		}
		return randStr.toString();
	}
	/**
	 * nextInt gives 0 to length - 1. A 0 is returned as it is and any other value is lowered by
	 * one, so indices run from 0 to length - 2. For length 4, the draws 0, 1, 2 and 3 give 0, 0, 1
	 * and 2.
	 */
	private int getRandomNumber(String android_id) {
		int ranNum;  
		Random ran=new SecureRandom();
		ranNum=ran.nextInt(android_id.length());
		if( (ranNum-1) == -1)
		{
			return ranNum;
		}
		else
		{
			return --ranNum;
		}
	}
	/**
	 * Moves the seek bar to the player's position and posts itself again every 100 ms while
	 * playing. When the position equals duration, the play icon is restored. Once playback pauses
	 * or ends it stops posting until Play posts it again.
	 */
	private Runnable onEverySecond = new Runnable() {
		public void run() {
			if (running && player != null) {
				if (seek_bar != null) {
					seek_bar.setProgress(player.getCurrentPosition());
					if(player.getCurrentPosition()==duration){
						ivplay1.setImageResource(R.drawable.play123);
					}
				}
				if (player.isPlaying()) {
					seek_bar.postDelayed(onEverySecond, 100);
				}
			}
		}
	};
}
