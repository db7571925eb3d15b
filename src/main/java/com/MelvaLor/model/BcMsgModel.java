/*
 * Reads and clears notification-bar and status-bar messages through channel 29 of the native model
 * agent. Each query sends a single string command code and casts the synchronous answer to the
 * expected type; clearing goes through executeCommand with an integer code and no parameters.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

import java.util.List;

/**
 * 类说明：通知栏信息、状态栏信息数据处理
 */
public class BcMsgModel {
	
	/**
	 * M命令：获取通知栏信息
	 */
    private static final int GET_BCMSG_TOP_MESSAGE = 1;

	/**
	 * M命令：获取通知栏信息个数
	 */
    private static final int GET_BCMSG_COUNT = 2;
    
	/**
	 * M命令：获取状态栏信息
	 */
    private static final int GET_STATUS_BAR_MESSAGE_INFO = 4;
    
	/**
	 * M命令：清除通知栏中的未读信息
	 */
    private static final int EXECUTE_BCMSG_CLEAR = 1;
    
    /**
     * P命令：获取通知栏的第一个未读消息的标题
     */
    private static final int GET_NEXT_MESSAGE_TITLE = 3;

    /**
     * 接口说明：获取通知栏信息内容
	 * 实现简述：GET_BCMSG_TOP_MESSAGE
	 * @return 广播信息列表
	 */
    public static List getTopMessage(){
        // The code is sent as the string "1"; a null answer is returned as is, and a non-List
        // answer would throw ClassCastException at the cast.
        Object[] params = new Object[]{String.valueOf(GET_BCMSG_TOP_MESSAGE)};
        return (List)ModelAgent.getInstance().getDataSyn(29, params);
    }
    
    /**
     * P命令
     * 接口说明：获取通知栏的第一个未读消息的标题
     * @return 未读消息的标题
     */
    public static String getNextMessageTitle() {
    	Object[] arrayObj = {String.valueOf(GET_NEXT_MESSAGE_TITLE)};
        // A null answer is returned as null; any non-String answer fails the cast.
        return (String)ModelAgent.getInstance().getDataSyn(
        		29, arrayObj);
    }
    
	/**
	 * 接口说明：获取未读的通知栏信息条数
	 * 实现简述：GET_BCMSG_COUNT
	 * @return 结果不是Integer时返回0
	 */
    public static int getMsgCount(){
        Object[] params = new Object[]{String.valueOf(GET_BCMSG_COUNT)};
        Object result = ModelAgent.getInstance().getDataSyn(29, params);
        if(result != null && result instanceof Integer) {
            return ((Integer)result).intValue();
        } else {
            return 0;
        }
    }
    
	/**
	 * 接口说明：获取状态栏滚屏信息
	 * 实现简述：GET_STATUS_BAR_MESSAGE_INFO
	 */
    public static List getStatusBarMessage(){
        Object[] params = new Object[]{String.valueOf(GET_STATUS_BAR_MESSAGE_INFO)};
        return (List)ModelAgent.getInstance().getDataSyn(29, params);
    }
    
    
	/**
	 * 命令说明：清除未读的通知栏消息
	 * 实现简述：EXECUTE_BCMSG_CLEAR
	 */
    public static void clearBcMsg() {
        // Empty parameter array; the command is selected only by EXECUTE_BCMSG_CLEAR, which shares
        // the value 1 with GET_BCMSG_TOP_MESSAGE but travels as an int through executeCommand
        // rather than as a string through getDataSyn.
        Object[] params = new Object[]{};
        ModelAgent.getInstance().executeCommand(29, EXECUTE_BCMSG_CLEAR, params);
    }
}
