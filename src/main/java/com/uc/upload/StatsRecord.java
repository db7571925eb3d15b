package com.uc.upload;

import com.uc.util.assistant.ErrorReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 所有统计记录的基类，负责所有统计记录的基础数据组织
 * {@hide}
 */
public class StatsRecord {

	// 日志类型
	protected String logType;

	// 参数和值的map
	private HashMap params = new HashMap();

	protected byte kind =  0;
	
	/**
	 * 构造函数，初始化所有统计的公有属性：时间
	 */
	public StatsRecord() {
		// Every record gets "tm" in local time at construction; put("tm", ...) replaces it.
		SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		params.put("tm", "" + newFormatter.format(new Date(System.currentTimeMillis())));
	}
	
	/**
	 * 设置统计的日志类型
	 * @param logType
	 */
	protected final void setLogType(String logType) {
		this.logType = logType;
	}
	
	/**
	 * 将参数和值转换字符串，以`分隔
	 * 
	 * @return
	 */
	public final String serialize() {
		// Output is lt=<type> followed by key=value pairs joined by backticks, for example
		// lt=ev`tm=...`ev_ct=a. Pair order follows the HashMap, and null values print as "null".
		int i = 0;
		StringBuilder result = new StringBuilder();
		String key;
		String value;
		Set keys = params.keySet();
		int lengh = keys.size();
		result.append("lt");
		result.append('=');
		result.append(logType);
		if(keys != null && keys.size() > 0) {
			result.append('`');
		}
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			key = iterator.next();
			i++;
			try {
				value = (String) params.get(key);
				result.append(key);
				result.append('=');
				result.append(value);
				// i counts pairs so that no backtick follows the last pair.
				if(i < lengh) {
					result.append('`');
				}
			} catch (Exception e) {
				ErrorReporter.constantReport();
			}
		}
		return result.toString();
	}
	
	/**
	 * 从字符串转换成参数和值，以`分隔
	 * 
	 * @param str
	 */
	public final void parse(String str) {
		String[] strParms = null;
		String[] value = null;
		try {
			// Pairs that don't split into exactly two parts are dropped, such as "k=" or "k=a=b".
			// The pair "lt" sets logType instead of a param. A null str is reported and changes
			// nothing.
			strParms = str.split("`");
			
			for (int i = 0; i < strParms.length; i++) {
				String param = strParms[i];
				value = param.split("=");
				if(value != null && !UploadUtils.isEmpty(value[0]) && value.length == 2) {
					if (("lt").equals(value[0])) {
						logType = value[1];
					} else {
						params.put(value[0], value[1]);
					}
				}
				
			}
		} catch (Exception e) {
			ErrorReporter.constantReport();
		}
	}
	/**
	 * 追加新的参数和值
	 * 
	 * @param key
	 * @param value
	 */
	public final void put(String key, String value) {
		// Strips newlines, backticks and "=" so serialize output stays parseable; for example,
		// "a=b`c" is stored as "abc". Values that isEmpty accepts are stored unchanged.
		String s = value;
		if(!UploadUtils.isEmpty(value)) {
			s = value.replace("\n", "").replace("`", "");
			s = s.replace("=", "");
		}
		params.put(key, s);
	}

	/**
	 * 根据key取值
	 * 
	 * @param key
	 * @return
	 */
	public final String get(String key) {
		
		return (String) params.get(key);
	}
}
