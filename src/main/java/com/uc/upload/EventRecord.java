package com.uc.upload;

/**
 * 事件统计类
 * {@hide}
 */
public final class EventRecord extends StatsRecord {
	/**
	 * 构造函数，初始化事件统计的公用属性：时间和类型
	 */
	public EventRecord() {
	    super();
		setLogType("ev");
	}
	
	/**
	 * 构造函数，初始化事件统计的公用属性：时间、类型、事件类别和动作
	 * @param eventCategory
	 * @param eventAction
	 */
	public EventRecord(String eventCategory, String eventAction) {
		// Chains to the no-arg constructor so "tm" and log type "ev" are set first.
		this();
		put("ev_ct", eventCategory);
		put("ev_ac", eventAction);
	}
}
