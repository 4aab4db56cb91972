/*
 * Builds lists of notes and folders from XML through SAX callbacks. startDocument creates both
 * lists, startElement opens a new bean for each folder or note element and records its kind in
 * flag, characters copies the current child element's text into that bean, and endElement appends
 * the finished bean to its list. The getters log each entry and return the lists, so they belong
 * after parsing.
 */
package com.syrelio.mynote.util;

import android.util.Log;

import com.syrelio.mynote.Note.FolderBean;
import com.syrelio.mynote.Note.NoteBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NoteParse extends DefaultHandler {
	private ArrayList<NoteBean> notes;
	private ArrayList<FolderBean> folders;
	private FolderBean folderBean;
	private NoteBean noteBean;
	private String tag;
	/**
	 * Never cleared after its element ends, so any later child element is written into whichever
	 * bean was opened last.
	 */
	private String flag = "";
	/**
	 * Text of the current element so far, because SAX may deliver one text node over several
	 * characters calls.
	 */
	private String sb;
	
	//解析Xml文件结束
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	//解析到某一元素结束时
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Clearing tag stops whitespace between elements from reaching a field.
		tag = "";
		if (localName.equals("folder")) {
			folders.add(folderBean);
		} else if (localName.equals("note")) {
			notes.add(noteBean);
		}
	}

	//解析Xml开始
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		notes = new ArrayList<NoteBean>();
		folders = new ArrayList<FolderBean>();
	}

	//解析到某一元素开始时
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		tag = localName;
		sb = "";
		if (tag.equals("folder")) {
			flag = localName;
			folderBean = new FolderBean();
		} else if (tag.equals("note")) {
			flag = localName;
			noteBean = new NoteBean();
		}
	}

	//解析到某一元素值时，获得其值
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Each call sets the field from all text gathered so far, so the last call leaves the full
		// value: chunks "1" then "23" set the id to 1, then to 123. Non-numeric text in a numeric
		// field throws NumberFormatException out of the parse.
		sb += String.valueOf(ch, start, length);
		if (flag.equals("folder")) {
			if (tag.equals("_id")) {
				folderBean.setId(Integer.parseInt(sb));
			} else if (tag.equals("name")) {
				folderBean.setFolderName(sb);
			}
		} else if (flag.equals("note")) {
			if (tag.equals("_id")) {
				noteBean.setId(Integer.parseInt(sb));
			} else if (tag.equals("folderId")) {
				noteBean.setFolderId(Integer.parseInt(sb));
			} else if (tag.equals("content")) {
				noteBean.setContent(sb);
			} else if (tag.equals("createTime")) {
				noteBean.setCreateTime(Long.parseLong(sb));
			} else if (tag.equals("alertTime")) {
				noteBean.setAlertTime(Long.parseLong(sb));
			} else if (tag.equals("color")) {
				noteBean.setColor(Integer.parseInt(sb));
			} else if (tag.equals("widgetId")) {
				noteBean.setWidgetId(Integer.parseInt(sb));
			}
		}
	}
	
	/**
	 * Null until startDocument has run.
	 */
	public ArrayList<NoteBean> getNotes(){
		for(int i = 0; i < notes.size(); i++) {
			Log("_id--" + notes.get(i).getId());
			Log("\n folderId--" + notes.get(i).getFolderId());
			Log("\n content--" + notes.get(i).getContent());
			Log("\n createTime--" + notes.get(i).getCreateTime());
			Log("\n alertTime--" + notes.get(i).getAlertTime());
			Log("\n color" + "--" +notes.get(i).getColor());
			Log("\n widgetId" + "--" + notes.get(i).getWidgetId());
			}
			return notes;
		}
	public ArrayList<FolderBean> getFolders(){
		for(int i = 0; i < folders.size(); i++) {
			Log("" + folders.get(i).getId());
			Log( "\n" + folders.get(i).getFolderName());
		}
		return folders;
	}
	
	public void Log(String s){
		Log.i("pa",s);
	}

}
