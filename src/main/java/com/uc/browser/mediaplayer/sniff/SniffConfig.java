/*
 * Keeps a static list of sites enabled for sniffing, filled by register from site and flag string
 * pairs.
 */
package com.uc.browser.mediaplayer.sniff;

import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频嗅探配置信息
 */
public final class SniffConfig {

	public static final List keywords = new ArrayList();
	private static final List hostList = new ArrayList();
	
	/**
	 * Stores the trimmed site only when both arguments are non-empty and the trimmed flag is
	 * exactly "1". For example, (" a.com ", " 1") stores "a.com". A repeated site is added again.
	 */
	public static void register(String site, String enable) {
		if (StringUtils2.isEmpty(site) || StringUtils2.isEmpty(enable)) {
			return;
		}
		if ("1".equals(enable.trim())) {
			hostList.add(site.trim());
		}
	}
}
