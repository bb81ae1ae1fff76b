/*
 * Drives the folder list and the note editor through Screens and checks two popup behaviours:
 * picking one item closes the popup, while picking another leaves it open. Each test seeds data
 * through a ReceiptsStore before anything is launched, so the screens find that data when they are
 * created.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The popup menus, through the screens that open them. */
@RunWith(RobolectricTestRunner.class)
public class QuickActionTest {

	@Test
	public void nonStickyDeleteRemovesTheFolderKeepsItsNotesAndClosesThePopup() {
		ReceiptsStore store = Screens.store();
		store.insertfoldername("Work");
		store.insertfoldername("Home");
		store.insert("Milk", "2 litres", "t", "pink", "14.0f", "1", "alarm", "Work");
		Activity folders = Screens.launch();

		// Row 0 must be the Work folder, since only Home is left after the delete; its popup is
		// expected to offer two items.
		Screens.longPress((ListView) folders.findViewById(R.id.lvfoldername), 0);
		assertTrue(Screens.popup().isShowing());
		assertEquals(2, Screens.popupItems().getChildCount());

		Screens.pick(0);

		assertFalse(Screens.popup().isShowing());
		// The delete starts a new folder screen, so the list is read from that activity and not
		// from the old one.
		Activity reloaded = Screens.next(folders);
		assertEquals(Arrays.asList("Home"),
				Screens.rows((ListView) reloaded.findViewById(R.id.lvfoldername)));
		// The Work note stays in the store even though its folder is gone.
		assertEquals(1, store.getNotesFolderData("Work").getCount());
	}

	@Test
	public void stickyItemLeavesThePopupOpen() {
		Screens.store().insertfoldername("Work");
		Activity grid = Screens.openFolder(0);
		Screens.click(grid, R.id.bnNewNotes);
		Activity note = Screens.next(grid);

		Screens.click(note, R.id.tvFontMenu);
		assertTrue(Screens.popup().isShowing());
		assertEquals("% 30", ((TextView) Screens.popupItems().getChildAt(2)
				.findViewById(R.id.tv_title)).getText().toString());

		Screens.pick(2);

		assertTrue(Screens.popup().isShowing());
		EditText body = (EditText) note.findViewById(R.id.etbody);
		// Item 2, labelled "% 30", must set the body to 24sp; for example, with a scaledDensity of
		// 1.5 that is 36 pixels, within 0.01.
		assertEquals(24f * note.getResources().getDisplayMetrics().scaledDensity,
				body.getTextSize(), 0.01f);
	}
}
