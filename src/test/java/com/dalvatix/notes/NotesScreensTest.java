/*
 * Tests the note grid and list of a folder, seeded with two Work notes and one Home note. The
 * tests check that only the folder's own notes show and that a note's colour picks the tile and
 * row backgrounds. Screens.act runs the note action at the given index: 0 view, 1 edit, 2 delete,
 * 3 share, 4 shortcut and 5 save. The last tests follow the buttons and Back between the grid, the
 * list, the new-note screens and FolderNotes, with the folder name carried in each intent.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The note grid (NotesImages) and list (ListMenu), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {

	/**
	 * Rows stored through this field before a screen opens are what that screen lists.
	 */
	private final ReceiptsStore store = Screens.store();

	/** Stores notes in two folders, then opens the first folder's grid from the app's start. */
	private Activity workGrid() {
		store.insertfoldername("Work");
		store.insertfoldername("Home");
		store.insert("Milk", "2 litres", "2026-12-16 10:00:00", "pink", "24.0f", "101", "alarm", "Work");
		store.insert("Call", "Bob", "2026-12-16 11:00:00", "blue", "14.0f", "102", "alarm", "Work");
		store.insert("Rent", "Pay", "2026-12-16 12:00:00", "green", "14.0f", "103", "alarm", "Home");
		return Screens.openFolder(0);
	}

	private static AbsListView grid(Activity activity) {
		return (AbsListView) activity.findViewById(R.id.gvnotes);
	}

	private static AbsListView list(Activity activity) {
		return (AbsListView) activity.findViewById(R.id.lvlistmenu);
	}

	/**
	 * The most recent broadcast sent through the application; the delete and shortcut actions are
	 * checked through it.
	 */
	private static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(Screens.app()).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	@Test
	public void gridShowsOnlyTheFolderNotes() {
		// Rent belongs to Home and stays off Work's grid; the notes show in insertion order.
		assertEquals(Arrays.asList("Milk", "Call"), Screens.rows(grid(workGrid())));
	}

	@Test
	public void colourPicksTileAndRowBackgrounds() {
		store.insertfoldername("Colours");
		String[] colours = {"pink", "blue", "green", "yellow", "white"};
		for (int i = 0; i < colours.length; i++) {
			// One note per colour, headed by the colour's name, with the loop index as its record
			// id.
			store.insert(colours[i], "b", "t", colours[i], "14.0f", "" + i, "alarm", "Colours");
		}
		Activity grid = Screens.openFolder(0);
		Screens.click(grid, R.id.tvListMenu);
		AbsListView list = list(Screens.next(grid));

		// Position i on both screens is colour i. Grid tiles use the _128 drawables and list rows
		// use the _single backgrounds, with pink mapping to list_red_single.
		int[] tiles = {R.drawable.pink_128, R.drawable.blue_128, R.drawable.green_128,
				R.drawable.yellow_128, R.drawable.white_128};
		int[] rows = {R.drawable.list_red_single, R.drawable.list_blue_single,
				R.drawable.list_green_single, R.drawable.list_yellow_single,
				R.drawable.list_white_single};
		for (int i = 0; i < colours.length; i++) {
			assertEquals(colours[i], tiles[i], Screens.backgroundOf(Screens.row(grid(grid), i)));
			assertEquals(colours[i], rows[i], Screens.backgroundOf(Screens.row(list, i)));
		}
	}

	@Test
	public void gridShowsNotesWithAnUnknownColourOrNoHeader() {
		store.insertfoldername("Odd");
		store.insert("Plan", "b", "t", "orange", "14.0f", "1", "alarm", "Odd");
		store.insert(null, "b", "t", "pink", "14.0f", "2", "alarm", "Odd");
		AbsListView tiles = grid(Screens.openFolder(0));

		assertEquals("Plan", ((TextView) Screens.row(tiles, 0)).getText().toString());
		// A colour outside the five leaves the tile without a background, but the note still
		// shows.
		assertEquals(null, Screens.row(tiles, 0).getBackground());
		// A note stored with a null header shows empty text.
		assertEquals("", ((TextView) Screens.row(tiles, 1)).getText().toString());
	}

	@Test
	public void viewShowsTheNoteOnItsColour() {
		Screens.act(grid(workGrid()), 0, 0);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Milk", ((TextView) dialog.findViewById(R.id.tvViewHeading)).getText().toString());
		assertEquals("2 litres", ((TextView) dialog.findViewById(R.id.tvViewBody)).getText().toString());
		// The view dialog uses the colour's _256 drawable.
		assertEquals(R.drawable.pink_256, Screens.backgroundOf(dialog.findViewById(R.id.llMainView)));
	}

	@Test
	public void editOpensEditNotesWithTheNote() {
		Activity grid = workGrid();
		Screens.act(grid(grid), 1, 1);

		Intent edit = Screens.nextIntent(grid);
		assertEquals(EditNotes.class.getName(), edit.getComponent().getClassName());
		assertEquals("Call", edit.getStringExtra("Header"));
		assertEquals("Bob", edit.getStringExtra("Body"));
		assertEquals("blue", edit.getStringExtra("Color"));
		assertEquals("2026-12-16 11:00:00", edit.getStringExtra("Time"));
		assertEquals("14.0f", edit.getStringExtra("Font"));
		// Every column travels as a string extra, so the font and record id keep their stored
		// text.
		assertEquals("102", edit.getStringExtra("RecordID"));
		assertEquals("alarm", edit.getStringExtra("AlarmTime"));
		assertEquals("Work", edit.getStringExtra("FolderName"));
	}

	@Test
	public void deleteRemovesOnlyThatNoteAndItsShortcut() {
		Activity grid = workGrid();
		Screens.act(grid(grid), 0, 2);

		// Deleting a note also broadcasts a launcher uninstall for a shortcut named after its
		// header.
		Intent uninstall = lastBroadcast();
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", uninstall.getAction());
		assertEquals("Milk", uninstall.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The grid opened after the delete lists only Call, and Home's note is untouched.
		assertEquals(Arrays.asList("Call"), Screens.rows(grid(Screens.next(grid))));
		assertEquals(1, store.getNotesFolderData("Home").getCount());
	}

	@Test
	public void shareOffersTheBodyAsText() {
		Activity grid = workGrid();
		Screens.act(grid(grid), 0, 3);

		Intent chooser = Screens.nextIntent(grid);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The body is both the subject and the text of the share.
		assertEquals("2 litres", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("2 litres", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shortcutIsBroadcastWithTheColourIcon() {
		Screens.act(grid(workGrid()), 0, 4);

		Intent install = lastBroadcast();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals("Milk", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent opens = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Intent.ACTION_MAIN, opens.getAction());
		assertEquals(FolderNotes.class.getName(), opens.getComponent().getClassName());
		Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The icon is named by package and by the _128 drawable of the note's colour.
		assertEquals("com.dalvatix.notes:drawable/pink_128", icon.resourceName);
		assertEquals("Milk ShortCut is Created Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheBodyToAFile() throws Exception {
		// The save action writes the body to Notes/<header>.txt on external storage.
		Screens.act(grid(workGrid()), 0, 5);

		File saved = new File(Environment.getExternalStorageDirectory(), "Notes/Milk.txt");
		assertEquals("2 litres", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void gridOpensNewNoteAndListOfTheFolder() {
		Activity grid = workGrid();
		Screens.click(grid, R.id.bnNewNotes);
		Intent newNote = Screens.nextIntent(grid);
		Screens.click(grid, R.id.tvListMenu);
		Intent list = Screens.nextIntent(grid);

		// The grid's new-note button leads to MainActivity and its list button to ListMenu, and
		// both intents carry the folder name.
		assertEquals(MainActivity.class.getName(), newNote.getComponent().getClassName());
		assertEquals("Work", newNote.getStringExtra("FolderName"));
		assertEquals(ListMenu.class.getName(), list.getComponent().getClassName());
		assertEquals("Work", list.getStringExtra("FolderName"));
	}

	@Test
	public void listActsOnItsNotesAndLeadsToListScreens() {
		Activity grid = workGrid();
		Screens.click(grid, R.id.tvListMenu);
		Activity listMenu = Screens.next(grid);
		AbsListView notes = list(listMenu);
		assertEquals(Arrays.asList("Milk", "Call"), Screens.rows(notes));

		Screens.act(notes, 1, 1);
		Intent edit = Screens.nextIntent(listMenu);
		// Edit from the list opens ListEditNotes rather than EditNotes.
		assertEquals(ListEditNotes.class.getName(), edit.getComponent().getClassName());
		assertEquals("102", edit.getStringExtra("RecordID"));

		Screens.click(listMenu, R.id.bnNewNotes);
		Intent newNote = Screens.nextIntent(listMenu);
		// The list's new-note button opens ListMainNotes.
		assertEquals(ListMainNotes.class.getName(), newNote.getComponent().getClassName());
		assertEquals("Work", newNote.getStringExtra("FolderName"));

		Screens.click(listMenu, R.id.tvgridmenu);
		assertEquals(NotesImages.class.getName(),
				Screens.nextIntent(listMenu).getComponent().getClassName());

		// The delete comes last because it reopens the list, which now holds only Call.
		Screens.act(notes, 0, 2);
		assertEquals("Milk", lastBroadcast().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(Arrays.asList("Call"), Screens.rows(list(Screens.next(listMenu))));
	}

	@Test
	public void backLeadsFromListToGridToFolders() {
		Activity grid = workGrid();
		Screens.click(grid, R.id.tvListMenu);
		Activity listMenu = Screens.next(grid);

		listMenu.onBackPressed();
		// Back from the list starts Work's grid, and Back from the grid starts FolderNotes.
		Intent toGrid = Screens.nextIntent(listMenu);
		assertEquals(NotesImages.class.getName(), toGrid.getComponent().getClassName());
		assertEquals("Work", toGrid.getStringExtra("FolderName"));
		grid.onBackPressed();
		assertEquals(FolderNotes.class.getName(),
				Screens.nextIntent(grid).getComponent().getClassName());
	}
}
