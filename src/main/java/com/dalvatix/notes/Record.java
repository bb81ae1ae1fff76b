/*
 * Holds one note's values in memory as plain strings, with a getter and setter for each. The
 * constructor takes them in the same order as the first seven arguments of ReceiptsStore.insert,
 * but no folder name is kept.
 */
package com.dalvatix.notes;

class Record {


    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    String strheader;
    String strbody;
    String strtime;
    String strcolor;
    String strfontsize;
    /**
     * Corresponds to the recordid column that ReceiptsStore matches when updating or deleting a
     * row.
     */
    String strRecordId;
    String stralarmtime;

    public Record(String strheader,String strbody,String strtime,String strcolor,String strfontsize,String strRecordID,
                  String stralarmtime){
        this.strheader = strheader;
        this.strbody = strbody;
        this.strtime = strtime;
        this.strcolor = strcolor;
        this.strfontsize = strfontsize;
        this.strRecordId = strRecordID;
        this.stralarmtime = stralarmtime;

    }

    public String getStralarmtime() {
        return stralarmtime;
    }

    public void setStralarmtime(String stralarmtime) {
        this.stralarmtime = stralarmtime;
    }

    public String getStrRecordId() {
        return strRecordId;
    }

    public void setStrRecordId(String strRecordId) {
        this.strRecordId = strRecordId;
    }

    public String getStrcolor() {
        return strcolor;
    }

    public void setStrcolor(String strcolor) {
        this.strcolor = strcolor;
    }

    public String getStrheader() {
        return strheader;
    }

    public void setStrheader(String strheader) {
        this.strheader = strheader;
    }

    public String getStrbody() {
        return strbody;
    }

    public void setStrbody(String strbody) {
        this.strbody = strbody;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }



    public String getStrfontsize() {
        return strfontsize;
    }

    public void setStrfontsize(String strfontsize) {
        this.strfontsize = strfontsize;
    }

}
