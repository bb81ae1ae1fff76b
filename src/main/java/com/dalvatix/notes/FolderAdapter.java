/*
 * Fills each row of the folder list with one folder's name on a background picked by row position.
 * Rows are inflated once and reused through a holder kept in the view's tag. Both the count and
 * the row contents come from the list passed to the constructor.
 */
package com.dalvatix.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<Folder> {
	Context mContext;
	ArrayList<Folder> mFolderlist = new ArrayList<Folder>();

	public FolderAdapter(Context context, int foldernameadapter,
			ArrayList<Folder> folderlist) {
		super(context, foldernameadapter, folderlist);
		this.mContext = context;
		// The same list reference is also given to the superclass, so getCount and getView read
		// the caller's list directly.
		this.mFolderlist = folderlist;

	}

	@Override
	public int getCount() {
		return mFolderlist.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. Its TextView is cached in the
		// tag, so reused rows skip the lookup.
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.foldernameadapter, null);
			holder = new ViewHolder();
			holder.titlename = (TextView) convertView
					.findViewById(R.id.tvFoldername);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Folder mfoldername = mFolderlist.get(position);

		holder.titlename.setText(mfoldername.getStrfoldername());
		// Backgrounds cycle through five drawables by row position. For example, row 7 gives 7 % 5
		// = 2 and the yellow background, while rows 0 and 5 both get blue.
		int colorIndex = position % 5;

		if (colorIndex == 0) {
			holder.titlename.setBackgroundResource(R.drawable.edit_blue);
		} else if (colorIndex == 1) {
			holder.titlename.setBackgroundResource(R.drawable.edit_green);
		} else if (colorIndex == 2) {
			holder.titlename.setBackgroundResource(R.drawable.edit_yellow);
		} else if (colorIndex == 3) {
			holder.titlename.setBackgroundResource(R.drawable.edit_red);
		} else if (colorIndex == 4) {
			holder.titlename.setBackgroundResource(R.drawable.edit_white);
		} else {
			holder.titlename.setBackgroundResource(R.drawable.edit_blue);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView titlename;
	};
}
