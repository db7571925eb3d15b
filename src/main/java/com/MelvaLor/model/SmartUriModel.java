/*
 * Wraps a native model agent for the address-bar suggestion feature. Queries and edits are
 * forwarded through ModelAgent with the command number 6. Reads go through getDataSyn with an
 * argument array whose first element selects the query, and unwrap either a SmartUriData result or
 * a String. Writes go through executeCommand with an operation code. Before an input URL is
 * stored, translateType folds the caller's list-info type and source into one
 * SMART_URI_TYPE_FROM_* code, which is sent as decimal text. The class holds no state, and every
 * method is static.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.AppFlags;
import com.uc.widget.titlebar.SmartUriData;

import java.util.List;

public class SmartUriModel {
	/** smartUri直接根据boxcomputing结果进行搜索  */
	public static final int SMART_URI_LIST_INFO_BOX_COMPUTING_TYPE	=	1;
	/** smartUri直接进行搜索，本地数据，不需要网络返回 */
	public static final int SMART_URI_LIST_INFO_LOCAL_TYPE = 	0;
	/** 本地无效数据 */
	public static final int INVALID_VALUE = -10000;
	
	
	/**
	 * Result codes of translateType. Only this group leaves the class, as text inside
	 * addInputUri's argument array.
	 */
	public static final int SMART_URI_TYPE_FROM_BOX_COMPUTING = 100;
	public static final int SMART_URI_TYPE_FROM_MANUAL_EDIT = 199;
	/** smartUri的数据来自url history*/
	public static final int SMART_URI_TYPE_FROM_URL_HISTORY = 200;
	/** smartUri的数据来自input history*/
	public static final int SMART_URI_TYPE_FROM_INPUT_HISTORY = 201;
	/** smartUri的数据来自book mark*/
	public static final int SMART_URI_TYPE_FROM_BOOKMARK = 202;
	/** smartUri的数据来自preload list*/
	public static final int SMART_URI_TYPE_FROM_PRELOAD = 203;
	/** smartUri的数据来自auto complete */
	public static final int SMART_URI_TYPE_FROM_AUTO_COMPLETE = 204;
	/** smartUri的数据来自other url */
	public static final int SMART_URI_TYPE_FROM_FROM_OTHER = 205;
	public static final int SMART_URI_TYPE_FROM_UNKNOWN = 300;
	
	////////////////////////////////////////////////////////////////////////////

    private static final int SMART_URI_LIST_INFO_FROMEDIT = -1;
    /** smartUri的数据来自url history*/
	private static final int SMART_URI_LIST_INFO_FROMURLHISTORY = 0;
	/** smartUri的数据来自input history*/
	private static final int SMART_URI_LIST_INFO_FROMINPUTHISTORY = 1;
	/** smartUri的数据来自book mark*/
	private static final int SMART_URI_LIST_INFO_FROMBOOKMARK = 2;
	/** smartUri的数据来自preload list*/
	private static final int SMART_URI_LIST_INFO_FROMPRELOAD = 3;
	/** smartUri的数据来自auto complete */
	private static final int SMART_URI_LIST_INFO_FROMAUTOCOMPLETE = 4;
	/** smartUri的数据来自other url */
	private static final int SMART_URI_LIST_INFO_FROMOTHER = 5;

	
	////////////////////////////////////////////////////////////////////////////////
	///        step  for SmartUri
	////////////////////////////////////////////////////////////////////////////////	
	/// 1. generate smartUri list based on the key board's input
	/**
	 * @param input	 the key board's input
	 * @return the matching url list, or null if there is no data
	 */
	public static java.util.List generateList(String input){
		Object dataObj = null;
		SmartUriData smartUriData = null;
		// The selector "1" matches GET_ALL_MATCH_INPUT_URL, and the agent receives it together
		// with the raw input.
		String keyWord = "1";

		dataObj = ModelAgent.getInstance().getDataSyn(
				6, new Object[] { keyWord, input });
		// A null reply leaves the list null. Any non-null reply is cast, so the agent must return
		// a SmartUriData here or a ClassCastException follows.
		if(dataObj != null){
			smartUriData  = (SmartUriData)dataObj;
		}
		java.util.List list = null;
		if(smartUriData != null){
			list = smartUriData.getUrlList();
		}		
		return list;
	}
	
	/**
	 * 获取预读url列表
	 * @param count   预读的页面数
	 */
	public static java.util.List generatePreloadUrlList(int count){
		Object dataObj = null;
		SmartUriData smartUriData = null;
		String keyWord = "3";
		// A non-positive count returns null before the agent is asked, the same value a null reply
		// produces.
		if(count<=0){
			return null;
		}

		// The count travels as its decimal text, so 5 becomes "5", alongside the selector "3",
		// which matches GET_PRELOAD_URL.
		dataObj = ModelAgent.getInstance().getDataSyn(
				6, new Object[] { keyWord, String.valueOf(count) });
		if(dataObj != null){
			smartUriData  = (SmartUriData)dataObj;
		}
		java.util.List list = null;
		if(smartUriData != null){
			// Preload URLs are read through getPreLoadUrlList, while generateList reads getUrlList
			// from the same result type.
			list = smartUriData.getPreLoadUrlList();
		}		
		return list;
	}
	
	

	////////////////////////////////////////////////////////////////////////////////
	///        step  for DefaultSearch
	////////////////////////////////////////////////////////////////////////////////	
	
	/**
	 * get the default search url based on the key board's input
	 * 
	 * @return determine  a default search url
	 */	
	public static String getDefaultSearchUrl(String input){
		String cmd = "2";
		// The selector "2" matches GET_DEFAULT_SEARCH_URL. The reply is cast straight to String,
		// so a null reply is returned as null.
		String JavaUrl = (String)ModelAgent.getInstance().getDataSyn(
				6, new Object[] { cmd, input });
		return JavaUrl;		
	}
	
	private static final int GET_ALL_MATCH_INPUT_URL = 1;
	private static final int GET_DEFAULT_SEARCH_URL = 2;
	private static final int GET_PRELOAD_URL = 3;

    private static final int ADD_INPUT_URL = 1;
    private static final int UPDATE_INPUT_URL = 4;
	private static final int DEL_INPUT_URL = 2;
	private static final int DEL_ALL_INPUT_URL = 3;
	private static final int ADD_SAVE = 4;
    
	/**
	 * add one input url; does nothing if key or boxStr is null
	 * 
	 * @param listInfoType	SMART_URI_LIST_INFO_LOCAL_TYPE or SMART_URI_LIST_INFO_BOX_COMPUTING_TYPE
	 * @param source	one of the SMART_URI_LIST_INFO_FROM* values
	 */
	public static void addInputUri(final String key, final String boxStr, final int listInfoType, final int source) {
		// On a null key or boxStr the method returns silently, and nothing reaches the agent.
		if(null==key || null==boxStr){
			return;
		}
		
		// The translated type is sent as text. For example, listInfoType 0 with source 2 becomes
		// "202".
		Object[] args = {key,boxStr,String.valueOf(translateType(listInfoType, source))};
		
		ModelAgent.getInstance().executeCommand(6, ADD_INPUT_URL, args);
	}
	

	public static void saveInputUri(){
	    // Saving is skipped entirely unless AppFlags.saveEnabled is set at call time.
	    if (AppFlags.saveEnabled) {
            ModelAgent.getInstance()
                    .executeCommand(6, ADD_SAVE, new Object[]{""});
	    }
	}
	
	
	
	/**
	 * The url is passed as it is, including null, with the operation DEL_INPUT_URL.
	 */
	public static void delInputUrl(String url){
		Object[] args = { url };
		ModelAgent.getInstance().executeCommand(6,DEL_INPUT_URL, args);
	}
	
	public static void delAllInputUrl(){
		Object[] args = { "" };
		ModelAgent.getInstance().executeCommand(6,DEL_ALL_INPUT_URL, args);
	}
	
	
	/**
	 * 将SmartUriListInfo的超级url来源类型转换为SmartUri的来源类型
	 *    SMART_URI_LIST_INFO_FROMEDIT 
	 *     SMART_URI_LIST_INFO_FROMURLHISTORY 
	 *     SMART_URI_LIST_INFO_FROMINPUTHISTORY 
	 *     SMART_URI_LIST_INFO_FROMBOOKMARK 
	 *     SMART_URI_LIST_INFO_FROMPRELOAD 
	 *     SMART_URI_LIST_INFO_FROMAUTOCOMPLETE 
	 *     SMART_URI_LIST_INFO_FROMOTHER 
	 */
	private static int translateType(int listInfoType, int source) {
		// The if-chain sets a fallback from listInfoType. The switch below overrides it whenever
		// source is a known code from -1 to 5.
		int smartUriType = SMART_URI_TYPE_FROM_FROM_OTHER;
		
		if(SMART_URI_LIST_INFO_BOX_COMPUTING_TYPE == listInfoType){
			smartUriType = SMART_URI_TYPE_FROM_BOX_COMPUTING;
		}
		else if(INVALID_VALUE != listInfoType && INVALID_VALUE != source){
			smartUriType = SMART_URI_TYPE_FROM_FROM_OTHER;
		}else{
			smartUriType = SMART_URI_TYPE_FROM_UNKNOWN;
		}
		
		
		
		// Worked cases: type 1 with source 0 ends as 200, because the source wins. Type 1 with
		// source INVALID_VALUE keeps 100. Type 0 with source INVALID_VALUE gives 300. Type 0 with
		// an unlisted source such as 9 stays 205.
		switch(source){
			case SMART_URI_LIST_INFO_FROMEDIT:
				smartUriType = SMART_URI_TYPE_FROM_MANUAL_EDIT;
				break;
			case SMART_URI_LIST_INFO_FROMURLHISTORY:
				smartUriType = SMART_URI_TYPE_FROM_URL_HISTORY;
				break;							
			case SMART_URI_LIST_INFO_FROMINPUTHISTORY:
				smartUriType = SMART_URI_TYPE_FROM_INPUT_HISTORY;
				break;							
			case SMART_URI_LIST_INFO_FROMBOOKMARK:
				smartUriType = SMART_URI_TYPE_FROM_BOOKMARK;	
				break;						
			case SMART_URI_LIST_INFO_FROMPRELOAD:
				smartUriType = SMART_URI_TYPE_FROM_PRELOAD;
				break;
			case SMART_URI_LIST_INFO_FROMAUTOCOMPLETE:
				smartUriType = SMART_URI_TYPE_FROM_AUTO_COMPLETE;
				break;
			case SMART_URI_LIST_INFO_FROMOTHER:
				smartUriType = SMART_URI_TYPE_FROM_FROM_OTHER;
				break;
			default :
				break;		
		}
		return smartUriType;
	}
	
}
