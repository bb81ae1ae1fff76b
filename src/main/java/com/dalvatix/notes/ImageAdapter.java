/*
 * Turns each Record into a square TextView tile that shows its header on a background picked by
 * its color name. The constructor reads the display width once from the NotesImages activity, and
 * every tile is sized from that width. getCount follows the size of the record list passed in, and
 * getView looks up records by position.
 */
package com.dalvatix.notes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<Record> mRecordlist = new ArrayList<Record>();
    Activity activity;
    /**
     * Drawable ids indexed by color. Index 0 is pink, 1 blue, 2 green, 3 yellow and 4 white, so
     * the caller must pass at least five entries.
     */
    public Integer[] mThumbIds;
    int scrWidth,scrHeight;
    

    public ImageAdapter(NotesImages notesImages, Context context, Integer[] mImages,ArrayList<Record> recordlist) 
    {
    		mContext =  context;
    		mThumbIds = mImages;
    		mRecordlist = recordlist;
    		
    		activity = notesImages;
        	scrWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        	scrHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        	
     }

    public int getCount() {
        return mRecordlist.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new TextView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // A new TextView is made on every call, and convertView is not reused.
        TextView textView = new TextView(mContext);
        
        		Record notes = mRecordlist.get(position);
        		
        		String strheader =  notes.getStrheader();
        		// A record whose header is null gets a blank TextView with no text, background or
        		// size set.
        		if(strheader != null)
        		{
           textView.setText(strheader);
           // Stays 0 when the color matches none of the five names, and setBackgroundResource(0)
           // removes the background.
           Integer background = 0;
          String  strColor = notes.getStrcolor();
           // The comparison ignores case, so "Pink" or "PINK" also selects index 0.
           if(strColor.equalsIgnoreCase("pink"))
           {
        	   background = mThumbIds[0];
           }
           else if(strColor.equalsIgnoreCase("blue"))
           {
        	   background = mThumbIds[1];
           }
           else if(strColor.equalsIgnoreCase("green"))
           {
        	   background = mThumbIds[2];
           }
           else if(strColor.equalsIgnoreCase("yellow"))
           {
        	   background = mThumbIds[3];
           }
           else if(strColor.equalsIgnoreCase("white"))
           {
        	   background = mThumbIds[4];
           }
           
           textView.setBackgroundResource(background);
           textView.setTextColor(Color.BLACK);

           textView.setGravity( Gravity.CENTER | Gravity.CENTER_VERTICAL );
           // Both sides are half the screen width. A 720-pixel-wide screen gives 360×360 tiles.
           textView.setLayoutParams(new AbsListView.LayoutParams(scrWidth/2, scrWidth/2));
        		}
        return textView;
    }
    
}
