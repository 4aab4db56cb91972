/*
 * Opens and creates the SQLite database through SQLiteOpenHelper and names the tables and columns
 * other code uses. On the first open of a missing database, onCreate builds the note, note_folder
 * and alarm tables from the three SQL strings; onUpgrade has an empty body, so opening with a
 * higher version only records the new number and leaves the tables unchanged. Column constants
 * match the names inside CREATE_NOTETABLE_SQL, and getSQL can produce that same note schema under
 * another table name.
 */
package com.syrelio.mynote.SQLite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Database name used when only a Context is given.
	 */
	private static final String DB_NAME = "Notes";
	private static final int DEFAULT_VERSION = 1;

	// 笔记的表
	public static final String NOTE = "note";
	/**
	 * Same value as ID; both name the _id primary key, which Android cursor adapters expect as the
	 * row id column.
	 */
	public static final String ID1 = "_id";
	/**
	 * Column of the alarm table rather than the note table, as used in CREATE_ALARM_SQL.
	 */
	public static final String NOTE_ID = "note_id";
	public static final String NOTE_FOLDERID = "folderId";
	public static final String NOTE_CONTENT = "content";
	public static final String PIC_PATH1 = "pic_path1";
	public static final String AUDIO_PATH1 = "audio_path1";
	public static final String NOTE_CREATETIME = "createTime";
	public static final String NOTE_ALERTTIME = "alertTime";
	public static final String NOTE_COLOR = "color";
	public static final String NOTE_WIDGETID = "widgetId";
	public static final String PIC_PATH2 = "pic_path2";
	public static final String PIC_PATH3 = "pic_path3";
	public static final String PIC_PATH4 = "pic_path4";
	public static final String PIC_PATH5 = "pic_path5";
	public static final String AUDIO_PATH2 = "audio_path2";
	public static final String AUDIO_PATH3 = "audio_path3";
	public static final String AUDIO_PATH4 = "audio_path4";
	public static final String AUDIO_PATH5 = "audio_path5";
	public static final String NOTE_TITLE = "title";
	public static final String NOTE_PASSWORD = "password";

	public static final String PIC_PATH6 = "pic_path6";
	public static final String PIC_PATH7 = "pic_path7";
	public static final String PIC_PATH8 = "pic_path8";
	public static final String PIC_PATH9 = "pic_path9";
	public static final String PIC_PATH10 = "pic_path10";
	public static final String AUDIO_PATH6 = "audio_path6";
	public static final String AUDIO_PATH7 = "audio_path7";
	public static final String AUDIO_PATH8 = "audio_path8";
	public static final String AUDIO_PATH9 = "audio_path9";
	public static final String AUDIO_PATH10 = "audio_path10";

	public static final String NOTE_TRASH = "trash";

	// 文件夹表
	public static final String FOLDER = "note_folder";
	public static final String ID = "_id";
	public static final String FOLDER_NAME = "name";

	/**
	 * Constructors chain downward, so new DBHelper(context) reaches this one with name Notes, a
	 * null cursor factory and version 1.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DBHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DBHelper(Context context, String name) {
		this(context, name, DEFAULT_VERSION);
	}

	public DBHelper(Context context) {
		this(context, DB_NAME);
	}

	/**
	 * SQLiteOpenHelper calls this once, inside a transaction, when the database file does not yet
	 * exist; the three tables do not reference each other, so their creation order does not
	 * matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_NOTETABLE_SQL);
		db.execSQL(CREATE_FOLDER_SQL);
		db.execSQL(CREATE_ALARM_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * SQLite gives varchar columns text affinity and the long columns numeric affinity, so
	 * createTime and alertTime values written as Java longs come back as integers.
	 */
	public static final String CREATE_NOTETABLE_SQL = "create table note("
			+ "_id integer primary key autoincrement," + "folderId integer,"
			+ "content varchar," + "createTime long," + "alertTime long,"
			+ "color integer," + "widgetId integer," + "pic_path1 varchar,"
			+ "audio_path1 varchar," + "title varchar,"
			+ "password varchar," + "pic_path2 varchar," + "pic_path3 varchar,"
			+ "pic_path4 varchar," + "pic_path5 varchar," + "pic_path6 varchar,"
			+ "pic_path7 varchar," + "pic_path8 varchar,"
			+ "pic_path9 varchar," + "pic_path10 varchar,"
			+ "audio_path2 varchar," + "audio_path3 varchar,"
			+ "audio_path4 varchar," + "audio_path5 varchar,"
			+ "audio_path6 varchar," + "audio_path7 varchar,"
			+ "audio_path8 varchar," + "audio_path9 varchar,"
			+ "audio_path10 varchar," + "trash integer" + ")";

	/**
	 * The parameter shadows the NOTE constant and is pasted unquoted, so it must be a plain
	 * identifier; getSQL("note") yields exactly CREATE_NOTETABLE_SQL.
	 */
	public static String getSQL(String NOTE) {
		return "create table "
				+ NOTE
				+ "(_id integer primary key autoincrement,"
				+ "folderId "
				+ "integer,"
				+ "content varchar,"
				+ "createTime long,"
				+ "alertTime long,"
				+ "color integer,"
				+ "widgetId integer,"
				+ "pic_path1 varchar,"
				+ "audio_path1 varchar,"
				+ "title varchar,"
				+ "password varchar,"
				+ "pic_path2 varchar,"
				+ "pic_path3 varchar,"
				+ "pic_path4 varchar,"
				+ "pic_path5 varchar,"
				+ "pic_path6 varchar,"
				+ "pic_path7 varchar,"
				+ "pic_path8 varchar,"
				+ "pic_path9 varchar,"
				+ "pic_path10 varchar,"
				+ "audio_path2 varchar,"
				+ "audio_path3 varchar,"
				+ "audio_path4 varchar,"
				+ "audio_path5 varchar,"
				+ "audio_path6 varchar,"
				+ "audio_path7 varchar,"
				+ "audio_path8 varchar,"
				+ "audio_path9 varchar,"
				+ "audio_path10 varchar," + "trash integer" + ")";

	}

	public static final String CREATE_FOLDER_SQL = "create table note_folder("
			+ "_id integer primary key autoincrement," + "name varchar" + ")";

	// 存储提醒(还是闹钟的东西)的表
	public static final String CREATE_ALARM_SQL = "create table alarm("
			+ ID + " integer primary key autoincrement,"
			+ NOTE_ID + " varchar"
			+ ")";
}
