/*
 * Keeps one writable SQLite connection, opened through DBHelper when the handler is built, and
 * runs every read and write against it until close() is called. Generic helpers insert, update and
 * delete rows by table name, by an "_id" or by a where clause with arguments. Other methods send
 * fixed SQL to the "note" and "alarm" tables, for example to set a note's trash flag or folder.
 * The readers copy "note" rows column by column into NoteBean objects, "note_folder" rows into
 * FolderBean and "alarm" rows into Alarm_db, closing each cursor before they return. Callers
 * should create the handler, make their calls and then call close(), which does not reopen
 * anything.
 */
package com.syrelio.mynote.SQLite3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syrelio.mynote.Note.FolderBean;
import com.syrelio.mynote.Note.NoteBean;
import com.syrelio.mynote.util.Alarm_db;

import java.util.ArrayList;

public class DBHandler
{
	/**
	 * Kept only so the constructor can build DBHelper; no other method reads it.
	 */
	private Context mContext;
	/**
	 * Owns the database file and is closed last in close(), after the connection it handed out.
	 */
	private DBHelper dbHelper;
	/**
	 * Shared by every method; it is set once in the constructor and never replaced, so all calls
	 * go through the same connection.
	 */
	private SQLiteDatabase database;

	/*
	   * 构造函数，初始化.
	   */
	public DBHandler(Context context)
	{
		mContext = context;
		dbHelper = new DBHelper(mContext);
		// The connection is opened here rather than per call, so later methods only assume it is
		// still open, which holds until close() runs.
		database = dbHelper.getWritableDatabase();

	}

	/**
	   * function：插入数据.
	   * 
	   * @para tableName：表格名称
	   * 
	   * @para values: ContentValues类型的数据，包含者列表中字段和值的映射。
	   * @return：返回插入数据的_id
	   * */
	public int insert(String tableName, ContentValues values)
	{
		// Rejected input returns 0 without touching the database. Because SQLiteDatabase.insert
		// returns -1 when the insert itself fails, a caller can tell a refused call (0) apart from
		// a failed insert (-1).
		if (tableName == null || tableName.equals("") || values == null)
		{
			return 0;
		}
		else
		{
			// SQLiteDatabase.insert returns the new row ID as a long; the cast narrows it to the
			// int this method returns.
			return (int) database.insert(tableName, null, values);
		}
	}

	/**
	  * function：删除指定表，指定行的数据.
	  * 
	  * @para tableName：表格名称
	  * 
	  * @para whereClause: 字句 如:"user=? AND password=?"
	  * 
	  * @para whereArgs ：字句参数，String[] myArgs = { "someuser", "1234" };
	  * */
	public void delete(String tableName, String whereClause, String[] whereArgs)
	{
		// A null or empty table name is skipped without error. A null whereClause is passed
		// straight through, and SQLiteDatabase.delete then removes every row of the table.
		if (tableName != null && !tableName.equals(""))
		{
			database.delete(tableName, whereClause, whereArgs);
		}
	}

	/**
	   * function：删除数据.
	   * 
	   * @para tableName：表格名称
	   * 
	   * @para id：根据行id删除数据
	   * */
	public void delete(String tableName, int id)
	{
		// Builds a bound "_id=?" clause and passes it to the generic delete, which keeps its
		// table-name guard. For example, id 7 gives the arguments {"7"}.
		String whereClause = "_id=?";
		String[] whereArgs =
		{ id + "" };
		delete(tableName, whereClause, whereArgs);
	}
	
	/**
	 * Removes every note whose folderId column equals the argument. Only the "note" table is
	 * touched, so the matching "note_folder" row, if any, stays.
	 */
	public void delete(int folderId)
	{
		String whereClause = "folderId=?";
		String[] whereArgs =
		{ folderId + "" };
		delete("note", whereClause, whereArgs);	
		
	}
	/**
	 * Issues one delete per entry, so each widget ID removes all notes bound to it. An empty array
	 * deletes nothing, and a null array throws NullPointerException at wid.length.
	 */
	public void delete(int[] wid)
	{
		for(int i=0;i<wid.length;i++)
		{
			// Goes straight to the database, so the table-name guard of the generic delete does
			// not apply here.
			database.delete("note","widgetId=?",new String[]{wid[i]+""});
			
		}
		
	}
//	使用sql更新垃圾标记
	public void updateTrash(int id,int flag)
	{
		
		// The flag is written as quoted text. For example, flag 1 and id 5 give "UPDATE note SET
		// trash='1' WHERE _id=5". The trash readers below compare against the same literals '0'
		// and '1'.
		database.execSQL("UPDATE note SET trash='"+flag+"' WHERE _id=" + id);
	}
	
	public void updateFolderID(int id)
	{
		// Sets the note's folderId to -1. Notes with that value are then returned only by readers
		// that do not filter on folder, or by a folder query made with -1.
		database.execSQL("UPDATE note SET folderId='-1' WHERE _id=" + id);
		
		
	}

	/**
	  * function：更新指定表，指定行数据.
	  * 
	  * @para tableName：表格名称
	  * 
	  * @para values：ContentValues类型的数据，包含者列表中字段和值的映射。
	  * 
	  * @para whereClause: 字句 如:"user=? AND password=?"
	  * 
	  * @para whereArgs ：字句参数，String[] myArgs = { "someuser", "1234" };
	  * */
	public void update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs)
	{
		// A null table name, an empty table name or null values is ignored silently. The count of
		// changed rows that SQLiteDatabase.update returns is not passed on.
		if (tableName != null && !tableName.equals("") && values != null)
		{
			database.update(tableName, values, whereClause, whereArgs);
		}
	}

	/**
	  * function：更新表格行.
	  * 
	  * @para tableName:表格名称
	  * 
	  * @para values：ContentValues类型的数据，包含者列表中字段和值的映射。
	  * 
	  * @para id：表格的行号(_id)
	  */
	public void update(String tableName, ContentValues values, int id)
	{
		// Narrows the update to a single "_id", bound as text. For example, id 12 gives {"12"},
		// and the call then goes through the guarded generic update.
		String whereClause = "_id=?";
		String[] whereArgs =
		{ id + "" };
		update(tableName, values, whereClause, whereArgs);
	}

	/**
	  * function：查询
	  * 
	  * @para tableName：表格名称
	  * 
	  * @return：Cursor
	  */
	public Cursor query(String tablename)
	{
		// Selects all columns and all rows in the order the database returns them. The caller owns
		// the returned cursor and must close it.
		Cursor cursor = database.query(tablename, null, null, null, null, null,
				null);
		return cursor;
	}

	/**
	   * function：查询指定文件夹下的便签
	   * 
	   * @para ：文件夹ID
	   * 
	   * @return：Cursor
	   */
	public Cursor query(int folderId)
	{
		// Matches on folderId only, so the cursor holds trashed and untrashed notes alike.
		// getNoteInFolder relies on this query.
		Cursor cursor = database.query("note", null, "folderId=?",
				new String[]
				{ folderId + "" }, null, null, null);
		return cursor;
	}

	/**
	  * function：关闭与数据库的连接
	  */
	public void close()
	{
		// The connection is closed before the helper that opened it. Each step is guarded, so
		// calling close() twice does not close an already closed connection again.
		if (database != null && database.isOpen())
		{
			database.close();
		}
		if (dbHelper != null)
		{
			dbHelper.close();
		}
	}

	/**
	  * function: 获取文件夹列表
	  */
	public ArrayList<FolderBean> getFolderList()
	{
		ArrayList<FolderBean> fList = new ArrayList<FolderBean>();
		// Reads the whole "note_folder" table. Only the "_id" and "name" columns are copied into
		// each FolderBean.
		Cursor fCursor = query("note_folder");
		// A fresh cursor sits before the first row, so the first moveToNext lands on row 0. An
		// empty table gives an empty list.
		while (fCursor.moveToNext())
		{
			FolderBean folderBean = new FolderBean();
			// getColumnIndexOrThrow throws IllegalArgumentException if the column is missing, so
			// the table must have both "_id" and "name".
			int id = fCursor.getInt(fCursor.getColumnIndexOrThrow("_id"));
			String folderName = fCursor.getString(fCursor
					.getColumnIndexOrThrow("name"));
			folderBean.setId(id);
			folderBean.setFolderName(folderName);
			fList.add(folderBean);
		}
		// The cursor has already been used in the loop above, so the close here runs whenever the
		// loop finished without an exception.
		if (fCursor != null)
		{
			fCursor.close();
		}
		return fList;
	}

	/**
	  * function: 获取指定文件夹下的便签
	  */
	public ArrayList<NoteBean> getNoteInFolder(int folderId)
	{
		ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
		// Reuses query(int), so the list holds every note of the folder regardless of its trash
		// flag.
		Cursor nCursor = query(folderId);
		while (nCursor.moveToNext())
		{
			NoteBean noteBean = new NoteBean();
			// Every column read below goes through getColumnIndexOrThrow, so the "note" table must
			// have all of them, including pic_path1 to pic_path10 and audio_path1 to audio_path10;
			// one missing column throws before any bean is added.
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			// Read as long like createTime. A NULL in the column comes back from Cursor.getLong as
			// 0 on SQLite cursors.
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			// The trash column holds the flag that updateTrash writes; it is read back here as an
			// int.
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			// The folder ID comes from the argument rather than the column; the two are equal
			// because the query filtered on folderId.
			noteBean.setFolderId(folderId);
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);
			// One bean is added per row, in cursor order, so the list keeps the database's row
			// order.
			nList.add(noteBean);
		}
		if (nCursor != null)
		{
			nCursor.close();
		}
		return nList;
	}
	
	/**
	  * function: 获取非垃圾便签
	  * 
	  * @return: ArrayList<NoteBean>
	  */
	public ArrayList<NoteBean> getNontrashNoteInFolder(int folderId)
	{
		ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
		// The folder ID is spliced into the SQL as a quoted literal. For example, folder 3 gives
		// "select * from note where trash='0' and folderId='3'". Only notes whose trash flag is
		// '0' match.
		String query="select * from note where trash='0' and folderId='" +folderId+"'";
		Cursor nCursor=database.rawQuery(query, null);
		while (nCursor.moveToNext())
		{
			NoteBean noteBean = new NoteBean();
			// The rest of the loop copies the same columns into a NoteBean as getNoteInFolder
			// does. The trash value read below is therefore always 0 for the rows this query
			// returns.
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			// The argument is used for the folder ID, which matches the filtered column.
			noteBean.setFolderId(folderId);
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);
			nList.add(noteBean);
		}
		if (nCursor != null)
		{
			nCursor.close();
		}
		return nList;

	}
	
	/**
	 * function: 获取垃圾便签
	 * 
	 * @return: ArrayList<NoteBean>
	 */
	public ArrayList<NoteBean> getTrashNoteInFolder(int folderId)
	{
		ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
		// Same filter shape as the untrashed reader, but with trash='1'. Together the two cover
		// notes flagged exactly '0' or '1' in one folder.
		String query="select * from note where trash='1' and folderId='"+folderId+"'";
		Cursor nCursor=database.rawQuery(query, null);

		
		
		while (nCursor.moveToNext())
		{
			NoteBean noteBean = new NoteBean();
			// Each row becomes a NoteBean by the same column-by-column copy used in the other
			// readers.
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			// The folder ID is taken from the argument, which the where clause already made equal
			// to the row's column.
			noteBean.setFolderId(folderId);
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);
			nList.add(noteBean);
		}
		if (nCursor != null)
		{
			nCursor.close();
		}
		return nList;

	}

	/**
	  * function: 根据文件夹ID查询文件夹名称
	  * 
	  * @para: 文件夹ID
	  * 
	  * @return: 文件夹名称
	  */
	public String getFolderName(int folderId)
	{
		// Returned unchanged when no folder has this "_id", so a missing folder reads as an empty
		// name rather than null.
		String folderName = "";
		// Fetches only the "name" column for one "_id".
		Cursor c = database.query("note_folder", new String[]
		{ "name" }, "_id=?", new String[]
		{ folderId + "" }, null, null, null);
		// Only the first matching row is read; any further matches are ignored.
		if (c.moveToFirst())
		{
			folderName = c.getString(c.getColumnIndexOrThrow("name"));
		}
		if (c != null)
		{
			c.close();
		}
		return folderName;
	}

	/**
	   * function: 根据widgetId查询便签内容
	   * 
	   * @para: widgetId
	   * 
	   * @return: 便签内容
	   */
	public String getNoteContent(int widgetId)
	{
		// Stays null when no note carries this widget ID, so callers must check for null before
		// using the text.
		String content = null;
		Cursor c = database.query("note", new String[]
				{ "content" }, "widgetId=?", new String[]
				{ widgetId + "" }, null, null, null);
		// When several notes share one widget ID, only the first row the database returns is used.
		if (c.moveToFirst())
		{
			content = c.getString(c.getColumnIndexOrThrow("content"));
		}
		if (c != null)
		{
			c.close();
		}
		return content;
	}

	/**
	  * function: 根据widgetId查询便签bean
	  * 
	  * @para: widgetId
	  * 
	  * @return: NoteBean
	  */
	public NoteBean getNoteBean(int widgetId)
	{
		// Stays null when no note carries this widget ID. This differs from getNotebean below,
		// which always returns a bean.
		NoteBean nBean = null;
		Cursor c = database.query("note", null, "widgetId=?", new String[]
				{ widgetId + "" }, null, null, null);
		// Only the first matching row is copied; later rows for the same widget ID are not read.
		if (c.moveToNext())
		{
			nBean = new NoteBean();
			nBean.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
			// The folder ID is read from the row here, since the lookup was by widget ID and not
			// by folder.
			nBean.setFolderId(c.getInt(c.getColumnIndexOrThrow("folderId")));
			nBean.setContent(c.getString(c.getColumnIndexOrThrow("content")));
			nBean.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
			nBean.setAlertTime(c.getLong(c.getColumnIndexOrThrow("alertTime")));
			nBean.setColor(c.getInt(c.getColumnIndexOrThrow("color")));
			// Set from the argument, which equals the column because the query matched on it.
			nBean.setWidgetId(widgetId);

			nBean.setPic_path1(c.getString(c.getColumnIndexOrThrow("pic_path1")));
			nBean.setPic_path2(c.getString(c.getColumnIndexOrThrow("pic_path2")));
			nBean.setPic_path3(c.getString(c.getColumnIndexOrThrow("pic_path3")));
			nBean.setPic_path4(c.getString(c.getColumnIndexOrThrow("pic_path4")));
			nBean.setPic_path5(c.getString(c.getColumnIndexOrThrow("pic_path5")));
			nBean.setPic_path6(c.getString(c.getColumnIndexOrThrow("pic_path6")));
			nBean.setPic_path7(c.getString(c.getColumnIndexOrThrow("pic_path7")));
			nBean.setPic_path8(c.getString(c.getColumnIndexOrThrow("pic_path8")));
			nBean.setPic_path9(c.getString(c.getColumnIndexOrThrow("pic_path9")));
			nBean.setPic_path10(c.getString(c.getColumnIndexOrThrow("pic_path10")));
			
			nBean.setAudio_path1(c.getString(c.getColumnIndexOrThrow("audio_path1")));
			nBean.setAudio_path2(c.getString(c.getColumnIndexOrThrow("audio_path2")));
			nBean.setAudio_path3(c.getString(c.getColumnIndexOrThrow("audio_path3")));
			nBean.setAudio_path4(c.getString(c.getColumnIndexOrThrow("audio_path4")));
			nBean.setAudio_path5(c.getString(c.getColumnIndexOrThrow("audio_path5")));
			nBean.setAudio_path6(c.getString(c.getColumnIndexOrThrow("audio_path6")));
			nBean.setAudio_path7(c.getString(c.getColumnIndexOrThrow("audio_path7")));
			nBean.setAudio_path8(c.getString(c.getColumnIndexOrThrow("audio_path8")));
			nBean.setAudio_path9(c.getString(c.getColumnIndexOrThrow("audio_path9")));
			nBean.setAudio_path10(c.getString(c.getColumnIndexOrThrow("audio_path10")));
		
			nBean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
			nBean.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
			
			nBean.setTrash(c.getInt(c.getColumnIndexOrThrow("trash")));
		}
		// Closed without a null check, after moveToNext has already used the cursor.
		c.close();

		return nBean;
	}
	
	public ArrayList<NoteBean> all_TrashNote(int folderId)
	{
		ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
		// Selects trashed notes from every folder; the SQL has no folder condition.
		String query="select * from note where trash='1'";
		Cursor nCursor=database.rawQuery(query, null);
		while (nCursor.moveToNext())
		{
			NoteBean noteBean = new NoteBean();
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			// Because the rows can come from different folders, each bean takes its folder ID from
			// its own row's folderId column.
			noteBean.setFolderId(nCursor.getInt(nCursor.getColumnIndexOrThrow("folderId")));
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);
			// The returned list mixes folders in database row order; callers that need grouping
			// must sort or filter it themselves.
			nList.add(noteBean);
		}
		if (nCursor != null)
		{
			nCursor.close();
		}
		return nList;

	}
//不是trash就通通搜尋
	public void all_NoneTrashNote(int folderId)
	{
		ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
		// Selects every note whose trash flag is '0', across all folders, and copies each row into
		// a NoteBean with the same column-by-column pattern.
		String query="select * from note where trash='0'";
		Cursor nCursor=database.rawQuery(query, null);
		while (nCursor.moveToNext())
		{
			NoteBean noteBean = new NoteBean();
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			// Sets each bean's folder ID from the argument rather than from the row's column.
			noteBean.setFolderId(folderId);
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);
			nList.add(noteBean);
		}
		if (nCursor != null)
		{
			nCursor.close();
		}

	}
	public NoteBean getNotebean(int noteid)
	{
		// The note ID is spliced in as a quoted literal. For example, id 9 gives "select * from
		// note where _id='9'".
		String query="select * from note where _id='"+noteid+"'";
		Cursor nCursor=database.rawQuery(query, null);
		// Log.e writes the query, and each field read below, to the error log level on every call.
		Log.e("Query:",query);
		Log.e("notesCursor",""+(nCursor==null));
		// Created before the loop, so a missing row still yields a non-null bean with its fields
		// left at their unset values. Callers cannot use null to detect absence here, unlike
		// getNoteBean.
		NoteBean noteBean = new NoteBean();
		// Each matching row overwrites the same bean, so if several rows matched, the last one
		// read would be returned.
		while(nCursor.moveToNext()){
		
			int id = nCursor.getInt(nCursor.getColumnIndexOrThrow("_id"));
			Log.e("id",""+id);
			// The folder ID comes from the row, since the lookup is by note ID alone.
			int folder_id=nCursor.getInt(nCursor.getColumnIndexOrThrow("folderId"));
			
			String content = nCursor.getString(nCursor
					.getColumnIndexOrThrow("content"));
			Log.e("content",""+content);
			long createTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("createTime"));
			Log.e("createTime",""+createTime);
			long alertTime = nCursor.getLong(nCursor
					.getColumnIndexOrThrow("alertTime"));
			Log.e("alertTime",""+alertTime);
			int color = nCursor
					.getInt(nCursor.getColumnIndexOrThrow("color"));
			Log.e("color",""+color);
			int widgetId = nCursor.getInt(nCursor
					.getColumnIndexOrThrow("widgetId"));
			String pic_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path1"));
			String pic_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path2"));
			String pic_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path3"));
			String pic_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path4"));
			String pic_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path5"));
			String pic_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path6"));
			String pic_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path7"));
			String pic_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path8"));
			String pic_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path9"));
			String pic_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("pic_path10"));

			String audio_path1=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path1"));
			String audio_path2=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path2"));
			String audio_path3=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path3"));
			String audio_path4=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path4"));
			String audio_path5=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path5"));
			String audio_path6=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path6"));
			String audio_path7=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path7"));
			String audio_path8=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path8"));
			String audio_path9=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path9"));
			String audio_path10=nCursor.getString(nCursor
					.getColumnIndexOrThrow("audio_path10"));
			
			
			String title=nCursor.getString(nCursor
					.getColumnIndexOrThrow("title"));
			String password=nCursor.getString(nCursor
					.getColumnIndexOrThrow("password"));
			int trash = nCursor
					.getInt((nCursor.getColumnIndexOrThrow("trash")));
			noteBean.setId(id);
			noteBean.setFolderId(folder_id);
			noteBean.setContent(content);
			noteBean.setCreateTime(createTime);
			noteBean.setAlertTime(alertTime);
			noteBean.setColor(color);
			noteBean.setTrash(trash);
			noteBean.setWidgetId(widgetId);
			noteBean.setAudio_path1(audio_path1);
			noteBean.setAudio_path2(audio_path2);
			noteBean.setAudio_path3(audio_path3);
			noteBean.setAudio_path4(audio_path4);
			noteBean.setAudio_path5(audio_path5);
			noteBean.setAudio_path6(audio_path6);
			noteBean.setAudio_path7(audio_path7);
			noteBean.setAudio_path8(audio_path8);
			noteBean.setAudio_path9(audio_path9);
			noteBean.setAudio_path10(audio_path10);
			noteBean.setPic_path1(pic_path1);
			noteBean.setPic_path2(pic_path2);
			noteBean.setPic_path3(pic_path3);
			noteBean.setPic_path4(pic_path4);
			noteBean.setPic_path5(pic_path5);
			noteBean.setPic_path6(pic_path6);
			noteBean.setPic_path7(pic_path7);
			noteBean.setPic_path8(pic_path8);
			noteBean.setPic_path9(pic_path9);
			noteBean.setPic_path10(pic_path10);
			noteBean.setTitle(title);
			noteBean.setPassword(password);

		
		}
		// Closed after the loop; the bean built from the row stays valid after the cursor is gone.
		nCursor.close();
		return noteBean;
	}
	
	public void deleteAlarm(int noteid)
	{
		// Removes every alarm row linked to the note. For example, noteid 4 gives "delete from
		// alarm where note_id='4'"; no row matching is not an error.
		String sql="delete from alarm where note_id='"+noteid+"'";
		database.execSQL(sql);
		
	}
	
	public ArrayList<Alarm_db> getAllAlarm()
	{
		ArrayList<Alarm_db> alarmList=new ArrayList<Alarm_db>();
		String sqlQuery="select * from alarm";
		// Reads the whole "alarm" table with no ordering clause.
		Cursor alarmCursor=database.rawQuery(sqlQuery, null);
		
		while(alarmCursor.moveToNext())
		{
			Alarm_db alarm_db=new Alarm_db();
			// Only "_id" and "note_id" are copied into each Alarm_db, and each pair is also
			// written to the error log level.
			int id=alarmCursor.getInt(alarmCursor.getColumnIndexOrThrow("_id"));
			Log.e("id:", ""+id);
			int note_id=alarmCursor.getInt(alarmCursor.getColumnIndexOrThrow("note_id"));
			Log.e("noteid:",""+note_id);
			alarm_db.setId(id);
			alarm_db.setNoteId(note_id);
			alarmList.add(alarm_db);
			
		}
		// Closed once the loop has consumed all rows. An empty table gives an empty list.
		alarmCursor.close();
		return alarmList;
	}
	
}
