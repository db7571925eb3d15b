package com.uc.upload;

/**
 * 页面统计类
 * {@hide}
 */
public final class PageViewRecord extends StatsRecord {
    /**
     * 构造函数，初始化页面统计的公用属性：时间和类型
     */
    public PageViewRecord() {
        // The base constructor sets "tm"; this then sets log type "pv".
        super();
		setLogType("pv");
	}
}
