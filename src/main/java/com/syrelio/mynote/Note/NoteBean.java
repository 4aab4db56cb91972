/*
 * Holds one note in memory as mutable fields that mirror the columns of the note table created in
 * DBHelper: title, content, password, folder id, trash flag, create and alert times, color, widget
 * id, and ten picture and ten audio path slots. Every accessor only reads or writes its field,
 * with no checks, so callers must keep values consistent with the database themselves. A fresh
 * instance has 0 in every numeric field and null in every string field until its setters run.
 */
package com.syrelio.mynote.Note;

public class NoteBean extends Bean {

	/**
	 * Identifier that Java serialization compares when it reads an instance back; changing it
	 * makes instances written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -8239913157307411773L;

	/**
	 * Mirrors the trash integer column; it starts at 0, and the setter stores any int unchanged.
	 */
	private int trash;

	public int getTrash() {
		return trash;
	}

	public void setTrash(int trash) {
		this.trash = trash;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// 文件夹id
	private int folderId;

	private String password;

	public String getPassword() {
		return password;
	}

	/**
	 * Picture and audio slots 2 to 5; slots 1 and 6 to 10 are declared further down, and each slot
	 * N maps to the pic_pathN or audio_pathN column.
	 */
	private String pic_path2;
	private String pic_path3;
	private String pic_path4;
	private String pic_path5;
	private String audio_path2;
	private String audio_path3;
	private String audio_path4;
	private String audio_path5;

	public String getPic_path6() {
		return pic_path6;
	}

	public void setPic_path6(String pic_path6) {
		this.pic_path6 = pic_path6;
	}

	public String getPic_path7() {
		return pic_path7;
	}

	public void setPic_path7(String pic_path7) {
		this.pic_path7 = pic_path7;
	}

	public String getPic_path8() {
		return pic_path8;
	}

	public void setPic_path8(String pic_path8) {
		this.pic_path8 = pic_path8;
	}

	public String getPic_path9() {
		return pic_path9;
	}

	public void setPic_path9(String pic_path9) {
		this.pic_path9 = pic_path9;
	}

	public String getPic_path10() {
		return pic_path10;
	}

	public void setPic_path10(String pic_path10) {
		this.pic_path10 = pic_path10;
	}

	public String getAudio_path6() {
		return audio_path6;
	}

	public void setAudio_path6(String audio_path6) {
		this.audio_path6 = audio_path6;
	}

	public String getAudio_path7() {
		return audio_path7;
	}

	public void setAudio_path7(String audio_path7) {
		this.audio_path7 = audio_path7;
	}

	public String getAudio_path8() {
		return audio_path8;
	}

	public void setAudio_path8(String audio_path8) {
		this.audio_path8 = audio_path8;
	}

	public String getAudio_path9() {
		return audio_path9;
	}

	public void setAudio_path9(String audio_path9) {
		this.audio_path9 = audio_path9;
	}

	public String getAudio_path10() {
		return audio_path10;
	}

	public void setAudio_path10(String audio_path10) {
		this.audio_path10 = audio_path10;
	}

	/**
	 * Slots 6 to 10, whose accessors appear above; any slot left unset returns null.
	 */
	private String pic_path6;
	private String pic_path7;
	private String pic_path8;
	private String pic_path9;
	private String pic_path10;
	private String audio_path6;
	private String audio_path7;
	private String audio_path8;
	private String audio_path9;
	private String audio_path10;

	public void setPassword(String password) {
		this.password = password;
	}

	public int getFolderId() {
		return folderId;
	}

	public void setFolderId(int folderId) {
		this.folderId = folderId;
	}

	// 笔记内容
	private String content;
	/**
	 * First picture slot; its setter assigns without this because the parameter is named picPath
	 * and does not shadow the field.
	 */
	private String pic_path1;

	public String getPic_path1() {
		return pic_path1;
	}

	public void setPic_path1(String picPath) {
		pic_path1 = picPath;
	}

	public String getPic_path2() {
		return pic_path2;
	}

	public void setPic_path2(String pic_path2) {
		this.pic_path2 = pic_path2;
	}

	public String getPic_path3() {
		return pic_path3;
	}

	public void setPic_path3(String pic_path3) {
		this.pic_path3 = pic_path3;
	}

	public String getPic_path4() {
		return pic_path4;
	}

	public void setPic_path4(String pic_path4) {
		this.pic_path4 = pic_path4;
	}

	public String getPic_path5() {
		return pic_path5;
	}

	public void setPic_path5(String pic_path5) {
		this.pic_path5 = pic_path5;
	}

	/**
	 * First audio slot, set the same way as pic_path1 through a differently named parameter.
	 */
	private String audio_path1;

	public String getAudio_path1() {
		return audio_path1;
	}

	public void setAudio_path1(String audioPath) {
		audio_path1 = audioPath;
	}

	public String getAudio_path2() {
		return audio_path2;
	}

	public void setAudio_path2(String audio_path2) {
		this.audio_path2 = audio_path2;
	}

	public String getAudio_path3() {
		return audio_path3;
	}

	public void setAudio_path3(String audio_path3) {
		this.audio_path3 = audio_path3;
	}

	public String getAudio_path4() {
		return audio_path4;
	}

	public void setAudio_path4(String audio_path4) {
		this.audio_path4 = audio_path4;
	}

	public String getAudio_path5() {
		return audio_path5;
	}

	public void setAudio_path5(String audio_path5) {
		this.audio_path5 = audio_path5;
	}

	// 提醒时间
	private long alertTime;
	// 创建时间
	private long createTime;
	// 笔记颜色
	private int color;
	// 桌面Widget的id
	private int widgetId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the raw long as stored, in whatever unit the caller passed to setAlertTime.
	 */
	public long getAlertTime() {
		return alertTime;
	}

	public void setAlertTime(long alertTime) {
		this.alertTime = alertTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getWidgetId() {
		return widgetId;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	/**
	 * Includes only alertTime, color, content, createTime, folderId and widgetId; title, password,
	 * trash and every path slot are left out of the text.
	 */
	@Override
	public String toString() {
		return "NoteBean [alertTime=" + alertTime + ", color=" + color
				+ ", content=" + content + ", createTime=" + createTime
				+ ", folderId=" + folderId + ", widgetId=" + widgetId + "]";
	}
}
