/*
 * Shows the notes of one folder as a grid of colored note icons, and offers a popup of actions on
 * the note that was tapped. onCreate reads the folder name from the launching intent, copies that
 * folder's rows from ReceiptsStore into recordlist and hands the list to ImageAdapter, so a grid
 * position indexes straight into recordlist. A grid tap stores the chosen Record in alldetails and
 * shows the QuickAction popup. Its listener then reads alldetails to view, edit, delete, share,
 * add a launcher shortcut for, or save the note as a text file.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class NotesImages extends Activity {
	/**
	 * These action ids are given to the ActionItems and compared again in the popup listener to
	 * pick the branch.
	 */
	private static final int ID_VIEW = 1;
	private static final int ID_EDIT = 2;
	private static final int ID_DELETE = 3;
	private static final int ID_SHARE = 4;
	private static final int ID_SHORTCUT = 5;
	private static final int ID_SAVE = 6;

	//The array that holds the list (ids) of our images.
	public Integer[] mImages = {
			R.drawable.pink_128,R.drawable.blue_128,R.drawable.green_128,R.drawable.yellow_128,R.drawable.white_128
	};
	Button bnNewNotes;
	Context context;
	TextView tvListMenu;
	int scrWidth,scrHeight;
	ReceiptsStore entry;
	/**
	 * Filled once in onCreate in cursor order, and shared with the grid adapter, so list index
	 * equals grid position.
	 */
	ArrayList<Record> recordlist = new ArrayList<Record>();
	/**
	 * The note last tapped in the grid; every popup action and showviewnotespopup read it.
	 */
	Record alldetails;
	/**
	 * Stays empty when the intent has no FolderName extra, and is passed on to each activity this
	 * screen starts, so they keep the same folder.
	 */
	String strFolder = "";
	
	StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState){
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID");
		setContentView(R.layout.mainnotes);
		startAppAd.showAd();
		startAppAd.loadAd();

		GridView gridview = (GridView) findViewById(R.id.gvnotes);
		bnNewNotes = (Button)findViewById(R.id.bnNewNotes);
		tvListMenu = (TextView) findViewById(R.id.tvListMenu);

		// Only the width is used later, to size the view dialog.
		scrWidth = getWindowManager().getDefaultDisplay().getWidth();
		scrHeight = getWindowManager().getDefaultDisplay().getHeight();

		context = this;
		if(getIntent().getExtras().getString("FolderName")!=null){
			strFolder = getIntent().getExtras().getString("FolderName");
		}

		entry = new ReceiptsStore(this);
		// Columns are read by index: header, body, time, color, font size, record id and alarm
		// time, in the order the Record constructor takes them.
		Cursor c = entry.getNotesFolderData(strFolder);
		if(c!=null){
			c.moveToFirst();
			int size = c.getCount();

			// An empty cursor leaves recordlist empty, so the grid shows no notes.
			if(size!=0)
			{

				for(int i=0;i<size;i++){
					String strHeader = c.getString(0);
					String strBody = c.getString(1);
					String strTime = c.getString(2);
					String strColor = c.getString(3);
					String strFontsize = c.getString(4);
					String strRecordID = c.getString(5);
					String strAlarmTime = c.getString(6);

					Record notes = new Record(strHeader, strBody,
							strTime, strColor,strFontsize,strRecordID,strAlarmTime);
					recordlist.add(notes);
					c.moveToNext();
				}
			}
			// The cursor is closed once its rows have been copied into Record objects.
			c.close();
		}

		tvListMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent listmenu = new Intent(context, ListMenu.class);
				listmenu.putExtra("FolderName", strFolder);
				startActivity(listmenu);
			}
		});
		gridview.setAdapter(new ImageAdapter(this, context,mImages,recordlist));

		ActionItem view = new ActionItem(ID_VIEW, getResources().getDrawable(
				R.drawable.menu_view));
		ActionItem edit = new ActionItem(ID_EDIT, getResources().getDrawable(
				R.drawable.edit_category_32));
		ActionItem delete = new ActionItem(ID_DELETE, getResources()
				.getDrawable(R.drawable.delete_category_32));
		ActionItem share = new ActionItem(ID_SHARE, getResources()
				.getDrawable(R.drawable.menu_share32));
		ActionItem shortcut = new ActionItem(ID_SHORTCUT, getResources().getDrawable(
				R.drawable.menu_shortcut32));
		ActionItem save = new ActionItem(ID_SAVE, getResources()
				.getDrawable(R.drawable.save_32));

		// One popup is built here and reused for every grid tap; only alldetails changes between
		// uses.
		QuickAction noteAction 	= new QuickAction(this, 0);

		noteAction.addActionItem(view);
		noteAction.addActionItem(edit);
		noteAction.addActionItem(delete);
		noteAction.addActionItem(share);
		noteAction.addActionItem(shortcut);
		noteAction.addActionItem(save);

		noteAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if(actionId==ID_VIEW){
					showviewnotespopup();
				}
				else if(actionId==ID_EDIT){

					String strheader = alldetails.getStrheader();
					String strbody = alldetails.getStrbody();
					String strcolor = alldetails.getStrcolor();
					String strTime = alldetails.getStrtime();
					String strFont = alldetails.getStrfontsize();
					String strRecordId = alldetails.getStrRecordId();
					String strAlarmTime = alldetails.getStralarmtime();

					Intent edit = new Intent(context,EditNotes.class);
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
				else if(actionId==ID_DELETE){
					// The shortcut is removed by the note header before the row is deleted. This
					// activity is then started again for the same folder, so the grid is reloaded
					// from the database, because recordlist itself is not updated.
					String recordID = alldetails.getStrRecordId();
					String heading = alldetails.getStrheader();
					removeShortcut(heading);
					entry.delete(recordID);
					Intent main = new Intent(context,NotesImages.class);
					main.putExtra("FolderName", strFolder);
					startActivity(main);
				}
				else if(actionId==ID_SHARE){

					// The note body goes into both the subject and the text of the share intent.
					String strbody = alldetails.getStrbody();

					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_SUBJECT, strbody);
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_TEXT, strbody);
					startActivity(Intent.createChooser(sharingIntent,
							"Share Saved Text"));
				}
				else if(actionId==ID_SHORTCUT){

					String strheader = alldetails.getStrheader();
					String strcolor = alldetails.getStrcolor();
					ShortcutIcon(strheader,strcolor);
				}
				else if(actionId==ID_SAVE){

					String strheader = alldetails.getStrheader();
					String strbody = alldetails.getStrbody();

					try{
						// mkdir creates only this one folder, directly under the external storage
						// root.
						File callMainFolder = new File(Environment.getExternalStorageDirectory()+"/Notes");
						if(!callMainFolder.exists()){
							callMainFolder.mkdir();
						}

						// The file is named after the note header, so two notes with the same
						// header write to the same file. createNewFile returns false for an
						// existing file, and the stream below, which is not in append mode,
						// overwrites it.
						File myFile = new File(callMainFolder,"/"+strheader+".txt");
						myFile.createNewFile();
						// try-with-resources closes the writer and then the stream, which flushes
						// the body to the file.
						try (FileOutputStream fOut = new FileOutputStream(myFile);
								OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
							myOutWriter.append(strbody);
						}
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(context, "Note Not Saved", Toast.LENGTH_LONG).show();
					}			
				}

			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps to recordlist because the adapter was built from that same
				// list.
				alldetails = recordlist.get(position);
				noteAction.show(view);
			}
		});

		bnNewNotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent main = new Intent(context,MainActivity.class);
				main.putExtra("FolderName", strFolder);
				startActivity(main);
			}
		});
		super.onCreate(savedInstanceState);
	}

	private void ShortcutIcon(String strheader,String strbackgroundColor2) {
		// When the color matches none of the five names, icon stays 0.
		int icon = 0;
		if(strbackgroundColor2.equalsIgnoreCase("pink")){
			icon = R.drawable.pink_128;
		}else if(strbackgroundColor2.equalsIgnoreCase("blue")){
			icon = R.drawable.blue_128;
		}else if(strbackgroundColor2.equalsIgnoreCase("green")){
			icon = R.drawable.green_128;
		}else if(strbackgroundColor2.equalsIgnoreCase("yellow")){
			icon = R.drawable.yellow_128;
		}else if(strbackgroundColor2.equalsIgnoreCase("white")){
			icon = R.drawable.white_128;
		}Intent shortcutIntent = new Intent(getApplicationContext(),
				FolderNotes.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strheader);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(
						getApplicationContext(),
						icon));
		// The launcher action broadcast asks the home screen to add the shortcut, and the toast is
		// shown without any reply from it.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(intent);
		Toast.makeText(context, strheader+" ShortCut is Created Successfully", Toast.LENGTH_LONG).show();
	}

	private void removeShortcut(String heading) {
		// The intent is built the same way as in ShortcutIcon, with the note header as its name,
		// so the launcher is given the same target and name to remove.
		Intent shortcutIntent = new Intent(getApplicationContext(),
				FolderNotes.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);

		Intent removeIntent = new Intent();
		removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, heading);

		removeIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(removeIntent);
	}

	protected void showviewnotespopup() {
		try{

			Dialog dialog = new Dialog(this,R.style.CustomAlertDialog);
			dialog.setContentView(R.layout.viewnotes);
			TextView tvViewHeading = (TextView)dialog.findViewById(R.id.tvViewHeading);
			TextView tvViewBody = (TextView)dialog.findViewById(R.id.tvViewBody);
			LinearLayout llMainView = (LinearLayout)dialog.findViewById(R.id.llMainView);
			// Both sides come from the screen width, so the dialog is square; for example, a width
			// of 720 gives 720/1.2 = 600, a 600 by 600 window.
			dialog.getWindow().setLayout((int) (scrWidth/1.2),(int) (scrWidth/1.2));
			tvViewBody.setText(alldetails.getStrbody());
			tvViewHeading.setText(alldetails.getStrheader());

			String strcolor = alldetails.getStrcolor();

			// Each note color picks its 256-size background; any other value keeps the background
			// from the layout.
			if(strcolor.equalsIgnoreCase("pink")){
				llMainView.setBackgroundResource(R.drawable.pink_256);
			}else if(strcolor.equalsIgnoreCase("blue")){
				llMainView.setBackgroundResource(R.drawable.blue_256);
			}else if(strcolor.equalsIgnoreCase("green")){
				llMainView.setBackgroundResource(R.drawable.green_256);
			}else if(strcolor.equalsIgnoreCase("yellow")){
				llMainView.setBackgroundResource(R.drawable.yellow_256);
			}else if(strcolor.equalsIgnoreCase("white")){
				llMainView.setBackgroundResource(R.drawable.white_256);
			}
			dialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back starts FolderNotes instead of leaving through the default back handling.
		Intent startMain = new Intent(context,FolderNotes.class);
		startActivity(startMain);
	}
}
