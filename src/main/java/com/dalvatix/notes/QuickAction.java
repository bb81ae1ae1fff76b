/*
 * Builds a popup menu from ActionItems and shows it below an anchor view. The constructor inflates
 * a row or column layout by orientation and wraps it in a focusable PopupWindow. addActionItem
 * inflates one view per item into the tracks group and numbers each item by the order it was
 * added; show then displays the window. A click on an item goes to the click listener and then
 * closes the window unless the item is sticky. Every close, whether by a click or by a touch
 * outside, reaches the dismiss listener.
 */
package com.dalvatix.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup menu of ActionItems shown at an anchor view, as a row (orientation 0) or a column
 * (orientation 1), in the order the items were added.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		/**
		 * pos is the item's place in adding order, counted from 0; actionId is the id its
		 * ActionItem was given.
		 */
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final LayoutInflater inflater;
	private final int orientation;
	private final PopupWindow window;
	private final ViewGroup tracks;
	private int itemCount = 0;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context, int orientation) {
		this.orientation = orientation;
		inflater = LayoutInflater.from(context);
		// Any orientation other than 1 gets the horizontal layouts, here and in addActionItem.
		View root = inflater.inflate(orientation == 1 ? R.layout.popup_vertical
				: R.layout.popup_horizontal, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With a background a touch outside closes the popup, which is how a sticky one closes.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Listeners are read when the event happens, not here, so they may be set before or after
		// items are added and shown.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		View item = inflater.inflate(orientation == 1 ? R.layout.action_item_vertical
				: R.layout.action_item_horizontal, tracks, false);
		ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
		TextView title = (TextView) item.findViewById(R.id.tv_title);
		// When an item has only an icon or only a title, the other view is hidden; when it has
		// neither, both are hidden.
		if (action.icon != null) {
			icon.setImageDrawable(action.icon);
		} else {
			icon.setVisibility(View.GONE);
		}
		if (action.title != null) {
			title.setText(action.title);
		} else {
			title.setVisibility(View.GONE);
		}
		// The first item added gets pos 0 and the second gets 1; no method here removes items, so
		// a pos is never reused.
		final int pos = itemCount++;
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.actionId);
				}
				if (!action.sticky) {
					window.dismiss();
				}
			}
		});
		tracks.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
