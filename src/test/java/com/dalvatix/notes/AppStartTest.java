/*
 * Checks that launching the app opens FolderNotes, and that its folder list shows the stored
 * folder names in the order they were inserted.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The app's start: the launcher entry opens FolderNotes, which lists the stored folders. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherEntryListsStoredFolders() {
		ReceiptsStore store = Screens.store();
		// Folders are stored before the launch, so the screen finds them when it is created.
		store.insertfoldername("Work");
		store.insertfoldername("Home");

		Activity start = Screens.launch();

		assertTrue(start instanceof FolderNotes);
		List<String> folders = Screens.rows((ListView) start.findViewById(R.id.lvfoldername));
		// "Work" was inserted first and the list shows it first.
		assertEquals(Arrays.asList("Work", "Home"), folders);
		System.out.println("FolderNotes lists the folders " + folders);
	}
}
