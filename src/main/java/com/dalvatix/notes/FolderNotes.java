/*
 * Lists the note folders stored in ReceiptsStore and lets the user add a folder, open one, delete
 * one, or export notes to text files on external storage. onCreate reads the folder names once
 * into folderlist, which backs both FolderAdapter and the position lookups in the click handlers.
 * A tap opens NotesImages for that folder. A long press records the folder in exportfoldername and
 * shows a popup whose delete and save actions act on that name. Adding or deleting a folder starts
 * FolderNotes again to show the change, and tapping tvAllNotes writes every folder with its notes
 * into one file.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class FolderNotes extends Activity
{
  Button bnNewFolder;
  FolderAdapter adapter;
  /**
   * Holds one Folder per row of getFolderData, in cursor order, so a list position maps straight
   * to its Folder.
   */
  ArrayList<Folder> folderlist = new ArrayList<Folder>();
  Folder allfolderdetails;
  ListView lvfoldername;
  ReceiptsStore entry;
  Context context;
  TextView tvAllNotes;
  /**
   * Holds the folder last tapped or long-pressed, and is shared between the list listeners and the
   * popup's action handler.
   */
  String exportfoldername;
  StartAppAd startAppAd = new StartAppAd(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
	  StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
	  setContentView(R.layout.mainfolder);
	  startAppAd.showAd();
	  startAppAd.loadAd();
	 	
	 
	bnNewFolder = (Button)findViewById(R.id.bnNewFolder);
	lvfoldername = (ListView)findViewById(R.id.lvfoldername);
	tvAllNotes = (TextView)findViewById(R.id.tvAllNotes);
	context = this;
	entry = new ReceiptsStore(this);
	  
	  //Calling Folder Name Data
	  
	  Cursor c=entry.getFolderData();
		  // Only column 0, the folder name, is read from each row. A null or empty cursor leaves
		  // folderlist empty, and the adapter then shows no rows.
		  if(c != null)
    	    {
    	        c.moveToFirst();
    	        int size = c.getCount();
    	        if(size == 0)
    	        {
    	        }
    	        else
    	        {
    	            for(int i = 0; i < size; i++)
    	            {
	                	String strFoldername = c.getString(0);
	                	Folder folder = new Folder(strFoldername);
	        	  		folderlist.add(folder);
    	                c.moveToNext();
    	            }
    	        }
    	        c.close();
    	    }
	  
	  adapter = new FolderAdapter(this,R.layout.foldernameadapter,folderlist);
	  lvfoldername.setAdapter(adapter);
	  
	  bnNewFolder.setOnClickListener(new View.OnClickListener()
		 {

			public void onClick(View v)
			
			{
				shownewfolderpopup();
			}
			 
		 });
	  // These ids are given to the ActionItems and compared with actionId in the handler, so they
	  // must stay distinct.
	  final int ID_DELETE = 2;
      final int ID_SAVE = 3;
      
      
	  
	  //QuickAction
      ActionItem SaveItem      = new ActionItem(ID_SAVE, getResources().getDrawable(R.drawable.save_32));
      ActionItem DeleteItem      = new ActionItem(ID_DELETE, getResources().getDrawable(R.drawable.delete_category_32));
	  
      // One popup is built here and reused for every long press; show(view) places it at the
      // pressed row.
      final QuickAction folderAction    = new QuickAction(this, 0);
      folderAction.addActionItem(DeleteItem);
      folderAction.addActionItem(SaveItem);
      
      
      folderAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
          public void onItemClick(QuickAction source, int pos, int actionId) {
                  
              if (actionId == ID_DELETE)
              {
            	  entry.folderdelete(exportfoldername);
            	  // folderlist is filled only in onCreate, so starting FolderNotes again is what
            	  // reloads the list after a delete.
            	  Intent main = new Intent(context,FolderNotes.class);
            	  startActivity(main);
              }
              else if(actionId == ID_SAVE)
              {
            	  try
            	  {
            		  // Starts empty, so a folder with no notes still produces an empty file.
            		  String strexportbody = "";
            		//Calling Notes Folder Data
            		  
            		  Cursor c=entry.getNotesFolderData(exportfoldername);
            			  if(c != null)
              	    	    {
              	    	        c.moveToFirst();
              	    	        int size = c.getCount();
              	    	        if(size == 0)
              	    	        {
              	    	        }
              	    	        else
              	    	        {
              	    	            // Joins column 1 of each note row with commas and no spacing,
              	    	            // so the bodies "a", "b" and "c" become "a,b,c".
              	    	            for(int i = 0; i < size; i++)
              	    	            {
              		                	String strBody = c.getString(1);
              		                	if(i == 0)
              		                		strexportbody = strBody;
              		                	else
              		                		strexportbody = strexportbody+","+strBody;
              		                	
              		                	c.moveToNext();
              	    	            }
              	    	        }
              	    	        c.close();
              	    	    }
            		  
            		  // mkdir creates just this one directory under the external storage root.
            		  String extDir = Environment.getExternalStorageDirectory() + "/ExportNotes";
						File callMainFolder = new File(extDir);
						if (!callMainFolder.exists()) 
						{
							callMainFolder.mkdir();
						}
						
						// The file is named after the folder, so the folder "Work" gives
						// ExportNotes/Work.txt. If the file already exists, createNewFile returns
						// false without error and FileOutputStream truncates it.
						File myFile = new File(callMainFolder, "/"+exportfoldername+".txt");
						myFile.createNewFile();
						// The writer and stream are closed even when append throws. The exception
						// then reaches the outer catch, which shows the failure toast.
						try (FileOutputStream fOut = new FileOutputStream(myFile);
							OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
							myOutWriter.append(strexportbody);
						}
						
						Toast.makeText(context, "Notes Exported Successfully", Toast.LENGTH_LONG).show();
            	  }
            	  catch (Exception e) 
  				{
  					
  					e.printStackTrace();
  					Toast.makeText(context, "Notes Not Exported", Toast.LENGTH_LONG).show();
  				}
              }
          }
      });
      
      //QuickAction
      
	  lvfoldername.setOnItemClickListener(new AdapterView.OnItemClickListener()
	  {
		  public void onItemClick(android.widget.AdapterView<?> parent,
					android.view.View view, int position, long id) 
		  {
			  
			  // The position indexes folderlist, the same list the adapter was built from, so both
			  // stay in the same order.
			  Folder folder = folderlist.get(position);
			  exportfoldername = folder.getStrfoldername();
			  Intent notes = new Intent(context,NotesImages.class);
			  notes.putExtra("FolderName", exportfoldername);
			  startActivity(notes);
		  }
	  });
	  
	  lvfoldername.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) 
			{
				Folder folder = folderlist.get(position);
				  // This must be assigned before folderAction.show, because the delete and save
				  // branches read it when an item is picked.
				  exportfoldername = folder.getStrfoldername();
				  folderAction.show(view);
				  return true;
			}
		});
	  
	  tvAllNotes.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) 
		{
			try
        	  {
				String extDir = Environment.getExternalStorageDirectory() + "/ExportNotes";
				File callMainFolder = new File(extDir);
				if (!callMainFolder.exists()) 
				{
					callMainFolder.mkdir();
				}
				
				// The same ExportNotes.txt is rewritten in full on every tap.
				File myFile = new File(callMainFolder, "/ExportNotes.txt");
				myFile.createNewFile();
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter =
					new OutputStreamWriter(fOut);
      	    	
				String strFoldername;
				Cursor c1=entry.getFolderData();
    		  	if(c1 != null)
    		  	{
    		  		c1.moveToFirst();
    		  		int size1 = c1.getCount();
    		  		if(size1 == 0)
    		  		{
    		  		}
    		  		else
    		  		{
    		  			// Writes each folder as its name, a CRLF, a dashed line and a CRLF, then
    		  			// one line per note, for example "Header : Shop  Message : milk" followed
    		  			// by CRLF.
    		  			for(int i = 0; i < size1; i++)
    		  			{
    		  				strFoldername = c1.getString(0);
    		  				
    		  				myOutWriter.append(strFoldername);
    		  				myOutWriter.append("\r\n");
    		  				myOutWriter.append("--------------");
    		  				myOutWriter.append("\r\n");
    		  				
    		  				Cursor c=entry.getNotesFolderData(strFoldername);
		      			  	if(c != null)
		        	    	{
		        	    		c.moveToFirst();
		        	    		int size = c.getCount();
		        	    		if(size == 0)
		        	    		{
		        	    			// A folder with no notes still gets its name and dashed line,
		        	    			// and each such folder shows its own toast.
		        	    			Toast.makeText(context, "No Records Found", Toast.LENGTH_LONG).show();
		        	    		}
		        	    		else
		        	    		{
		        	    			for(int j = 0; j < size; j++)
		        	    			{
		        	    				String strHeader = c.getString(0);
		      		                	String strBody = c.getString(1);
		      		                	
		      		               myOutWriter.append("Header : "+strHeader + "  Message : "+strBody);
		      		               myOutWriter.append("\r\n");
		        	    				
		      		               c.moveToNext();
		        	    			}
		        	    		}
		        	    		c.close();
		        	    	}
		    		            // The outer cursor advances only after this folder's notes cursor
		    		            // is closed, so just one notes cursor is open at a time.
		    		            c1.moveToNext();
						}
    		  				
    		  			
    		  		}
    		  		c1.close();
    		  	}
				
				
				// Closing the writer flushes its buffered characters to fOut before the stream
				// itself is closed.
				myOutWriter.close();
				fOut.close();
				
				Toast.makeText(context, "Notes Exported Successfully", Toast.LENGTH_LONG).show();
        	  }
        	  catch (Exception e) 
				{
					
					e.printStackTrace();
					Toast.makeText(context, "Notes Not Exported", Toast.LENGTH_LONG).show();
				}
			
		}
	});
	  super.onCreate(savedInstanceState);

  }
 
  
  protected void shownewfolderpopup() 
  {
	  try
		{
			final Dialog dialog = new Dialog(this,R.style.CustomAlertDialog);
			dialog.setContentView(R.layout.foldername);
			final EditText etfoldername = (EditText)dialog.findViewById(R.id.etfoldername);
			Button bnOk= (Button)dialog.findViewById(R.id.bnok);
			Button bnCancel = (Button)dialog.findViewById(R.id.bncancel);
			bnOk.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					// The name is trimmed, so a name of only spaces counts as empty. In that case
					// the dialog stays open with a prompt.
					String strfoldername = etfoldername.getText().toString().trim();
					if(strfoldername.length() == 0)
					{
						Toast.makeText(context, "Please Enter Folder Name", Toast.LENGTH_LONG).show();
					}
					else
					{
						dialog.dismiss();
						// The name goes to the store before FolderNotes starts again, so the new
						// list read in onCreate includes it.
						entry.insertfoldername(strfoldername);
						Intent main = new Intent(context,FolderNotes.class);
						startActivity(main);
					}
				}
			});
			
			bnCancel.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});
			dialog.show();
  
		}
  catch(Exception e)
  	{
	  e.printStackTrace();
  	}
  }
  @Override
  public void onBackPressed() {
  	// Back opens the home screen in a new task instead of finishing this activity.
  	Intent startMain = new Intent(Intent.ACTION_MAIN);
  	startMain.addCategory(Intent.CATEGORY_HOME);
  	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	startActivity(startMain);
  	
  
  }
}
