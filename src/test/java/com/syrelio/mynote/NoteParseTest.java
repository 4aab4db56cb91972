/*
 * Feeds XML backups to NoteParse as a SAX content handler and checks the folders and notes it
 * collects. The parse helper wires a namespace-aware reader to the handler, runs it over a string
 * and hands back the handler so its lists can be read. The tests check the order, the fields and
 * the ids of what comes out, and that whole text values survive indentation and entities.
 */
package com.syrelio.mynote;

import static org.junit.Assert.assertEquals;

import com.syrelio.mynote.Note.FolderBean;
import com.syrelio.mynote.Note.NoteBean;
import com.syrelio.mynote.util.NoteParse;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class NoteParseTest {

	private static NoteParse parse(String xml) throws Exception {
		NoteParse parse = new NoteParse();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		// The handler must be set before parse, since it is what receives every element and text
		// event.
		reader.setContentHandler(parse);
		reader.parse(new InputSource(new StringReader(xml)));
		return parse;
	}

	@Test
	public void backupGivesFoldersAndNotes() throws Exception {
		NoteParse parse = parse("<backup>"
				+ "<folder><_id>1</_id><name>Work</name></folder>"
				+ "<folder><_id>2</_id><name>Home</name></folder>"
				+ "<note><_id>5</_id><folderId>1</folderId><content>call Ann</content><createTime>1000</createTime>"
				+ "<alertTime>2000</alertTime><color>-16777216</color><widgetId>7</widgetId></note>"
				+ "<note><_id>6</_id><folderId>-1</folderId><content>milk</content><createTime>3000</createTime>"
				+ "<alertTime>0</alertTime><color>0</color><widgetId>0</widgetId></note>"
				+ "</backup>");
		List<FolderBean> folders = parse.getFolders();
		assertEquals(2, folders.size());
		// Folders come out in document order, each with the id and name from its child elements.
		assertEquals(1, folders.get(0).getId());
		assertEquals("Work", folders.get(0).getFolderName());
		assertEquals(2, folders.get(1).getId());
		assertEquals("Home", folders.get(1).getFolderName());
		List<NoteBean> notes = parse.getNotes();
		assertEquals(2, notes.size());
		// toString leaves out the id, so each note's id is checked on its own; the notes also come
		// out in document order.
		assertEquals("NoteBean [alertTime=2000, color=-16777216, content=call Ann, createTime=1000, folderId=1, widgetId=7]",
				notes.get(0).toString());
		assertEquals(5, notes.get(0).getId());
		assertEquals("NoteBean [alertTime=0, color=0, content=milk, createTime=3000, folderId=-1, widgetId=0]",
				notes.get(1).toString());
		assertEquals(6, notes.get(1).getId());
	}

	@Test
	public void indentedBackupKeepsWholeValues() throws Exception {
		// SAX may hand one text value over in several characters calls, for example Tom, then &,
		// then Ann for the entity. The whitespace between elements arrives as text too. The values
		// must still come out whole.
		NoteParse parse = parse("<backup>\n  <folder>\n    <_id>1</_id>\n    <name>Tom &amp; Ann</name>\n  </folder>\n"
				+ "  <note>\n    <_id>5</_id>\n    <content>salt &amp; pepper</content>\n  </note>\n</backup>");
		assertEquals("Tom & Ann", parse.getFolders().get(0).getFolderName());
		assertEquals(5, parse.getNotes().get(0).getId());
		assertEquals("salt & pepper", parse.getNotes().get(0).getContent());
	}
}
