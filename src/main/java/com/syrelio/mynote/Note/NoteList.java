/*
 * Shows the note list screen: a grid holding folders and top-level notes, the notes of one folder,
 * or the trashed notes, with menus to delete, move, rename and restore. Rows are loaded from
 * DBHandler by refresh, changeToDefault or changeToFolder, which fill folderList and noteList,
 * merge and filter them into mList, and then call notifyDataSetChanged so that FolderListAdapter
 * rebuilds each row. The menus set the shared flags mode, isTrash, isCheckedShow, isListLock and
 * isMoveIn before reloading, and getView reads those flags while binding rows. Checkbox clicks
 * collect ids into the selection lists, and the OK listeners use those lists and then reset them.
 * Security answers and a password are kept in a private preferences file, and the trash and
 * settings actions schedule an ad.
 */
package com.syrelio.mynote.Note;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrelio.mynote.R;
import com.syrelio.mynote.SQLite3.DBHandler;
import com.syrelio.mynote.util.Alert;
import com.syrelio.mynote.util.Configuration;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoteList extends Activity {

	// if the noteBean's folderId equals the const, it's not belong to
	// a specified folder but existed in myNote
	public static final int DEFAULTFOLDER_ID = -1;

	/**
	 * Values of mode: MODE_DEFAULT lists folders plus notes that have no folder, and MODE_FOLDER
	 * lists only the notes of folderId.
	 */
	private static final int MODE_DEFAULT = 0;
	private static final int MODE_FOLDER = 1;
	/**
	 * Spinner entries. In every handler below, positions 0, 1 and 2 map to the preference keys
	 * question1, question2 and question3.
	 */
	List<String> QuestionsList;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Dialog ids handled by onCreateDialog.
	 */
	private static final int DIALOG_PASSWORD = 0;
	private static final int DIALOG_RESTORE = 1;
	/**
	 * Private preferences file "abc". It holds the three answers and the password, and "*" is read
	 * as "not set".
	 */
	SharedPreferences sharedpreferences;
	ImageView addnote;
	ImageView newfolder;
	ImageView moveintofolder;
	ImageView ivtrash;
	ImageView ivback;
	ImageView ivsetting;
	ImageView imageview_empty;
	ImageView imageview_empty_trash;
	LinearLayout emtylayout;
	LinearLayout emtylayout_trash;
	/**
	 * The rows the grid currently shows. mergeList rebuilds it on each reload and always puts
	 * folders before notes.
	 */
	private ArrayList<Bean> mList;
	private GridView mListView;
	private TextView top_name;

	private ArrayList<NoteBean> noteList;
	/**
	 * Ids of notes ticked in the trash view. The restore and delete listeners use them and then
	 * replace the list with an empty one.
	 */
	ArrayList<Integer> chekedNotebean_trash;
	/**
	 * Ids of folders ticked in delete mode. showMenu_delete starts a fresh list each time it runs.
	 */
	ArrayList<Integer> chekedFolder_main;
	/**
	 * Ids of notes ticked outside the trash. The delete, move-out and move-into actions share this
	 * list, and each replaces it with an empty one after use.
	 */
	ArrayList<Integer> chekedNotebean_main;
	ArrayList<Integer> folderlist1;
	private ArrayList<FolderBean> folderList;
	/**
	 * Static copy of the name of the folder last opened from its icon.
	 */
	public static String foldername;
	private BaseAdapter mAdapter;

	ArrayAdapter<String> dataAdapter;

	/**
	 * getView shows row checkboxes while this is true.
	 */
	private boolean isCheckedShow;
	/**
	 * While true, getView binds no open or long-press listeners, so rows cannot start another
	 * action.
	 */
	private boolean isListLock;
	/**
	 * True makes the move button move notes into a chosen folder, and false moves them out to the
	 * top level.
	 */
	private boolean isMoveIn;

	private LinearLayout menu_delete;
	private Button menu_delete_ok;
	private Button menu_delete_cancel;
	private Button notelist_restore;
	private Button notelist_delete_trash;

	private LinearLayout menu_newFolder;
	private EditText menu_newFolder_edit;
	private TextView menu_modifyFolder_tv;
	private Button menu_newFolder_ok;
	private Button menu_newFolder_cancel;

	private LinearLayout menu_move;
	private Button menu_move_ok;
	private Button menu_move_cancel;

	private ListView folderChooserList;
	private String[] folderNames;
	/**
	 * Tick state per folder, indexed by adapter position. mergeList puts folders first, so a
	 * folder at position i is also at index i of folderList.
	 */
	private ArrayList<Boolean> folderCheckStateList;
	private LinearLayout trash_layout;
	/**
	 * Size given to each row icon, computed from the screen in onCreate.
	 */
	LinearLayout.LayoutParams parms;
	int height;
	int width;
	Bitmap myBitmap;
	/**
	 * True from the moment an ad is scheduled until the runnable finishes, so repeated taps
	 * schedule only one ad.
	 */
	boolean showing;
	/**
	 * Loads an ad and shows it once it is received; a failed load is only logged. It runs on the
	 * handler of the thread that posted it, and after a 200 ms pause it clears showing so a later
	 * tap can schedule another ad.
	 */
	private Runnable showAdRunnable = new Runnable() {
		public void run() {

			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad arg0) {
					Log.d(TAG, "Ad received " + arg0.getErrorMessage());
					startAppAd.showAd(new AdDisplayListener() {

						/** Called when an ad is displayed */
						@Override
						public void adDisplayed(Ad ad) {
						}

						/** Called when an ad is clicked */
						@Override
						public void adClicked(Ad ad) {
						}

						/** Called when an ad is no longer shown */
						@Override
						public void adHidden(Ad ad) {
							Log.d(TAG, "Ad hidden " + arg0.getErrorMessage());
						}

						/** Called when an ad is not displayed */
						@Override
						public void adNotDisplayed(Ad ad) {

						}
					});
				}

				@Override
				public void onFailedToReceiveAd(Ad arg0) {
					Log.d(TAG, "Ad not received " + arg0.getErrorMessage());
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
	int total_trash = 0, total_nonTrash = 0;

	private DBHandler dbHandler;
	Typeface tface;
	/**
	 * True while the trash view is shown. mergeList, refresh, getView and the checkbox listeners
	 * all branch on it.
	 */
	Boolean isTrash = false;
	/**
	 * Builds the screen: it initialises the ad SDK, asks for a first security answer, wires the
	 * toolbar, sizes row icons from the display, creates the empty lists, the DB handler and the
	 * adapter. Rows are loaded later in onResume, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup start app
		StartAppAd.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));

		setContentView(R.layout.noteslist);
		QuestionsList = new ArrayList<>();

		QuestionsList.add("What is your childhood name?");
		QuestionsList.add("What is your favorite teacher name?");
		QuestionsList.add("What is your best freinds name ?");
		sharedpreferences = getSharedPreferences("abc", Context.MODE_PRIVATE);
		// "*" is the default, so a key that was never written reads as unset.
		String question1 = sharedpreferences.getString("question1", "*");
		String question2 = sharedpreferences.getString("question2", "*");
		String question3 = sharedpreferences.getString("question3", "*");

		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, QuestionsList);
		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The question dialog appears only when none of the three answers is stored. The
		// non-short-circuit & evaluates all three tests but gives the same result as &&.
		if (question1.equals("*") & question2.equals("*")
				& question3.equals("*")) {
			final Dialog dialog = new Dialog(this);
			// Not cancellable, so the dialog stays until an answer is saved.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.question_layout);
			dialog.setTitle("Set Security Question");
			final Spinner spn_question = (Spinner) dialog
					.findViewById(R.id.spinner_questions);
			final EditText edt_ans = (EditText) dialog
					.findViewById(R.id.editText_answeer);
			Button btn_save = (Button) dialog.findViewById(R.id.button_saveAns);
			spn_question.setAdapter(dataAdapter);

			final SharedPreferences.Editor prefEditor = sharedpreferences.edit();
			dialog.show();
			btn_save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// An empty answer is refused and the dialog stays open. Otherwise the spinner
					// position chooses the key: for example, position 1 stores the text under
					// question2.
					if (edt_ans.getText().toString().equals("")) {
						Toast.makeText(NoteList.this,
								"Please Answer atlest one question.", 1000)
								.show();
					} else if (spn_question.getSelectedItemPosition() == 0) {

						prefEditor.putString("question1", edt_ans.getText()
								.toString());

						// commit writes synchronously, so the answer is on disk before the dialog
						// closes.
						prefEditor.commit();
						dialog.dismiss();
						Toast.makeText(NoteList.this, "saved.", 1000).show();

					}

					else if (spn_question.getSelectedItemPosition() == 1) {
						prefEditor.putString("question2", edt_ans.getText()
								.toString());
						prefEditor.commit();
						dialog.dismiss();
						Toast.makeText(NoteList.this, "saved.", 1000).show();

					}

					else if (spn_question.getSelectedItemPosition() == 2) {
						prefEditor.putString("question3", edt_ans.getText()
								.toString());
						prefEditor.commit();
						dialog.dismiss();

						Toast.makeText(NoteList.this, "saved.", 1000).show();

					}

				}
			});

		}
		// Clears the note text and title held as static fields in constants.
		constants.note_text = null;
		constants.note_title = null;
		addnote = (ImageView)findViewById(R.id.addnote);
		newfolder = (ImageView)findViewById(R.id.addfolder);
		moveintofolder = (ImageView)findViewById(R.id.moveintofolder);
		ivtrash = (ImageView)findViewById(R.id.more);
		ivback = (ImageView)findViewById(R.id.ivback);
		ivsetting = (ImageView)findViewById(R.id.setting);
		imageview_empty = (ImageView)findViewById(R.id.imageview_empty);
		imageview_empty_trash = (ImageView)findViewById(R.id.imageview_empty_trash);
		emtylayout = (LinearLayout)findViewById(R.id.ll_empty);
		emtylayout_trash = (LinearLayout)findViewById(R.id.ll_empty_trash);
		// Tapping the empty-list image does the same as the add-note button.
		imageview_empty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addnote.performClick();
			}
		});

		// Enters the trash view. It schedules an ad unless one is already pending, and sets
		// isTrash before showTrash so that showTrash's refresh loads trashed notes. It then closes
		// the other menus and hides the title.
		ivtrash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!showing) {
					showing = true;

					(new Handler()).postDelayed(showAdRunnable, 1000); // Show ad after 1 sec

				}
				isTrash=true;
				ivback.setVisibility(View.VISIBLE);
				ivsetting.setVisibility(View.GONE);
				showTrash();
				dimissMenu_Move();
				dimissMenu_newFolder();
				dimissMenu_delete();
				top_name.setVisibility(View.INVISIBLE);
			}
		});
		// Changes a security answer in two steps: panel ls1 checks an existing answer, then panel
		// ls2 stores a new one for any question.
		ivsetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog = new Dialog(NoteList.this);
				dialog.setContentView(R.layout.setting);
				dialog.setCancelable(false);
				dialog.setTitle("Old Security Question");
				dialog.show();
				final SharedPreferences.Editor prefEditor = sharedpreferences.edit();
				final LinearLayout ls1 = (LinearLayout) dialog
						.findViewById(R.id.ls1);
				final LinearLayout ls2 = (LinearLayout) dialog
						.findViewById(R.id.ls2);
				ls1.setVisibility(View.VISIBLE);
				ls2.setVisibility(View.GONE);
				Button btn_verify = (Button) dialog
						.findViewById(R.id.btn_verify1_setting);
				Button btn_save = (Button) dialog
						.findViewById(R.id.btn_verify2_setting);
				Button btn_cancel1 = (Button) dialog
						.findViewById(R.id.btn_cancel1_setting);
				Button btn_cancel2 = (Button) dialog
						.findViewById(R.id.btn_cancel2_setting);
				final Spinner sp1 = (Spinner) dialog
						.findViewById(R.id.spinner1_setting);
				final Spinner sp2 = (Spinner) dialog
						.findViewById(R.id.spinner2_setting);
				final EditText editText1_setting = (EditText) dialog
						.findViewById(R.id.editText1_setting);
				final EditText editText2_setting = (EditText) dialog
						.findViewById(R.id.editText2_setting);
				sp1.setAdapter(dataAdapter);
				sp1.setPrompt("Select Question");
				sp2.setPrompt("Select Question");
				sp2.setAdapter(dataAdapter);
				// Compares the typed text with the stored answer for the chosen question. The
				// default is "" and empty input is refused first, so a question with no stored
				// answer never verifies. On a match the dialog switches to ls2.
				btn_verify.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (editText1_setting.getText().toString().equals("")) {
							Toast.makeText(NoteList.this,
									"Please Answer atlest one question.", 1000)
									.show();
						} else if (sp1.getSelectedItemPosition() == 0) {
							if (sharedpreferences.getString("question1", "")
									.equals(editText1_setting.getText()
											.toString())) {
								ls2.setVisibility(View.VISIBLE);
								ls1.setVisibility(View.GONE);
								dialog.setTitle("New Security Question");

							} else {
								Toast.makeText(NoteList.this, "wrong answer",
										1000).show();
							}

						}

						else if (sp1.getSelectedItemPosition() == 1) {
							if (sharedpreferences.getString("question2", "")
									.equals(editText1_setting.getText()
											.toString())) {
								ls2.setVisibility(View.VISIBLE);
								ls1.setVisibility(View.GONE);
								dialog.setTitle("New security Question");

							} else {
								Toast.makeText(NoteList.this, "wrong answer",
										1000).show();
							}

						}

						else if (sp1.getSelectedItemPosition() == 2) {

							if (sharedpreferences.getString("question3", "")
									.equals(editText1_setting.getText()
											.toString())) {
								ls2.setVisibility(View.VISIBLE);
								ls1.setVisibility(View.GONE);
								dialog.setTitle("New security Question");

							} else {
								Toast.makeText(NoteList.this, "wrong answer",
										1000).show();
							}

						}

					}
				});
				// Stores the new answer under the key for the sp2 position; for example, position
				// 2 overwrites question3. Only position 0 also schedules an ad.
				btn_save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (editText2_setting.getText().toString().equals("")) {
							Toast.makeText(NoteList.this,
									"Please Answer atlest one question.", 1000)
									.show();
						} else if (sp2.getSelectedItemPosition() == 0) {
							prefEditor
									.putString(
											"question1",
											editText2_setting.getText()
													.toString());
							Log.e("Is saved:",
									prefEditor.commit() + "");
							prefEditor.commit();
							Toast.makeText(NoteList.this, "saved.", 1000)
									.show();

							if (!showing) {
								showing = true;

								(new Handler()).postDelayed(showAdRunnable, 1000); // Show ad after 1 sec
							}
							dialog.dismiss();

						}

						else if (sp2.getSelectedItemPosition() == 1) {
							prefEditor.putString(
									"question2",
									editText2_setting.getText().toString()

							);
							prefEditor.commit();
							Toast.makeText(NoteList.this, "saved.", 1000)
									.show();
							Log.e("Is saved:",
									prefEditor.commit() + "");

							dialog.dismiss();
						}

						else if (sp2.getSelectedItemPosition() == 2) {

							prefEditor
									.putString(
											"question3",
											editText2_setting.getText()
													.toString());
							prefEditor.commit();
							Toast.makeText(NoteList.this, "saved.", 1000)
									.show();
							Log.e("Is saved:",
									prefEditor.commit() + "");

							dialog.dismiss();
						}

					}
				});
				// Both cancel buttons close the dialog without writing anything.
				btn_cancel1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				btn_cancel2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

			}
		});
		// The back arrow leaves the trash through trashCancelListener.
		ivback.setOnClickListener(trashCancelListener);

		// Leaves trash mode and opens the move menu. Whether that menu moves notes in or out
		// depends on isMoveIn, which the current mode set.
		moveintofolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isTrash=false;
				dimissMenu_delete();
				ivback.setVisibility(View.GONE);
				ivsetting.setVisibility(View.VISIBLE);
				dimissMenu_newFolder();
				dimiss_trash();
				showMenu_move();
			}
		});
		// Opens the folder dialog; showMenu_modifyFolder picks create or rename from the mode.
		newfolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isTrash=false;
				ivback.setVisibility(View.GONE);
				ivsetting.setVisibility(View.VISIBLE);
				dimissMenu_delete();
				dimissMenu_Move();
				dimiss_trash();
				showMenu_modifyFolder();
			}
		});
		// A new note gets the current time, the folder being shown (DEFAULTFOLDER_ID at the top
		// level) and the saved default colour from Configuration key "color" (0 if unset). The
		// editor then opens in create mode.
		addnote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoteBean noteBean = new NoteBean();

				Configuration c = new Configuration(NoteList.this);
				noteBean.setCreateTime(Calendar.getInstance().getTimeInMillis());
				noteBean.setFolderId(folderId);
				noteBean.setColor(c.getInt("color", 0));
				noteBean.setWidgetId(0);

				goToEditor("modeCreateNote", noteBean);
			}
		});

		// Import the font
		tface = Typeface.createFromAsset(getAssets(), "font.ttf");

		// Define all basic variable
		mListView = (GridView) findViewById(R.id.noteslist_foldersList);
		// Row icons are a fifth of the screen width by a tenth of its height; for example, a
		// 1080x1920 display gives icons 216 wide and 192 high.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels / 10;
		width = displayMetrics.widthPixels / 5;
		parms = new LinearLayout.LayoutParams(width, height);
		top_name = (TextView) findViewById(R.id.noteslist_top_name);
		top_name.setTypeface(tface);
		mList = new ArrayList<Bean>();
		folderList = new ArrayList<FolderBean>();
		noteList = new ArrayList<NoteBean>();
		folderCheckStateList = new ArrayList<Boolean>();

		// Create the database handler
		dbHandler = new DBHandler(this);

		// The adapter constructor also creates the empty note selection lists, so it must exist
		// before any checkbox can be clicked.
		mAdapter = new FolderListAdapter();
	}

	/**
	 * Attaches the adapter and reloads rows for the current mode, so the list is rebuilt every
	 * time the screen returns to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mListView.setAdapter(mAdapter);

		if (getMode() == MODE_DEFAULT) {
			changeToDefault();
		} else {
			changeToFolder(folderId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Closes the DB handler opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHandler.close();
	}

	/**
	 * Joins folders and then notes, skipping either list when it is null, and filters the result
	 * by isTrash. The trash view keeps only notes whose trash flag is non-zero and drops all
	 * folders; the normal view keeps every folder and notes whose flag is 0. Example: folder A and
	 * notes n1 (flag 0) and n2 (flag 1) give [A, n1] normally and [n2] in the trash.
	 */
	private ArrayList<Bean> mergeList(ArrayList<FolderBean> folderList,
									  ArrayList<NoteBean> noteList) {
		ArrayList<Bean> mList = new ArrayList<Bean>();
		if (folderList != null) {
			mList.addAll(folderList);
		}
		if (noteList != null) {
			mList.addAll(noteList);
		}
		NoteBean noteBean;
		ArrayList<Bean> All_bean_list = new ArrayList<Bean>();
		if (isTrash) {

			for (int i = 0; i < mList.size(); i++) {

				if (!(mList.get(i) instanceof FolderBean)) {

					if (mList.get(i) instanceof NoteBean) {
						noteBean = (NoteBean) mList.get(i);
						if (noteBean.getTrash() != 0) {
							All_bean_list.add(mList.get(i));
						}
					}
				}

			}
			return All_bean_list;
		} else {
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) instanceof FolderBean) {
					All_bean_list.add(mList.get(i));
				} else if (mList.get(i) instanceof NoteBean) {
					noteBean = (NoteBean) mList.get(i);
					if (noteBean.getTrash() == 0) {
						All_bean_list.add(mList.get(i));
					}
				}
			}
		}
		return All_bean_list;
	}

	/**
	 * Reloads the rows for the current mode from the database. When nothing is left to show, it
	 * swaps the grid for the matching empty placeholder, then asks the adapter to rebuild.
	 */
	private void refresh() {
		switch (getMode()) {
			case MODE_DEFAULT:
				folderList.clear();
				noteList.clear();
				mList.clear();
				folderList = dbHandler.getFolderList();
				noteList = dbHandler.getNoteInFolder(NoteList.DEFAULTFOLDER_ID);
				ArrayList<NoteBean> lst;

				// In the trash, noteList also gets the notes of every folder so trashed notes
				// inside folders are listed. mergeList then drops the folders and the untrashed
				// notes.
				if (this.isTrash) {
					// the trash also shows the notes stored inside folders
					for (int i = 0; i < folderList.size(); i++) {
						Log.e("folderList name:" + (i + 1), ""
								+ folderList.get(i).getFolderName());
						lst = dbHandler.getNoteInFolder(folderList.get(i)
								.getId());

						for (int j = 0; j < lst.size(); j++) {
							Log.e("lst:" + j + "id", "" + lst.get(j).getId());
							noteList.add(lst.get(j));
						}

					}
					Log.e("noteList size:", "" + noteList.size());
				}

				mList = mergeList(folderList, noteList);
				// Outside the trash the normal empty layout is used. In the trash the
				// trash-specific one is used and the normal one is always hidden.
				if (isTrash == false) {
					if (mList.size() == 0) {
						mListView.setVisibility(View.GONE);
						emtylayout.setVisibility(View.VISIBLE);
						emtylayout_trash.setVisibility(View.GONE);
					} else {
						mListView.setVisibility(View.VISIBLE);
						emtylayout.setVisibility(View.GONE);
						emtylayout_trash.setVisibility(View.GONE);
					}

				} else {

					emtylayout.setVisibility(View.GONE);

					if (mList.size() == 0) {
						mListView.setVisibility(View.GONE);
						emtylayout_trash.setVisibility(View.VISIBLE);
					} else {
						mListView.setVisibility(View.VISIBLE);
						emtylayout_trash.setVisibility(View.GONE);

					}
				}

				mAdapter.notifyDataSetChanged();
				break;
			// Folder mode reads only this folder's notes, and mergeList(null, ...) still filters
			// them by isTrash. Only emtylayout is toggled here.
			case MODE_FOLDER:
				noteList.clear();
				mList.clear();
				noteList = dbHandler.getNoteInFolder(folderId);
				mList = mergeList(null, noteList);
				if (mList.size() == 0) {
					mListView.setVisibility(View.GONE);
					emtylayout.setVisibility(View.VISIBLE);
				} else {
					mListView.setVisibility(View.VISIBLE);
					emtylayout.setVisibility(View.GONE);
				}

				mAdapter.notifyDataSetChanged();
				break;
			default:break;
		}

	}

	/**
	 * Enters delete mode. Menu views are looked up and bound only on the first call. It then
	 * clears folder ticks, turns on checkboxes, shows the menu and locks the list so rows stop
	 * opening notes.
	 */
	private void showMenu_delete() {
		if (menu_delete == null) {
			menu_delete = (LinearLayout) findViewById(R.id.notelist_delete);

			menu_delete_ok = (Button) menu_delete
					.findViewById(R.id.notelist_delete_Ok);

			menu_delete_ok.setTypeface(tface);

			menu_delete_cancel = (Button) menu_delete
					.findViewById(R.id.notelist_delete_cancel);
			menu_delete_cancel.setTypeface(tface);

			menu_delete_ok.setOnClickListener(deleteListener);
			menu_delete_cancel.setOnClickListener(deleteListener);
		}

		// Sized to folderList so every folder position has an entry before getView reads it.
		resetFolderCheckedState(folderList.size(), false);
		// reset chekedFolder_main
		chekedFolder_main = new ArrayList<Integer>();
		setCheckBoxVisible(true);
		mAdapter.notifyDataSetChanged();

		menu_delete.setVisibility(View.VISIBLE);
		lockList();
	}

	/**
	 * OK moves ticked notes to the trash (flag 1) and deletes ticked folders, then closes the menu
	 * and reloads. Cancel only closes the menu.
	 */
	private View.OnClickListener deleteListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.notelist_delete_Ok:
					// A ticked id is trashed only if it appears in noteList, that is, among the
					// notes loaded for the current view.
					for (int i = 0; i < noteList.size(); i++) {
						for (int j = 0; j < chekedNotebean_main.size(); j++) {
							if (noteList.get(i).getId() == chekedNotebean_main
									.get(j)) {
								deleteNote_method(noteList.get(i).getId(), 1);
							}
						}
					}
					chekedNotebean_main = new ArrayList<Integer>();

					// Each trashed note inside a ticked folder is passed to updateFolderID before
					// deleteFolder removes the folder. A folder with no trashed notes is deleted
					// directly.
					if (chekedFolder_main != null) {
						for (int j = 0; j < chekedFolder_main.size(); j++) {
							ArrayList<NoteBean> trashNote = dbHandler
									.getTrashNoteInFolder(chekedFolder_main
											.get(j));
							if (trashNote.size() > 0) {
								for (int k = 0; k < trashNote.size(); k++) {

									dbHandler.updateFolderID(trashNote.get(k)
											.getId());
								}

								deleteFolder(chekedFolder_main.get(j));
							} else {
								deleteFolder(chekedFolder_main.get(j));
							}
						}

					}

					// The menu is closed before refresh, so rows are rebuilt with checkboxes off.
					dimissMenu_delete();
					refresh();
					break;
				case R.id.notelist_delete_cancel:
					dimissMenu_delete();
					break;
				default:break;
			}

		}

	};

	/**
	 * Opens a dialog titled for create in default mode and for rename in folder mode. OK with an
	 * empty name does nothing and keeps the dialog open. Otherwise it inserts a new note_folder
	 * row, or updates the row for folderId and also shows the new name as the title.
	 */
	private void showMenu_modifyFolder() {

		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.new_folder);
		if (getMode() == MODE_DEFAULT) {
			dialog.setTitle("Create Folder");
		} else {
			dialog.setTitle("Rename Folder");
		}
		dialog.show();
		Button ok = (Button) dialog.findViewById(R.id.button_newfolder_ok);
		Button no = (Button) dialog.findViewById(R.id.button_newfolder_cancel);
		final EditText edt_foldername = (EditText) dialog
				.findViewById(R.id.editText_newfolder);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String newFolderName = edt_foldername.getText().toString();
				if (!newFolderName.equals("") && newFolderName != null) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("name", newFolderName);
					if (getMode() == MODE_DEFAULT) {
						dbHandler.insert("note_folder", contentValues);
					} else {
						dbHandler.update("note_folder", contentValues,
								folderId);
						setTitleName(newFolderName);
					}
					dimissMenu_newFolder();
					refresh();
					dialog.dismiss();
				}

			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dimissMenu_newFolder();
				dialog.dismiss();

			}
		});
		// The list stays locked while the dialog is open; both buttons unlock it through
		// dimissMenu_newFolder.
		lockList();
	}

	/**
	 * Same create-or-rename logic as the dialog, driven by the view ids of an inline panel. A
	 * rename here leaves the title unchanged.
	 */
	private View.OnClickListener modifyFolderListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.noteList_newFOlder_ok:
					String newFolderName = menu_newFolder_edit.getText()
							.toString();
					if (!newFolderName.equals("") && newFolderName != null) {

						ContentValues contentValues = new ContentValues();
						contentValues.put("name", newFolderName);
						if (getMode() == MODE_DEFAULT) {
							dbHandler.insert("note_folder", contentValues);
						} else {
							dbHandler.update("note_folder", contentValues,
									folderId);
						}
						dimissMenu_newFolder();
						refresh();
					}
					break;
				case R.id.noteList_newFOlder_cancel:
					dimissMenu_newFolder();
					break;
				default:break;
			}

		}

	};

	/**
	 * Enters move mode. Views are bound on the first call only. The OK text follows isMoveIn,
	 * which is true at the top level and false inside a folder.
	 */
	private void showMenu_move() {
		if (menu_move == null) {
			menu_move = (LinearLayout) findViewById(R.id.notelist_move);

			menu_move_ok = (Button) menu_move.findViewById(R.id.notelist_move_Ok);
			menu_move_cancel = (Button) menu_move.findViewById(R.id.notelist_move_cancel);
			menu_move_ok.setTypeface(tface);
			menu_move_cancel.setTypeface(tface);
			menu_move_ok.setOnClickListener(moveListener);
			menu_move_cancel.setOnClickListener(moveListener);
		}

		if (isMoveIn) {
			menu_move_ok.setText(getString(R.string.moveIn));
		} else {
			menu_move_ok.setText(getString(R.string.moveOut));
		}

		// Folder ticks are reset here, but ticked note ids in chekedNotebean_main are kept.
		resetFolderCheckedState(folderList.size(), false);
		setCheckBoxVisible(true);
		mAdapter.notifyDataSetChanged();

		menu_move.setVisibility(View.VISIBLE);
		lockList();
	}

	/**
	 * Does nothing until the trash panel has been looked up once. After that it restores the
	 * toolbar buttons, hides checkboxes and the panel, and unlocks the list.
	 */
	private void dimiss_trash() {
		if (trash_layout != null) {
			addnote.setVisibility(View.VISIBLE);
			newfolder.setVisibility(View.VISIBLE);
			moveintofolder.setVisibility(View.VISIBLE);
			setCheckBoxVisible(false);

			trash_layout.setVisibility(View.GONE);
			unlockList();
		}
	}

	/**
	 * Hides the add, new-folder and move buttons and binds the panel on first use. It then shows
	 * checkboxes and the panel, locks the list and reloads. Callers set isTrash first so the
	 * reload lists trashed notes.
	 */
	private void showTrash() {

		addnote.setVisibility(View.GONE);
		newfolder.setVisibility(View.GONE);
		moveintofolder.setVisibility(View.GONE);

		if (trash_layout == null) {
			trash_layout = (LinearLayout) findViewById(R.id.notelist_trash);

			notelist_restore = (Button) trash_layout.findViewById(R.id.notelist_restore);
			notelist_delete_trash = (Button) trash_layout
					.findViewById(R.id.notelist_delete_trash);
			notelist_restore.setTypeface(tface);
			notelist_delete_trash.setTypeface(tface);

			notelist_restore.setOnClickListener(trashRestoreListener);
			notelist_delete_trash.setOnClickListener(trashDeleteListener);
		}

		resetFolderCheckedState(folderList.size(), false);
		setCheckBoxVisible(true);
		trash_layout.setVisibility(View.VISIBLE);
		lockList();
		refresh();
	}

	/**
	 * Restores ticked trashed notes by writing flag 0 through deleteNote_method, then clears the
	 * ticks and reloads. Before that, it compares each ticked note's folder id with the ids of the
	 * folders present in mList.
	 */
	private View.OnClickListener trashRestoreListener = new View.OnClickListener() {
		public void onClick(View v) {
			FolderBean folderBean;
			NoteBean nb;
			folderlist1 = new ArrayList<Integer>();
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) instanceof FolderBean) {
					folderBean = (FolderBean) mList.get(i);

					folderlist1.add(folderBean.getId());
				}

			}

			for (int j = 0; j < chekedNotebean_trash.size(); j++) {
				nb = dbHandler.getNotebean(chekedNotebean_trash.get(j));

				for (int k = 0; k < folderlist1.size(); k++) {
					if (folderlist1.get(k) == nb.getFolderId()) {
						Log.e("j2", k + "");
					} else {
						dbHandler.updateFolderID(nb.getId());
					}
				}
			}
			for (int i = 0; i < chekedNotebean_trash.size(); i++) {

				Log.e("restore" + " list position:", (i + 1) + "");
				// Flag 0 is the counterpart of the 1 written by the delete menu, so the note
				// returns to the normal view.
				deleteNote_method(chekedNotebean_trash.get(i), 0);
			}

			chekedNotebean_trash = new ArrayList<Integer>();
			refresh();

		}

	};

	/**
	 * When isMoveIn is false, OK moves ticked notes out to DEFAULTFOLDER_ID at once. When it is
	 * true, OK opens a chooser of folder names and the move happens later in chooserListener. In
	 * both cases the menu closes immediately, and the ticks stay in chekedNotebean_main until the
	 * chooser pick.
	 */
	private View.OnClickListener moveListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.notelist_move_Ok:
					if (isMoveIn != true) {// must be moveOut

						for (int k = 0; k < chekedNotebean_main.size(); k++) {
							moveOut(chekedNotebean_main.get(k));
						}
						chekedNotebean_main = new ArrayList<Integer>();
						refresh();
					} else {// moveIn

						// Rebuilt from folderList, so the chooser index equals the folderList
						// index.
						refreshFolderNames();
						new AlertDialog.Builder(NoteList.this).setItems(folderNames,
								chooserListener).show();

					}

					dimissMenu_Move();
					break;
				case R.id.notelist_move_cancel:
					dimissMenu_Move();
					break;
				default:break;
			}
		}

	};

	/**
	 * Removes ticked trashed notes from the "note" table for good, unlike the delete menu, which
	 * only sets the trash flag.
	 */
	private View.OnClickListener trashDeleteListener = new View.OnClickListener() {
		public void onClick(View v) {
			for (int i = 0; i < chekedNotebean_trash.size(); i++) {

				Log.e("delete Position", (i + 1) + "");
				dbHandler.delete("note", chekedNotebean_trash.get(i));
			}

			chekedNotebean_trash = new ArrayList<Integer>();
			refresh();
		}
	};

	/**
	 * isTrash is cleared before refresh so the untrashed rows reload. The back arrow is hidden,
	 * and the settings icon and title are shown again.
	 */
	private View.OnClickListener trashCancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			isTrash = false;

			ivback.setVisibility(View.GONE);
			ivsetting.setVisibility(View.VISIBLE);
			top_name.setVisibility(View.VISIBLE);
			refresh();
			dimiss_trash();

		}
	};

	/**
	 * which is the position in folderNames, which runs parallel to folderList; for example, which
	 * = 2 picks the third folder. Each ticked note is moved into that folder's id, then the ticks
	 * are cleared and the rows reload.
	 */
	private DialogInterface.OnClickListener chooserListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			FolderBean fb = folderList.get(which);
			int fId = fb.getId();

			for (int k = 0; k < chekedNotebean_main.size(); k++) {
				moveInto(chekedNotebean_main.get(k), fId);
			}

			chekedNotebean_main = new ArrayList<Integer>();
			refresh();

		}

	};

	/**
	 * Does nothing until the delete menu has been bound by showMenu_delete.
	 */
	private void dimissMenu_delete() {
		if (menu_delete != null) {
			setCheckBoxVisible(false);
			mAdapter.notifyDataSetChanged();

			menu_delete.setVisibility(View.GONE);
			unlockList();
		}
	}

	/**
	 * Only unlocks the list; no panel is hidden here.
	 */
	private void dimissMenu_newFolder() {
		unlockList();
	}

	/**
	 * Does nothing until showMenu_move has bound the menu.
	 */
	private void dimissMenu_Move() {
		if (menu_move != null) {
			setCheckBoxVisible(false);
			mAdapter.notifyDataSetChanged();

			menu_move.setVisibility(View.GONE);
			unlockList();
		}
	}

	/**
	 * Builds an array in the same order as folderList; it is empty when there are no folders.
	 */
	private void refreshFolderNames() {
		folderNames = new String[folderList.size()];
		for (int i = 0; i < folderList.size(); i++) {
			folderNames[i] = folderList.get(i).getFolderName();
		}
	}

	/**
	 * Views of one folder row; getView creates a new holder on every call.
	 */
	class FolderHolder {
		TextView folderName, modifyTime, amount, alert1;
		CheckBox checked;
		ImageView ivimg1;
	}

	/**
	 * Views of one note row, also created anew on every getView call.
	 */
	class NoteHolder {
		LinearLayout bg;
		TextView content;
		TextView createTime;
		CheckBox checked;
		ImageView touying, ivimg;
		TextView alert;
	}

	/**
	 * Replaces the tick states with listSize copies of b; for example, (3, false) gives [false,
	 * false, false].
	 */
	private void resetFolderCheckedState(int listSize, boolean b) {
		folderCheckStateList.clear();
		for (int i = 0; i < listSize; i++) {
			folderCheckStateList.add(i, b);
		}
	}

	/**
	 * Removes the folder row from note_folder, then calls the int overload of delete with the same
	 * id.
	 */
	private void deleteFolder(int folderId) {
		dbHandler.delete("note_folder", folderId);
		dbHandler.delete(folderId);
	}

	/**
	 * Writes the trash flag. Callers pass 1 to move a note to the trash and 0 to restore it.
	 */
	private void deleteNote_method(int noteId, int trash_num) {
		dbHandler.updateTrash(noteId, trash_num);

	}

	/**
	 * Setting folderId to DEFAULTFOLDER_ID makes the note list at the top level.
	 */
	private void moveOut(int noteId) {
		ContentValues values = new ContentValues();
		values.put("folderId", DEFAULTFOLDER_ID);
		dbHandler.update("note", values, noteId);
	}

	/**
	 * Writes the target folder id into the note row.
	 */
	private void moveInto(int noteId, int folderId) {
		ContentValues values = new ContentValues();
		values.put("folderId", folderId);
		dbHandler.update("note", values, noteId);
	}

	/**
	 * Builds the dialog for a legacy dialog id. Unknown ids fall back to the Activity
	 * implementation.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
			case DIALOG_FOLDER_CHOOSER:
				dialog = new AlertDialog.Builder(NoteList.this).setView(
						folderChooserList).create();
				break;
			// When the stored "password" is "*" or missing, the dialog shows the entry fields and
			// hides remove. Otherwise it shows only remove, titled for removal.
			case DIALOG_PASSWORD:

				dialog = new Dialog(this);

				dialog.setContentView(R.layout.set_password);
				dialog.setTitle("Set password...");

				Button ok = (Button) dialog.findViewById(R.id.btnok);
				Button remove = (Button) dialog.findViewById(R.id.btnremove);
				LinearLayout l1 = (LinearLayout)dialog.findViewById(R.id.l1);
				LinearLayout l2 = (LinearLayout)dialog.findViewById(R.id.l2);
				final SharedPreferences sharedpreferences=getSharedPreferences("abc", Context.MODE_PRIVATE);

				final EditText password1 = (EditText) dialog
						.findViewById(R.id.setPassword_p1);
				final EditText password2 = (EditText) dialog
						.findViewById(R.id.setPassword_p2);
				if(sharedpreferences.getString("password", "*").equals("*"))
				{
					remove.setVisibility(View.GONE);
				}else
				{
					dialog.setTitle("Remove password...");
					ok.setVisibility(View.GONE);
					l1.setVisibility(View.GONE);
					l2.setVisibility(View.GONE);
				}
				final Dialog fdialog = dialog;
				// Remove writes "*" back, the same value read as "no password".
				remove.setOnClickListener(new View.OnClickListener() {


						@Override
						public void onClick(View arg0) {
							SharedPreferences.Editor editor = sharedpreferences.edit();
							editor.putString("password", "*");
							editor.commit();
							fdialog.cancel();
							fdialog.dismiss();
							Toast.makeText(NoteList.this,
									"Password Remove Successfull....", 1000).show();

						}
					});
				// Stores the typed password only when both fields match. Otherwise it shows a
				// message and keeps the dialog open.
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (password1.getText().toString()
								.equals(password2.getText().toString())) {
							SharedPreferences.Editor editor = sharedpreferences.edit();
							editor.putString("password", "" + password1.getText().toString());
							editor.commit();
							fdialog.cancel();
							fdialog.dismiss();


						} else
						{
							Toast.makeText(NoteList.this,
									"Password does not mathch.", 1000).show();

						}

					}
				});
				dialog.show();
				break;
			// Restore warning whose buttons have null listeners, so either one only closes it.
			case DIALOG_RESTORE:
				dialog = new AlertDialog.Builder(this)
						.setMessage(R.string.restore_warn)
						.setPositiveButton(R.string.OK, null)
						.setNegativeButton(R.string.Cancel, null).create();
				break;
			default:dialog = super.onCreateDialog(id, args);
				break;
		}
		return dialog;
	}

	/**
	 * Back closes the open menu first, checking delete, new folder and move in that order. With
	 * none open, inside a folder it returns to the top level, and only at the top level does back
	 * reach the platform. The menu key is passed on only when no menu is shown; otherwise it is
	 * consumed by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isEat = true;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (menu_delete != null && menu_delete.isShown()) {
					dimissMenu_delete();
				} else if (menu_newFolder != null && menu_newFolder.isShown()) {
					dimissMenu_newFolder();
				} else if (menu_move != null && menu_move.isShown()) {
					dimissMenu_Move();
				} else if (getMode() == MODE_FOLDER) {
					changeToDefault();
				} else {
					isEat = super.onKeyDown(keyCode, event);
				}

				break;
			case KeyEvent.KEYCODE_MENU:
				// the menu key is swallowed while one of the menus is shown
				if ((menu_newFolder == null || !menu_newFolder.isShown())
						&& (menu_delete == null || !menu_delete.isShown())
						&& (menu_move == null || !menu_move.isShown())) {
					isEat = super.onKeyDown(keyCode, event);
				}

				break;
			default:isEat = super.onKeyDown(keyCode, event);
				break;
		}
		return isEat;
	}

	/**
	 * Starts NoteEditor with the action string and the note under extra "noteBean", and slides it
	 * in from the right. It then finishes this activity, so the list is not left beneath the
	 * editor.
	 */
	private void goToEditor(String action, NoteBean noteBean) {
		Intent i = new Intent(this, NoteEditor.class);
		i.setAction(action);
		i.putExtra("noteBean", noteBean);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
		finish();
	}

	/**
	 * Loads folders and top-level notes and shows the trash icon. It then sets default mode,
	 * move-in, folderId = DEFAULTFOLDER_ID, and the app-name title. mergeList still filters by the
	 * current isTrash value.
	 */
	private void changeToDefault() {
		newfolder.setImageResource(R.drawable.selector_newfolder);
		folderList.clear();
		noteList.clear();
		folderList = dbHandler.getFolderList();
		noteList = dbHandler.getNoteInFolder(NoteList.DEFAULTFOLDER_ID);
		mList.clear();
		mList = mergeList(folderList, noteList);
		if (mList.size() == 0) {
			mListView.setVisibility(View.GONE);
			emtylayout.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			emtylayout.setVisibility(View.GONE);
		}
		ivtrash.setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();

		setMode(MODE_DEFAULT);
		setIsMoveIn(true);
		setFolderId(NoteList.DEFAULTFOLDER_ID);
		setTitleName(getString(R.string.MyNote));
	}

	/**
	 * Loads one folder's notes, hides the trash icon, and switches to folder mode with move-out.
	 * The title is read through a short-lived DBHandler that shadows the field and is closed right
	 * after.
	 */
	private void changeToFolder(int folderId) {

		folderList.clear();
		noteList.clear();
		noteList = dbHandler.getNoteInFolder(folderId);
		mList.clear();
		mList = mergeList(null, noteList);
		if (mList.size() == 0) {
			mListView.setVisibility(View.GONE);
			emtylayout.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			emtylayout.setVisibility(View.GONE);
		}
		ivtrash.setVisibility(View.GONE);
		mAdapter.notifyDataSetChanged();
		setMode(MODE_FOLDER);
		setIsMoveIn(false);
		setFolderId(folderId);
		DBHandler dbHandler = new DBHandler(this);
		setTitleName(dbHandler.getFolderName(folderId));
		dbHandler.close();
	}

	/**
	 * If the time is less than 86,400,000 ms (one day) ago, or in the future, the result is
	 * "kk:mm", whose hour runs 01 to 24. Otherwise it is the full weekday name. For example, three
	 * hours after 14:05 the result is "14:05", and two days later it is that day's name.
	 */
	private String getDateStr(long timeInMills) {
		String str;

		Date date = new Date(timeInMills);

		Date curDate = new Date();
		if (curDate.getTime() - timeInMills < 86400000) {
			str = (new SimpleDateFormat("kk:mm")).format(date);
		} else {
			str = (new SimpleDateFormat("EEEE")).format(date);
		}

		return str;
	}

	/**
	 * The flag takes effect at the next getView, so callers follow it with notifyDataSetChanged or
	 * refresh.
	 */
	private void setCheckBoxVisible(boolean b) {
		isCheckedShow = b;
	}

	/**
	 * Read by getView when binding row listeners.
	 */
	private void lockList() {
		isListLock = true;
	}

	private void unlockList() {
		isListLock = false;
	}

	private void setIsMoveIn(boolean b) {
		isMoveIn = b;
	}

	/**
	 * Starts at 0, which is MODE_DEFAULT, so onResume first loads the top level.
	 */
	private int mode = 0;

	private void setMode(int i) {
		mode = i;
	}

	private int getMode() {
		return mode;
	}

	private static final int DIALOG_FOLDER_CHOOSER = 2;

	/**
	 * Folder currently shown, or DEFAULTFOLDER_ID at the top level; new notes are created with
	 * this value.
	 */
	private int folderId = NoteList.DEFAULTFOLDER_ID;

	private static final int DIALOG_BACKUP = 3;

	private void setFolderId(int folerId) {
		this.folderId = folerId;
	}

	private int getFolderId() {
		return folderId;
	}

	private void setTitleName(String name) {
		top_name.setText(name);
	}

	/**
	 * Draws the source onto a new ARGB_8888 bitmap of the requested size, scaling x and y
	 * separately, so aspect ratio is not kept. For example, 100x50 drawn into 200x200 is scaled by
	 * 2 across and 4 down.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth,
									 int wantedHeight) {
		Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Matrix m = new Matrix();
		m.setScale((float) wantedWidth / bitmap.getWidth(),
				(float) wantedHeight / bitmap.getHeight());
		canvas.drawBitmap(bitmap, m, new Paint());

		return output;
	}

	/**
	 * Makes the longer side 200 px and scales the other side in proportion, truncating it. For
	 * example, 300x450 gives factor 0.667 and a 133x200 result; a square gives 200x200. Filtering
	 * is off.
	 */
	public Bitmap resizeImageForImageView(Bitmap bitmap) {
		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();
		int resizedWidth = -1;
		int resizedHeight = -1;
		float multFactor;

		if (originalHeight > originalWidth) {
			resizedHeight = 200;
			multFactor = (float) originalWidth / (float) originalHeight;
			resizedWidth = (int) (resizedHeight * multFactor);
		}

		else if (originalWidth > originalHeight) {
			resizedWidth = 200;
			multFactor = (float) originalHeight / (float) originalWidth;
			resizedHeight = (int) (resizedWidth * multFactor);
		}

		else if (originalHeight == originalWidth) {
			resizedHeight = 200;
			resizedWidth = 200;
		}

		Bitmap bm = Bitmap.createScaledBitmap(bitmap, resizedWidth,
				resizedHeight, false);
		return bm;
	}

	String TAG;

	/**
	 * Asks before leaving: Yes finishes the activity, and No only closes the dialog.
	 */
	@Override
	public void onBackPressed() {

		final Dialog dialog = new Dialog(NoteList.this);
		dialog.setContentView(R.layout.exit_dialog);
		dialog.setTitle("Exit");
		dialog.show();
		Button ok = (Button) dialog.findViewById(R.id.exit_yes);
		Button no = (Button) dialog.findViewById(R.id.exit_no);
		TextView message = (TextView) dialog.findViewById(R.id.textView1);
		message.setText("Do You Want To Exit?");
		ok.setTypeface(tface);
		no.setTypeface(tface);
		message.setTypeface(tface);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				NoteList.this.finish();

			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

	}



	/**
	 * Adapter over mList whose item id is the position. getView inflates a new row on every call,
	 * ignoring convertView, and binds it as a folder or a note by type.
	 */
	private class FolderListAdapter extends BaseAdapter {

		public FolderListAdapter() {
			chekedNotebean_main = new ArrayList<Integer>();
			chekedNotebean_trash = new ArrayList<Integer>();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView( final int  position,  View convertView, ViewGroup parent) {

			if (mList.get(position) instanceof FolderBean)
			{ // if it's a folder
				final FolderHolder folderHolder = new FolderHolder();
				final FolderBean folderBean = (FolderBean) mList.get(position);
				convertView = getLayoutInflater().inflate(R.layout.noteitem, null);
				folderHolder.folderName = (TextView) convertView
						.findViewById(R.id.noteItem_content);

				folderHolder.modifyTime = (TextView) convertView
						.findViewById(R.id.noteItem_createTime);
				folderHolder.checked = (CheckBox) convertView
						.findViewById(R.id.noteItem_checked);
				folderHolder.ivimg1 = (ImageView) convertView
						.findViewById(R.id.ivimg);
				folderHolder.alert1 = (TextView) convertView
						.findViewById(R.id.noteItem_alarm);
				folderHolder.alert1.setVisibility(View.GONE);
				folderHolder.ivimg1.setLayoutParams(parms);
				folderHolder.folderName.setText(folderBean.getFolderName());
				folderHolder.folderName.setTypeface(tface);
				// The icon depends on whether the folder has untrashed notes: one drawable when it
				// has any, another when it is empty.
				List<NoteBean> folderNotes = dbHandler
						.getNontrashNoteInFolder(folderBean.getId());
				if (folderNotes.size() > 0) {
					folderHolder.ivimg1.setImageResource(R.drawable.file_folder);
				}

				else {
					folderHolder.ivimg1
							.setImageResource(R.drawable.file_folder1);
				}

				// bind events for the folder icon
				if (!isListLock) {
					// Tapping the icon opens the folder. The new-folder button is first switched
					// to its rename image, since that button now renames.
					folderHolder.ivimg1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							foldername = folderBean.getFolderName();
							newfolder.setImageResource(R.drawable.selector_modifyfolder);
							changeToFolder(folderBean.getId());
						}
					});
					// A long press leaves the trash, closes the other menus and enters delete
					// mode.
					folderHolder.ivimg1.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {

							isTrash=false;
							ivback.setVisibility(View.GONE);
							ivsetting.setVisibility(View.VISIBLE);
							dimissMenu_Move();
							dimissMenu_newFolder();
							dimiss_trash();
							showMenu_delete();
							return true;
						}

					});
				}

				// In check mode only empty folders get a visible checkbox, so a folder that still
				// holds notes cannot be ticked for deletion. Outside check mode it is INVISIBLE,
				// so it keeps its space.
				if (isCheckedShow) {
					if (folderNotes.size() > 0) {
						folderHolder.checked.setVisibility(View.GONE);
						folderHolder.checked.setChecked(folderCheckStateList
								.get(position));
					} else {
						folderHolder.checked.setVisibility(View.VISIBLE);
						folderHolder.checked.setChecked(folderCheckStateList
								.get(position));
					}
				} else {
					folderHolder.checked.setVisibility(View.INVISIBLE);
				}

				final int i = position;
				// Ticking adds the folder id to chekedFolder_main, and unticking removes matching
				// entries. folderCheckStateList mirrors the state so a rebuilt row shows the same
				// tick.
				folderHolder.checked.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (((CheckBox) v).isChecked() != true) {

							for (int j = 0; j < chekedFolder_main.size(); j++) {

								if (chekedFolder_main.get(j) == folderBean
										.getId()) {
									chekedFolder_main.remove(j);
								}
							}
							Log.e("chekedFolder_main.size()",
									chekedFolder_main.size() + "");
							folderCheckStateList.set(i, false);
						} else {
							chekedFolder_main.add(folderBean.getId());
							Log.e("chekedFolder_main.size()",
									chekedFolder_main.size() + "");
							folderCheckStateList.set(i, true);
						}
					}
				});

			}

			if (mList.get(position) instanceof NoteBean) {

				final NoteHolder noteHolder = new NoteHolder();
				final NoteBean noteBean = (NoteBean) mList.get(position);
				convertView = getLayoutInflater().inflate(R.layout.noteitem, null);
				noteHolder.bg = (LinearLayout) convertView
						.findViewById(R.id.noteItem_bg_linearLayout);
				// bind event for the note bg
				if (!isListLock && !isTrash) {
					// A tap opens the editor in view mode, which also finishes this list.
					noteHolder.bg.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {


							goToEditor("modeViewNote", noteBean);
						}
					});

					noteHolder.bg.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {

							isTrash=false;
							ivback.setVisibility(View.GONE);
							ivsetting.setVisibility(View.VISIBLE);
							dimissMenu_Move();
							dimissMenu_newFolder();
							dimiss_trash();
							showMenu_delete();

							return true;
						}

					});
				}

				noteHolder.alert = (TextView) convertView.findViewById(R.id.noteItem_alarm);
				noteHolder.content = (TextView) convertView
						.findViewById(R.id.noteItem_content);
				noteHolder.createTime = (TextView) convertView
						.findViewById(R.id.noteItem_createTime);
				noteHolder.checked = (CheckBox) convertView
						.findViewById(R.id.noteItem_checked);
				noteHolder.touying = (ImageView) convertView
						.findViewById(R.id.noteItem_touying);
				noteHolder.ivimg = (ImageView) convertView
						.findViewById(R.id.ivimg);

				// The row background is the note's stored colour.
				convertView.setBackgroundColor(noteBean.getColor());// set the bg
				noteHolder.ivimg.setLayoutParams(parms);

				// Expired alarms are cleared first, so the alert label below is hidden for them.
				removealarm(noteBean);

				if (noteBean.getAlertTime() > 0) {
					noteHolder.alert.setVisibility(View.VISIBLE);
				}

				else {
					noteHolder.alert.setVisibility(View.INVISIBLE);
				}
				noteHolder.ivimg.setImageResource(R.drawable.filee);
				{
					noteHolder.content.setText(noteBean.getTitle());// set the
					// content
					noteHolder.alert.setText(getDateStr(noteBean
							.getAlertTime()));

					// The label ends up showing the alert time as "dd/MM/yyyy hh:mm" through
					// getDate.
					noteHolder.alert.setText(getDate(noteBean.getAlertTime(),
							"dd/MM/yyyy hh:mm"));
				}

				noteHolder.content.setTypeface(tface);
				// The creation time is shown with a "create time:" prefix in the same pattern.
				noteHolder.createTime.setText(("create time:" + getDate(
						noteBean.getCreateTime(), "dd/MM/yyyy hh:mm")));
				// set the createTime

				noteHolder.createTime.setTypeface(tface);

				// Checkboxes show in check mode, and always in the trash.
				if (isCheckedShow) {
					noteHolder.checked.setVisibility(View.VISIBLE);
				} else {
					noteHolder.checked.setVisibility(View.GONE);
				}
				if (isTrash == true) {
					noteHolder.checked.setVisibility(View.VISIBLE);
				}

				// The tick goes to the trash or the main selection list according to isTrash at
				// click time; unticking removes matching ids from that same list.
				noteHolder.checked.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (((CheckBox) v).isChecked() == true) {
							if (isTrash == false) {
								chekedNotebean_main
										.add(noteBean.getId());
							} else {
								chekedNotebean_trash
										.add(noteBean.getId());
							}
						} else {
							if (isTrash) {
								for (int j = 0; j < chekedNotebean_trash.size(); j++) {

									if (chekedNotebean_trash.get(j) == noteBean
											.getId()) {
										chekedNotebean_trash.remove(j);
									}
								}
							} else {
								for (int j = 0; j < chekedNotebean_main.size(); j++) {

									if (chekedNotebean_main.get(j) == noteBean
											.getId()) {
										chekedNotebean_main.remove(j);
									}
								}
							}

						}

					}
				});
				// The shadow image is shown on every note row.
				noteHolder.touying.setVisibility(View.VISIBLE);

			}

			return convertView;
		}
	}

	/**
	 * Computes the seconds left until the alert. At zero or below it clears the time in memory and
	 * in the database, cancels the alert through Alert, and deletes the alarm record. Notes whose
	 * alertTime is 0 also take this path, since 0 minus the current time is negative.
	 */
	private void removealarm(NoteBean nbean) {
		Calendar calendar = Calendar.getInstance();
		long millis_cur = calendar.getTimeInMillis();
		long remain = (nbean.getAlertTime() - millis_cur) / 1000;

		if (remain <= 0) {
			nbean.setAlertTime(0);
			ContentValues values = new ContentValues();
			values.put("alertTime", 0);
			DBHandler alarmDbHandler = new DBHandler(this);
			alarmDbHandler.update("note", values, nbean.getId());
			Alert alert = new Alert(this);
			alert.cancelAlert(nbean.getId());

			alarmDbHandler.deleteAlarm(nbean.getId());
			alarmDbHandler.close();
		}

	}

	/**
	 * Formats in the default time zone with the given pattern. With "dd/MM/yyyy hh:mm", 15:30
	 * prints its hour as 03, since hh is the 12-hour field and the pattern has no am/pm marker.
	 */
	public static String getDate(long milliSeconds, String dateFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		return formatter.format(calendar.getTime());
	}

}
