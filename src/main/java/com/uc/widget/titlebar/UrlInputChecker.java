/*
 * Decides whether message looks like a plain search term rather than a web address; CheckTask
 * reports it to listener when it does. The constructor copies the separator and prefix arrays into
 * the lists that the static checkInput reads.
 */
package com.uc.widget.titlebar;

import android.os.Handler;
import android.text.TextUtils;

import com.MelvaLor.model.SmartUriModel;
import com.uc.framework.NamedHandler;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 判断输入的字符串是否为普通搜索词（而非网址）
 */
public final class UrlInputChecker {

	String message ;
	long inputInterval = 0 ;

	private String[] separators = new String[] { ".", "/", ":", "?", "=", "_", "-", ","};
	private String[] prefixes = new String[] { "www", "http" };

	ArrayList<String> separatorList;
	ArrayList<String> prefixList;

	final int limit = ViewHelper2.nextId() ;
	UrlResultListener listener ;
	Handler handler = new NamedHandler(this.getClass().getName() + "29") ;
	Runnable checkTask = new CheckTask(this) ;


	/**
	 * 判断string中字符计算
	 */
	static boolean checkInput(UrlInputChecker checker, String input) {
		// Characters 0x1b to 0x7e count 1 and all others 2; totals of 1 or less fail. "a" gives 1
		// and fails, one Chinese character gives 2. Null or empty input counts 0 and fails.
		int len = 0;
		if (!TextUtils.isEmpty(input)) {
			int length = input.length();
			char c;
			for (int i = 0; i < length; i++) {
				c = input.charAt(i);
				if (c >= 0x1b && c <= 0x7e) {
					len++;
				} else {
					len += 2;
				}
			}
		}
		// 如果内容是超过一个汉字
		if (!(len <= 1)) {
			// 检查是否包含分隔符特征串
			boolean containSeparator = false;
			for (String seperator : checker.separatorList) {
				if (input.indexOf(seperator) >= 0) {
					containSeparator = true;
					break;
				}
			}
			// Text with a separator fails if SmartUriModel parses it into a non-empty list.
			if (containSeparator) {
				// 检查是否可以解析为网址
				List list = SmartUriModel.generateList(input);
				boolean isUrl = !(list == null || list.size() == 0);
				if (isUrl) {
					return false;
				}
			}
			// 检查是否包含网址特征串
			boolean containPrefix = false;
			// Containing "www" or "http" anywhere also fails; the match is case-sensitive.
			for (String prefix : checker.prefixList) {
				if (input.indexOf(prefix) >= 0) {
					containPrefix = true;
					break;
				}
			}
			if (containPrefix) {
				return false;
			}
			// 合理字符串
			return true;
		}
		// 小于等于一个汉字，不搜索
		return false;
	}

	public UrlInputChecker() {
		List<String> list = Arrays.asList(separators);
		separatorList = new ArrayList<String>(list);
		list = Arrays.asList(prefixes);
		prefixList = new ArrayList<String>(list);
	}

}
