/*
 * Draws each Record of the list as one row that shows its header, with a background chosen by its
 * colour name. It keeps the same ArrayList the caller passed in, so getCount and getView read that
 * list directly. Recycled row views get their TextView back from a ViewHolder stored in the view's
 * tag.
 */
package com.dalvatix.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListMenuAdapter extends ArrayAdapter<Record> 
{
	Context mContext;
	ArrayList<Record> mRecordlist = new ArrayList<Record>();

	public ListMenuAdapter(Context context, int foldernameadapter, ArrayList<Record> recordlist) 
	{
		super(context, foldernameadapter, recordlist);
		mContext = context;
		mRecordlist = recordlist;
	}
	
	@Override
	public int getCount() 
	{
		// The count comes from the list passed in, so the rows stay in step with that list.
		return mRecordlist.size();
	}
	
	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0; ListMenu selects the record by position, not by this id.
		return 0;
	}
    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	ViewHolder holder = null;
    	
        // A new view is inflated and its TextView looked up once; a recycled view gets the holder
        // back from its tag.
        if (convertView == null) 
        {
			LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.foldernameadapter, null);
			
			holder = new ViewHolder();
			
			holder.titlename = (TextView)convertView.findViewById(R.id.tvFoldername);
			
			convertView.setTag(holder);
		}
        else 
        {
			holder = (ViewHolder)convertView.getTag();
		}
		
        Record notes = mRecordlist.get(position);
		
        holder.titlename.setText(notes.getStrheader());

		String strColor = notes.getStrcolor();

		// The colour match ignores case; an unmatched colour sets no background, so the view keeps
		// whatever background it already had.
		if (strColor.equalsIgnoreCase("pink")) 
		{
			holder.titlename.setBackgroundResource(R.drawable.list_red_single);
		}
		else if (strColor.equalsIgnoreCase("blue")) 
		{
			holder.titlename.setBackgroundResource(R.drawable.list_blue_single);
		}
		else if (strColor.equalsIgnoreCase("green")) 
		{
			holder.titlename.setBackgroundResource(R.drawable.list_green_single);
		}
		else if (strColor.equalsIgnoreCase("yellow")) 
		{
			holder.titlename.setBackgroundResource(R.drawable.list_yellow_single);
		}
		else if (strColor.equalsIgnoreCase("white")) 
		{
			holder.titlename.setBackgroundResource(R.drawable.list_white_single);
		}

		return convertView;
	}
    
    private class ViewHolder
    {
    	TextView titlename;
    }
}
