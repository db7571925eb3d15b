/*
 * Groups three independent lists of history entries into one object for batch work. Each getter
 * returns the live list itself, so callers add to or read that list directly rather than working
 * on a copy.
 */
package com.uc.browser.history;

import java.util.ArrayList;
import java.util.List;

/*
 * batch operation
 */
public class HistoryData
{
    private ArrayList mHistoryDataList=null;
    private ArrayList mReadmodeHistoryDataList=null;
    private ArrayList mMostRecentVistedHistoryDataList=null;
    public static final int ADD_HISTORY = 1;
    public static final int ADD_READMODEL_HISTORY = 2;
    public static final int ADD_INPUT_URL = 3;
    public static final int UPDATA_HISTORY = 4;
    public static final int DEL_HISTORY = 5;

    public HistoryData(){
        // Each list is created here with an initial capacity of one and never reassigned, so the
        // getters never return null.
        mHistoryDataList = new ArrayList(1);
        mReadmodeHistoryDataList=new ArrayList(1);
        mMostRecentVistedHistoryDataList = new ArrayList(1);
    }

    public List getHistoryDataList(){
        return mHistoryDataList;
    }
	
    public List getReadModelDataList(){
        return mReadmodeHistoryDataList;	
    }
	
    public List getMostRecentVistedHistoryDataList(){
        return mMostRecentVistedHistoryDataList;
    }

    /**
     * Same as calling the constructor: each call yields a new object with three empty lists.
     */
    public static HistoryData getHistoryDataObject(){
        return new HistoryData();
    }
}
