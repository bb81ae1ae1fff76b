/*
 * Tests the folder screen reached by launching the app. It covers the row backgrounds, making a
 * folder through the name dialog, opening a folder's grid, exporting one folder's note bodies or
 * every folder to text files under ExportNotes on external storage, and Back leading to the home
 * screen. Each test stores its folders and notes in the ReceiptsStore before it launches.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The folder screen's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FolderNotesTest {

	/**
	 * Rows stored through this field before a launch are what the launched screen shows.
	 */
	private final ReceiptsStore store = Screens.store();

	private static ListView folderList(Activity folders) {
		return (ListView) folders.findViewById(R.id.lvfoldername);
	}

	/**
	 * Reads a file written by an export, by name under ExportNotes on external storage, as UTF-8
	 * text.
	 */
	private static String exported(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "ExportNotes/" + name);
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Opens the new-folder dialog, types the name and presses OK. */
	private static Dialog nameNewFolder(Activity folders, String name) {
		Screens.click(folders, R.id.bnNewFolder);
		// The latest dialog is the one that the new-folder button has just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etfoldername)).setText(name);
		dialog.findViewById(R.id.bnok).performClick();
		return dialog;
	}

	@Test
	public void rowBackgroundsCycleByPosition() {
		// Six folders, so the five backgrounds run through once and start again at row 5.
		for (String name : new String[] {"a", "b", "c", "d", "e", "f"}) {
			store.insertfoldername(name);
		}
		ListView list = folderList(Screens.launch());

		// Row 5 is blue again, the same as row 0, because the backgrounds repeat in a cycle of
		// five by position.
		int[] expected = {R.drawable.edit_blue, R.drawable.edit_green, R.drawable.edit_yellow,
				R.drawable.edit_red, R.drawable.edit_white, R.drawable.edit_blue};
		for (int i = 0; i < expected.length; i++) {
			assertEquals("row " + i, expected[i], Screens.backgroundOf(Screens.row(list, i)));
		}
	}

	@Test
	public void newFolderIsStoredTrimmedAndListed() {
		Activity folders = Screens.launch();
		// The name is typed with spaces around it; the listed name "Trips" shows they are trimmed.
		Dialog dialog = nameNewFolder(folders, "  Trips ");

		assertFalse(dialog.isShowing());
		// A valid name closes the dialog, and the folder screen that opens next lists the new
		// folder.
		assertEquals(Arrays.asList("Trips"), Screens.rows(folderList(Screens.next(folders))));
	}

	@Test
	public void blankFolderNameIsRefusedAndCancelCloses() {
		Activity folders = Screens.launch();
		// A name made only of spaces is refused the same as an empty one.
		Dialog dialog = nameNewFolder(folders, "   ");

		assertEquals("Please Enter Folder Name", ShadowToast.getTextOfLatestToast());
		assertEquals(0, store.getFolderData().getCount());
		// A refused name leaves the dialog open, so it can be corrected or cancelled.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.bncancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tapOpensTheFolderGrid() {
		store.insertfoldername("Work");
		store.insertfoldername("Home");
		Activity folders = Screens.launch();
		Screens.tap(folderList(folders), 1);

		Intent opened = Screens.nextIntent(folders);
		assertEquals(NotesImages.class.getName(), opened.getComponent().getClassName());
		assertEquals("Home", opened.getStringExtra("FolderName"));
	}

	// Delete from the long-press popup is tested in QuickActionTest.

	@Test
	public void saveExportsTheFolderBodies() throws Exception {
		store.insertfoldername("Work");
		// insert takes header, body, time, colour, font size, record id, alarm time and folder;
		// Rent, stored in Home, must stay out of Work's export.
		store.insert("Milk", "2 litres", "t", "pink", "14.0f", "1", "alarm", "Work");
		store.insert("Call", "Bob", "t", "blue", "14.0f", "2", "alarm", "Work");
		store.insert("Rent", "Pay", "t", "green", "14.0f", "3", "alarm", "Home");
		Activity folders = Screens.launch();
		Screens.longPress(folderList(folders), 0);
		// Item 1 of the long-press popup exports the folder that was pressed.
		Screens.pick(1);

		// Work's bodies are joined by a comma in insertion order with nothing after the last, and
		// Home's "Pay" is left out.
		assertEquals("2 litres,Bob", exported("Work.txt"));
		assertEquals("Notes Exported Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exportAllWritesEveryFolderAndFlagsEmptyOnes() throws Exception {
		store.insertfoldername("Work");
		store.insertfoldername("Empty");
		store.insert("Milk", "2 litres", "t", "pink", "14.0f", "1", "alarm", "Work");
		Activity folders = Screens.launch();
		Screens.click(folders, R.id.tvAllNotes);

		// Each folder writes its name, a dash line, and one "Header : … Message : …" line per
		// note, all ending in CRLF; an empty folder writes only its name and dashes.
		assertEquals("Work\r\n--------------\r\nHeader : Milk  Message : 2 litres\r\n"
				+ "Empty\r\n--------------\r\n", exported("ExportNotes.txt"));
		assertEquals("Notes Exported Successfully", ShadowToast.getTextOfLatestToast());
		// showedToast looks through every toast shown, because the latest toast is the success
		// message.
		assertTrue(ShadowToast.showedToast("No Records Found"));
	}

	@Test
	public void backGoesToTheHomeScreen() {
		Activity folders = Screens.launch();
		folders.onBackPressed();

		// Back starts the device home screen, an ACTION_MAIN intent with the HOME category.
		Intent home = shadowOf(folders).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
