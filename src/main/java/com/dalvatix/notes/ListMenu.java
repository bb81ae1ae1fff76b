/*
 * Shows the notes of one folder as a list and offers a popup of actions on the tapped note.
 * onCreate reads the folder name from the launching intent, loads that folder's rows from
 * ReceiptsStore into recordlist, and hands the same list to ListMenuAdapter. A tap on a row stores
 * that Record in alldetails and shows the QuickAction. Each action handler then reads alldetails,
 * so actions depend on a row having been tapped first. Editing, creating, deleting, the grid label
 * and Back each start another activity that carries the folder name under "FolderName".
 */
package com.dalvatix.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class ListMenu extends Activity 
{
	ListView lvlistmenu;
	TextView tvgridmenu;
	/**
	 * Database helper, used here both to load the folder's notes and to delete a note.
	 */
	ReceiptsStore entry;
	Button bnNewNotes;
	Context context;
	StartAppAd startAppAd = new StartAppAd(this);
	
	/**
	 * Record of the row tapped last; it is null until the first tap and is read by every action
	 * branch and by the view popup.
	 */
	Record alldetails;
	/**
	 * Rows in cursor order; the adapter is given this same list, so a list position indexes
	 * straight into it.
	 */
	ArrayList<Record> recordlist = new ArrayList<Record>();
	
	/**
	 * Folder whose notes are shown; it stays empty when the intent carries no "FolderName" extra.
	 */
	String strFolder = "";
	ListMenuAdapter adapter;
	
	
	/**
	 * Ids given to each ActionItem and compared against the id the QuickAction listener receives;
	 * they only need to be distinct from one another.
	 */
	private static final int ID_VIEW = 1;
	private static final int ID_EDIT = 2;
	private static final int ID_DELETE = 3;
	private static final int ID_SHARE = 4;
	private static final int ID_SHORTCUT = 5;
	private static final int ID_SAVE = 6;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.listmenu);
		
        startAppAd.showAd();
        startAppAd.loadAd();
        
		lvlistmenu = (ListView)findViewById(R.id.lvlistmenu);
		tvgridmenu = (TextView)findViewById(R.id.tvgridmenu);
		bnNewNotes = (Button)findViewById(R.id.bnNewNotes);
		context = this;
		
		// getExtras() is dereferenced without a check, so the activity must be launched with an
		// extras bundle; a missing "FolderName" only leaves strFolder empty.
		if (getIntent().getExtras().getString("FolderName") != null) 
		{
			strFolder = getIntent().getExtras().getString("FolderName");
		}
		
		entry = new ReceiptsStore(this);
		
		//Coding for ListView
		Cursor c = entry.getNotesFolderData(strFolder);
		if (c != null) 
		{
		    // moveToFirst puts the cursor on row 0, and the loop then reads exactly getCount()
		    // rows, advancing after each; for example, 3 rows give 3 Records in the same order.
		    c.moveToFirst();
		    int size = c.getCount();
		    
		    if (size != 0) 
		    {
				for (int i = 0; i < size; i++) 
				{
					// Columns are read by index, so the query must return header, body, time,
					// colour, font size, record id and alarm time in exactly this order, matching
					// the Record constructor.
					String strHeader = c.getString(0);
					String strBody = c.getString(1);
					String strTime = c.getString(2);
					String strColor = c.getString(3);
					String strFontsize = c.getString(4);
					String strRecordID = c.getString(5);
					String strAlarmTime = c.getString(6);
					
					Record notes = new Record(strHeader, strBody, strTime, strColor, strFontsize, strRecordID, strAlarmTime);
					
					//Adding to the Arraylist (All details of Record Class)
					recordlist.add(notes);
					
					c.moveToNext();
				}
		    }
		    c.close();
		}

		// Tapping the grid label opens NotesImages for the same folder.
		tvgridmenu.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent gridmenu = new Intent(context, NotesImages.class);
				gridmenu.putExtra("FolderName", strFolder);
				startActivity(gridmenu);
			}
		});
		
		// The adapter is built after recordlist has been filled, so the loaded notes appear
		// without any change notification.
		adapter = new ListMenuAdapter(context, R.layout.foldernameadapter, recordlist);
		lvlistmenu.setAdapter(adapter);
		
		//Coding for QuickAction
		ActionItem view = new ActionItem(ID_VIEW, getResources().getDrawable(R.drawable.menu_view));
		ActionItem edit = new ActionItem(ID_EDIT, getResources().getDrawable(R.drawable.edit_category_32));
		ActionItem delete = new ActionItem(ID_DELETE, getResources().getDrawable(R.drawable.delete_category_32));
		ActionItem share = new ActionItem(ID_SHARE, getResources().getDrawable(R.drawable.menu_share32));
		ActionItem shortcut = new ActionItem(ID_SHORTCUT, getResources().getDrawable(R.drawable.menu_shortcut32));
		ActionItem save = new ActionItem(ID_SAVE, getResources().getDrawable(R.drawable.save_32));
		
		//Add the above action items
	    final QuickAction noteAction = new QuickAction(this, 0);
		
		noteAction.addActionItem(view);
		noteAction.addActionItem(edit);
		noteAction.addActionItem(delete);
		noteAction.addActionItem(share);
		noteAction.addActionItem(shortcut);
		noteAction.addActionItem(save);
		
		//set listnener for action item clicked
		noteAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() 
		{
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) 
			{
				// Each branch acts on alldetails, which is the row chosen by the latest tap.
				if (actionId == ID_VIEW) 
				{
		            showviewnotespopup();
				}
				else if (actionId == ID_EDIT) 
				{
					String strheader = alldetails.getStrheader();
					String strbody = alldetails.getStrbody();
					String strcolor = alldetails.getStrcolor();
					String strTime = alldetails.getStrtime();
					String strFont = alldetails.getStrfontsize();
					String strRecordId = alldetails.getStrRecordId();
					String strAlarmTime = alldetails.getStralarmtime();
					
					Intent edit = new Intent(context, ListEditNotes.class);
					edit.putExtra("Header", strheader);
					edit.putExtra("Body", strbody);
					edit.putExtra("Color", strcolor);
					edit.putExtra("Time", strTime);
					edit.putExtra("Font", strFont);
					edit.putExtra("RecordID", strRecordId);
					edit.putExtra("AlarmTime", strAlarmTime);
					edit.putExtra("FolderName", strFolder);
					startActivity(edit);
				}
				else if (actionId == ID_DELETE) 
				{
					// The header is used as the shortcut name, the same name ShortcutIcon installs
					// the shortcut under, so both must match for the removal to find it.
					String recordID = alldetails.getStrRecordId();
					String heading = alldetails.getStrheader();
				
					//ALso To Remove ShortCuts when Notes are Deleted
					removeShortcut(heading);
					entry.delete(recordID);
					
					// A new ListMenu for the same folder is started after the delete, so the list
					// is rebuilt from the database without the deleted row.
					Intent main = new Intent(context, ListMenu.class);
					main.putExtra("FolderName", strFolder);
					startActivity(main);
				}
				else if (actionId == ID_SHARE) 
				{
					String strbody = alldetails.getStrbody();
					
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The note body goes into both the subject and the text; the chooser lets the
					// user pick the receiving app.
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strbody);
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strbody);
	    			startActivity(Intent.createChooser(sharingIntent, "Share Saved Text"));
				}
				else if (actionId == ID_SHORTCUT) 
				{
					String strheader = alldetails.getStrheader();
					String strcolor = alldetails.getStrcolor();
					
					// The colour selects the shortcut icon; see ShortcutIcon for the colours it
					// maps.
					ShortcutIcon(strheader, strcolor);
				}
				else if (actionId == ID_SAVE) 
				{
					String strheader = alldetails.getStrheader();
					String strbody = alldetails.getStrbody();
				
			        try 
			        {
			            // Writes to a "Notes" folder at the top of external storage, in a file
			            // named after the header; a failure is printed and shown in a toast.
			            File callMainFolder = new File(Environment.getExternalStorageDirectory() + "/Notes");
			            if (!callMainFolder.exists()) callMainFolder.mkdir();
			            
			            // The file name comes straight from the header, so the header "Shopping"
			            // gives Notes/Shopping.txt; FileOutputStream truncates an existing file of
			            // that name before writing.
			            File myFile = new File(callMainFolder, "/" + strheader + ".txt");
			            myFile.createNewFile();
			            // Uses the platform default charset. Closing the writer first flushes its
			            // buffered text into fOut; both are closed even when a write fails.
			            try (FileOutputStream fOut = new FileOutputStream(myFile);
			                    OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
			                myOutWriter.append(strbody);
			            }
			        } 
			        catch (Exception e) 
			        {
			            e.printStackTrace();
			            Toast.makeText(context, "Note Not Saved", Toast.LENGTH_LONG).show();
			        }
				}
			}
		});
		
		lvlistmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// position indexes recordlist, the list the adapter draws, so the stored Record is
				// the one on the tapped row.
				alldetails = recordlist.get(position);
				noteAction.show(view);
			}
		});

		//To Create New Notes
		bnNewNotes.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// ListMainNotes receives the current folder name.
				Intent main = new Intent(context, ListMainNotes.class);
				main.putExtra("FolderName", strFolder);
				startActivity(main);
			}
		});
		
		super.onCreate(savedInstanceState);
	}

	/**
	 * Maps the colour name (case-insensitive) to a 128 icon; for any other colour the icon stays 0.
	 * A null colour throws here.
	 */
	private void ShortcutIcon(String strheader, String strColor) 
	{
		int icon = 0;
		
		if (strColor.equalsIgnoreCase("pink")) 
		{
			icon = R.drawable.pink_128;
		}
		else if (strColor.equalsIgnoreCase("blue")) 
		{
			icon = R.drawable.blue_128;
		}
		else if (strColor.equalsIgnoreCase("green")) 
		{
			icon = R.drawable.green_128;
		}
		else if (strColor.equalsIgnoreCase("yellow")) 
		{
			icon = R.drawable.yellow_128;
		}
		else if (strColor.equalsIgnoreCase("white")) 
		{
			icon = R.drawable.white_128;
		}
		
	    // Every shortcut launches FolderNotes with ACTION_MAIN; only its name and icon differ from
	    // note to note.
	    Intent shortcutIntent = new Intent(getApplicationContext(), FolderNotes.class);
	    shortcutIntent.setAction(Intent.ACTION_MAIN);
	 
	    Intent intent =  new Intent();
	    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strheader);
	    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), icon));
	    // The shortcut is requested by a broadcast to the launcher action; the toast below is
	    // shown whether or not any launcher acts on it.
	    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	    getApplicationContext().sendBroadcast(intent);
	    
		Toast.makeText(context, strheader + " ShortCut is Created Successfully", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Broadcasts the launcher uninstall action for a shortcut with the given name and the same
	 * FolderNotes intent that ShortcutIcon builds, so the two methods must build identical
	 * intents.
	 */
	private void removeShortcut(String heading) 
	{
		Intent shortcutIntent = new Intent(getApplicationContext(), FolderNotes.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);

		Intent removeIntent = new Intent();
		removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, heading);
		removeIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(removeIntent);
	}

	/**
	 * Shows alldetails in a dialog with the 256 background for its colour; an unmatched colour
	 * keeps the layout's own background. Any exception, including a null alldetails or colour, is
	 * printed and no dialog is shown.
	 */
	protected void showviewnotespopup() 
	{
    	try 
    	{
            final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
            dialog.setContentView(R.layout.viewnotes);
            
            TextView tvViewHeading = (TextView)dialog.findViewById(R.id.tvViewHeading);
            TextView tvViewBody = (TextView)dialog.findViewById(R.id.tvViewBody);
            LinearLayout llMainView = (LinearLayout) dialog.findViewById(R.id.llMainView);
            tvViewBody.setText(alldetails.getStrbody());
            tvViewHeading.setText(alldetails.getStrheader());
            String strcolor = alldetails.getStrcolor();
    		
            if (strcolor.equalsIgnoreCase("pink")) 
            {
            	llMainView.setBackgroundResource(R.drawable.pink_256);
    		}
    		else if (strcolor.equalsIgnoreCase("blue")) 
    		{
    			llMainView.setBackgroundResource(R.drawable.blue_256);
    		}
    		else if (strcolor.equalsIgnoreCase("green")) 
    		{
    			llMainView.setBackgroundResource(R.drawable.green_256);
    		}
    		else if (strcolor.equalsIgnoreCase("yellow")) 
    		{
    			llMainView.setBackgroundResource(R.drawable.yellow_256);
    		}
    		else if (strcolor.equalsIgnoreCase("white")) 
    		{
    			llMainView.setBackgroundResource(R.drawable.white_256);
    		}
            
      		dialog.show();
    	}
        catch (Exception e) 
        {
            e.printStackTrace();
        }
	}

	@Override
	public void onBackPressed() 
	{
		// Back first opens NotesImages for this folder, and then the default handling finishes
		// this activity.
		Intent gridmenu = new Intent(context, NotesImages.class);
		gridmenu.putExtra("FolderName", strFolder);
		startActivity(gridmenu);
		
		super.onBackPressed();
	}

}
