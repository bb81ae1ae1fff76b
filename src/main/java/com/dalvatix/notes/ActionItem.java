package com.dalvatix.notes;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup, shown by its icon or its title. A sticky item leaves the popup
 * open when it is picked.
 */
public class ActionItem {
	int actionId;
	Drawable icon;
	String title;
	boolean sticky;

	public ActionItem(int actionId, Drawable icon) {
		this.actionId = actionId;
		this.icon = icon;
	}

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
