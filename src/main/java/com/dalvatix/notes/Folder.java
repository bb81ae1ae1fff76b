/*
 * Holds one folder's name for a row of the folder list.
 */
package com.dalvatix.notes;

class Folder
{
	String strfoldername;

	public Folder(String strfoldername)
	{
		this.strfoldername = strfoldername;
	}

	public String getStrfoldername()
	{
		return strfoldername;
	}

	public void setStrfoldername(String strfoldername)
	{
		this.strfoldername = strfoldername;
	}
			
}
